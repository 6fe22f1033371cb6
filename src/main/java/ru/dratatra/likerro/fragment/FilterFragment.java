/*
 * Adds a search-radius control to the shared filter screen and supplies the age and radius values
 * that its base class sends. The radius is held in the right pin of a range bar. It is loaded from
 * SharedPrefs on first display, carried through saved instance state on recreation, and written
 * back when the base class saves all settings and allows it. Moving the pin updates the
 * description and debounces the base filter check.
 */
package ru.dratatra.likerro.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.appyvet.materialrangebar.RangeBar;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.oapi.OapiRequest;
import ru.dratatra.likerro.utils.SharedPrefs;

public final class FilterFragment extends BaseFilterFragment {

    /**
     * Holds the right-pin radius as an int in the saved state.
     */
    private static final String PARAM_RADIUS = "FilterFragment.PARAM_RADIUS";

    public static FilterFragment newInstance() {
        return new FilterFragment();
    }

    @BindView(R.id.filter_description_location_radius_text_view)
    TextView mRadiusDescriptionTextView;

    @BindView(R.id.filter_location_radius_range_bar)
    RangeBar mRadiusSeekBar;

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_filter;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initRadiusViews();

        // A fresh start loads the stored radius. After recreation, the saved pin value is used
        // instead, so an unsaved change is kept.
        if (savedInstanceState == null) {
            syncRadiusViews();
        } else {
            mRadiusSeekBar.setSeekPinByValue(savedInstanceState.getInt(PARAM_RADIUS));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Pin values are strings, so parseInt turns, for example, "25" into 25.
        outState.putInt(PARAM_RADIUS, Integer.parseInt(mRadiusSeekBar.getRightPinValue()));
        super.onSaveInstanceState(outState);
    }

    /**
     * Base settings are saved first. The radius is written only if canSaveAllSettings returns
     * true.
     */
    @Override
    protected void saveAllSettings() {
        super.saveAllSettings();

        if (canSaveAllSettings()) {
            saveRadiusSettings();
        }
    }

    /**
     * Sends the ages as ints under ageFrom and ageTo.
     */
    @Override
    protected OapiRequest.Parameters getParamsForSaveAgeSettings() {
        int filterMinAge = Integer.parseInt(mAgeRangeBar.getLeftPinValue());
        int filterMaxAge = Integer.parseInt(mAgeRangeBar.getRightPinValue());

        OapiRequest.Parameters params = new OapiRequest.Parameters();
        params.put("ageFrom", filterMinAge);
        params.put("ageTo", filterMaxAge);

        return params;
    }

    /**
     * Unlike the save parameters, the pin values go as strings here, and maxDistance is the radius
     * pin.
     */
    @Override
    protected OapiRequest.Parameters getParamsCheckFilterForLocalUsers() {
        OapiRequest.Parameters params = new OapiRequest.Parameters();
        params.put("from_age", mAgeRangeBar.getLeftPinValue());
        params.put("to_age", mAgeRangeBar.getRightPinValue());
        params.put("city_id", mCurrentUser.getCityId());
        params.put("maxDistance", mRadiusSeekBar.getRightPinValue());
        return params;
    }

    /**
     * Picks the notification text. It returns an empty string when detached, the age message if
     * the age range was narrowed, and otherwise the radius message if the radius is below its
     * maximum. In any other case it returns a gender-dependent message formatted with the app
     * name.
     */
    @Override
    protected String getMessageForNotification() {
        final Activity activity = getActivity();

        if (activity == null) {
            return "";
        }

        final int filterMaxRadius = getResources().getInteger(R.integer.filter_max_radius);

        final int filterAgeMin = Integer.parseInt(mAgeRangeBar.getLeftPinValue());
        final int filterAgeMax = Integer.parseInt(mAgeRangeBar.getRightPinValue());

        // The three clauses cover the minimum raised with the maximum lowered, the minimum raised
        // alone, and the maximum lowered alone. For example, with bounds 18 and 80, a range of
        // 25..80 picks the age message, while 18..80 falls through to the radius check.
        if (((filterAgeMin > mMinAgeFromValue) && (filterAgeMax < mMaxAgeToValue)) ||
                ((filterAgeMin > mMinAgeFromValue) && (filterAgeMax == mMaxAgeToValue)) ||
                ((filterAgeMin == mMinAgeFromValue) && (filterAgeMax < mMaxAgeToValue))
                ) {
            return activity.getString(R.string.filter_notification_age_empty_data_set);

        } else if (Integer.parseInt(mRadiusSeekBar.getRightPinValue()) < filterMaxRadius) {
            return activity.getString(R.string.filter_notification_radius_empty_data_set);

        } else {
            // A female user gets the few-men text, and anyone else gets the few-women text.
            int filterTitleRes = mCurrentUser.isFemale() ?
                    R.string.filter_notification_few_men : R.string.filter_notification_few_woman;

            return activity.getString(filterTitleRes, activity.getString(R.string.app_name));
        }
    }

    /**
     * Ticks run from the minimum to the maximum radius resource, one unit apart, so every pin
     * value is a whole number.
     */
    private void initRadiusViews() {
        final int filterMinRadius = getResources().getInteger(R.integer.filter_min_radius);
        final int filterMaxRadius = getResources().getInteger(R.integer.filter_max_radius);

        final int discreteness = 1;
        mRadiusSeekBar.setTickEnd(filterMaxRadius);
        mRadiusSeekBar.setTickStart(filterMinRadius);
        mRadiusSeekBar.setTickInterval((float) discreteness);
        mRadiusSeekBar.setOnRangeBarChangeListener(new RangeBar.OnRangeBarChangeListener() {

            @Override
            public void onTouchStarted(RangeBar rangeBar) {
            }

            @Override
            public void onTouchEnded(RangeBar rangeBar) {
            }

            @Override
            public void onRangeChangeListener(final RangeBar rangeBar, final int leftPinIndex, final int rightPinIndex, final String leftPinValue, final String rightPinValue) {
                updateRadiusDescriptionView(rightPinValue);
                // Removing before posting debounces the check: it runs 1.5 s after the last
                // change, not once per step.
                mHandler.removeCallbacks(mCheckFilterRunnable);
                mHandler.postDelayed(mCheckFilterRunnable, 1500);
            }
        });
    }

    /**
     * Falls back to the maximum radius when nothing has been stored yet.
     */
    private void syncRadiusViews() {
        Activity activity = getActivity();

        final int filterMaxRadius = SharedPrefs.getInstance().getInt(
                "FilterFragment.KEY_MAX_DISTASNCE",
                activity.getResources().getInteger(R.integer.filter_max_radius)
        );

        updateRadiusDescriptionView(String.valueOf(filterMaxRadius));
        mRadiusSeekBar.setSeekPinByValue(filterMaxRadius);
    }

    /**
     * Formats the radius string into the description pattern from resources, so an attached
     * activity is needed.
     */
    private void updateRadiusDescriptionView(final String filterMaxRadius) {
        mRadiusDescriptionTextView.setText(String.format(
                getActivity().getString(R.string.filter_location_radius_description),
                filterMaxRadius)
        );
    }

    /**
     * Uses the same preferences key that syncRadiusViews reads.
     */
    private void saveRadiusSettings() {
        final int maxRadius = Integer.parseInt(mRadiusSeekBar.getRightPinValue());
        SharedPrefs.getInstance().set("FilterFragment.KEY_MAX_DISTASNCE", maxRadius);
    }
}
