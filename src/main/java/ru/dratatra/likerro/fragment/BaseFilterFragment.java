/*
 * Base screen for editing a search filter made of an age range and a location. onViewCreated fills
 * the age bar from saved state or SharedPrefs, and fills the location from saved state or the
 * current user. Age moves after the first are debounced, and location picks go straight into a
 * "meeting.checkLocalUsers" request. Its answer is kept in mHasLocalUsers and SharedPrefs and
 * shown as a sliding notice. The save menu item first writes the age to prefs and sends
 * "meeting.setSettings", then saves the location on the current user and finishes the activity
 * with RESULT_OK on success. Subclasses supply the request parameters and the notice text.
 */
package ru.dratatra.likerro.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.appyvet.materialrangebar.RangeBar;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import ru.dratatra.likerro.Likerro;
import ru.dratatra.likerro.R;
import ru.dratatra.likerro.activity.FilterActivity;
import ru.dratatra.likerro.activity.FindCityActivity;
import ru.dratatra.likerro.fragment.base.BaseFragment;
import ru.dratatra.likerro.manager.CurrentUserManager;
import ru.dratatra.likerro.models.user.UserModelCurrent;
import ru.dratatra.likerro.oapi.OapiRequest;
import ru.dratatra.likerro.utils.SharedPrefs;
import ru.dratatra.likerro.utils.Utils;

import rx.Subscriber;
import rx.Subscription;

public abstract class BaseFilterFragment extends BaseFragment implements View.OnClickListener
{
    /**
     * SharedPrefs key for the last check result; it is read with a default of true, so no notice
     * appears until a check has reported no local users.
     */
    public static final String KEY_HAS_LOCAL_USERS = "FilterFragment.KEY_HAS_LOCAL_USERS";
    public static final String KEY_MAX_DISTASNCE = "FilterFragment.KEY_MAX_DISTASNCE";

    /**
     * The PARAM_ keys name entries both in the saved instance state and in mLocationBundle.
     */
    protected static final String PARAM_AGE_FROM = "FilterFragment.PARAM_AGE_FROM";
    protected static final String PARAM_AGE_TO = "FilterFragment.PARAM_AGE_TO";
    protected static final String PARAM_COUNTRY_ID = "FilterFragment.PARAM_COUNTRY_ID";
    protected static final String PARAM_COUNTRY_NAME = "FilterFragment.PARAM_COUNTRY_NAME";
    protected static final String PARAM_CITY_ID = "FilterFragment.PARAM_CITY_ID";
    protected static final String PARAM_CITY_NAME = "FilterFragment.PARAM_CITY_NAME";
    protected static final String PARAM_LOCATION = "FilterFragment.PARAM_LOCATION";

    /**
     * Identifies the city picker's result in onActivityResult.
     */
    private static final int REQUEST_CODE_FIND_CITY = 15498;
    /**
     * Debounce delay in milliseconds between the last age change and the local-users check.
     */
    protected static final int DELAY_FOR_CHECK_FILTER = 1500;

    @BindView(R.id.filter_progress_view)
    View mProgressView;

    @BindView(R.id.filter_age_range_bar)
    RangeBar mAgeRangeBar;

    @BindView(R.id.filter_age_left_value_text_view)
    TextView mAgeLeftValueTextView;

    @BindView(R.id.filter_age_right_value_text_view)
    TextView mAgeRightValueTextView;

    @BindView(R.id.filter_city_text_view)
    TextView mCityTextView;

    @BindView(R.id.filter_country_text_view)
    TextView mCountryTextView;

    @BindView(R.id.filter_location_container)
    View mLocationContainer;

    @BindView(R.id.filter_notification_container)
    View mNotificationContainer;

    @BindView(R.id.filter_notification_description_text_view)
    TextView mNotificationDescriptionTextView;

    protected UserModelCurrent mCurrentUser;

    /**
     * Age bounds come from integer resources in onViewCreated. They set the bar's ticks and are
     * the limits for clamping both pins and stored values.
     */
    protected int mMinAgeFromValue;
    protected int mMaxAgeToValue;

    /**
     * Created with the fragment, so posts run on the looper of the thread that constructs it.
     * onPause empties it of all pending work.
     */
    protected Handler  mHandler = new Handler();
    /**
     * Null until a city is picked or restored from state. While null, the location views and the
     * saved user keep the user's own city and country.
     */
    protected Bundle   mLocationBundle;
    /**
     * Reposted on every age change after the first, with any earlier pending copy removed first.
     */
    protected Runnable mCheckFilterRunnable;
    protected boolean  mHasLocalUsers;

    /**
     * False until the first range callback, which comes from setting the initial pins.
     */
    private boolean    mIsTryCheckEnabled;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        setHasOptionsMenu(true);
        getActivity().setTitle(R.string.filter_title);

        // The user object is fetched once and mutated in place by city picks and by
        // saveLocationSettings before it is saved.
        mCurrentUser = CurrentUserManager.getInstance().get();

        // The bounds must be read before initAgeViews, which uses them as the bar's tick range.
        mMinAgeFromValue = getResources().getInteger(R.integer.filter_age_from);
        mMaxAgeToValue = getResources().getInteger(R.integer.filter_age_to);

        // The listener is attached before the pins are set below, so the initial pin placement
        // reaches it and only arms the debounce flag.
        initAgeViews();

        if(savedInstanceState == null)
        {
            syncAgeViews();
            syncLocationViews();
        }
        else
        {
            mAgeRangeBar.setRangePinsByValue(
                    savedInstanceState.getInt(PARAM_AGE_FROM),
                    savedInstanceState.getInt(PARAM_AGE_TO)
            );
            // May be null if no city had been picked, in which case syncLocationViews falls back
            // to the user's location.
            mLocationBundle = savedInstanceState.getBundle(PARAM_LOCATION);
            syncLocationViews();
        }

        // Read after view setup so that onResume's tryShowNotification sees the persisted result.
        mHasLocalUsers = SharedPrefs.getInstance().getBoolean(KEY_HAS_LOCAL_USERS, true);

        mLocationContainer.setOnClickListener(this);
        mNotificationContainer.setOnClickListener(this);

        mCheckFilterRunnable = new Runnable()
        {
            @Override
            public void run()
            {
                // The runnable can fire after the bound views have been nulled; without the check
                // it would work on a dead view.
                if(mAgeRangeBar == null) return;

                checkCurrentFilter();
            }
        };
    }

    @Override
    public void onResume()
    {
        super.onResume();
        tryShowNotification();
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // Passing null drops every pending post, including both the debounced filter check and the
        // delayed notice. onResume reposts only the notice; a dropped filter check is not
        // rescheduled.
        mHandler.removeCallbacksAndMessages(null);
        mHandler.removeCallbacks(mCheckFilterRunnable);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        inflater.inflate(R.menu.menu_filter, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            // Only the save item is handled here, and it consumes the event; other items go to the
            // superclass.
            case R.id.menu_filter_action_save: saveAllSettings(); break;
            default:
                return super.onOptionsItemSelected(item);
        }

        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode)
        {
            // Other request codes are left to the superclass call above.
            case REQUEST_CODE_FIND_CITY: onFindCityResult(resultCode, data); break;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        // Pin values are strings, so they are parsed back to ints to match the getInt calls in
        // onViewCreated.
        outState.putInt(PARAM_AGE_FROM, Integer.parseInt(mAgeRangeBar.getLeftPinValue()));
        outState.putInt(PARAM_AGE_TO, Integer.parseInt(mAgeRangeBar.getRightPinValue()));
        // A null bundle is saved as is, and on restore it again means "use the user's own
        // location".
        outState.putBundle(PARAM_LOCATION, mLocationBundle);

        super.onSaveInstanceState(outState);
    }

    @Override
    protected FilterActivity getBaseActivity()
    {
        // The cast assumes the fragment is hosted by FilterActivity; any other host throws
        // ClassCastException here.
        return (FilterActivity) getActivity();
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            // The location row opens the city picker; tapping the notice dismisses it.
            case R.id.filter_location_container: showFindCityActivity(view.getContext()); break;

            case R.id.filter_notification_container: hideNotificationMessage(); break;
        }
    }

    protected void initAgeViews()
    {
        mAgeRangeBar.setTickEnd(mMaxAgeToValue);
        mAgeRangeBar.setTickStart(mMinAgeFromValue);
        mAgeRangeBar.setTickInterval(1);

        mAgeRangeBar.setOnRangeBarChangeListener(new RangeBar.OnRangeBarChangeListener()
        {
            @Override
            public void onTouchStarted(RangeBar rangeBar) {}

            @Override
            public void onTouchEnded(RangeBar rangeBar) {}

            @Override
            public void onRangeChangeListener(RangeBar rangeBar, int leftPinIndex, int rightPinIndex, String leftPinValue, String rightPinValue)
            {
                // Range callbacks can arrive after the fragment is detached; they are then
                // ignored.
                if (!isAdded()) return;

                int leftPinValueInt = Integer.parseInt(leftPinValue);
                int rightPinValueInt = Integer.parseInt(rightPinValue);

                // Pins outside the bounds are snapped back and the handler returns; the reset pins
                // produce a new callback that updates the labels. For example, with a minimum of
                // 18, a left value of 17 becomes (18, right).
                if(leftPinValueInt < mMinAgeFromValue)
                {
                    if(mAgeRangeBar != null) mAgeRangeBar.setRangePinsByValue(mMinAgeFromValue, rightPinValueInt);
                    return;
                }

                if(rightPinValueInt > mMaxAgeToValue)
                {
                    if(mAgeRangeBar != null) mAgeRangeBar.setRangePinsByValue(leftPinValueInt, mMaxAgeToValue);
                    return;
                }

                mAgeLeftValueTextView.setText(leftPinValue);
                mAgeRightValueTextView.setText(rightPinValue);

                // Removing the pending check before reposting debounces the updates. For example,
                // changes at 0 ms and 1000 ms give a single check at 2500 ms.
                mHandler.removeCallbacks(mCheckFilterRunnable);

                // The first change only comes from setting the initial pins, so no check is scheduled for it
                if(mIsTryCheckEnabled)
                {
                    mHandler.postDelayed(mCheckFilterRunnable, DELAY_FOR_CHECK_FILTER);
                }
                else
                {
                    mIsTryCheckEnabled = true;
                }
            }
        });
    }

    private void syncAgeViews()
    {
        // Stored values default to the full range when absent.
        int ageFrom = SharedPrefs.getInstance().getInt("GameActivity.PREFS_KEY_SEARCH_FROM", mMinAgeFromValue);
        int ageTo = SharedPrefs.getInstance().getInt("GameActivity.PREFS_KEY_SEARCH_TO", mMaxAgeToValue);

        // Out-of-range stored values are reset independently: with bounds 18..80, a stored 10..50
        // shows as 18..50 and a stored 30..95 as 30..80.
        ageFrom = ageFrom < mMinAgeFromValue || ageFrom > mMaxAgeToValue ? mMinAgeFromValue : ageFrom;
        ageTo = ageTo < mMinAgeFromValue || ageTo > mMaxAgeToValue ? mMaxAgeToValue : ageTo;

        mAgeRangeBar.setRangePinsByValue(ageFrom, ageTo);

        mAgeLeftValueTextView.setText(String.valueOf(ageFrom));
        mAgeRightValueTextView.setText(String.valueOf(ageTo));
    }

    private void syncLocationViews()
    {
        if(mLocationBundle != null)
        {
            mCityTextView.setText(mLocationBundle.getString(BaseFilterFragment.PARAM_CITY_NAME));
            mCountryTextView.setText(mLocationBundle.getString(BaseFilterFragment.PARAM_COUNTRY_NAME));
        }
        else
        {
            // With no picked location, the user's current city and country are shown.
            mCityTextView.setText(mCurrentUser.getCity());
            mCountryTextView.setText(mCurrentUser.getCountry());
        }
    }

    protected void saveAgeSettings()
    {
        int ageFrom = Integer.parseInt(mAgeRangeBar.getLeftPinValue());
        int ageTo = Integer.parseInt(mAgeRangeBar.getRightPinValue());

        // Prefs are written before the request is sent, so the local range changes even if the
        // server call fails.
        SharedPrefs.getInstance().edit()
                .putInt("GameActivity.PREFS_KEY_SEARCH_FROM", ageFrom)
                .putInt("GameActivity.PREFS_KEY_SEARCH_TO", ageTo)
                .apply();

        // Sent without a callback; its outcome does not affect the location save that follows.
        final OapiRequest request = new OapiRequest("meeting.setSettings", getParamsForSaveAgeSettings());
        request.send();
    }

    protected abstract OapiRequest.Parameters getParamsForSaveAgeSettings();

    protected void saveLocationSettings()
    {
        // The progress view stays visible until the user save reports success or error.
        mProgressView.setVisibility(View.VISIBLE);

        // A picked location is copied onto the user again here, which covers a pick restored only
        // through the saved bundle.
        if(mLocationBundle != null)
        {
            mCurrentUser.setCountryId(mLocationBundle.getString(BaseFilterFragment.PARAM_COUNTRY_ID));
            mCurrentUser.setCountry(mLocationBundle.getString(BaseFilterFragment.PARAM_COUNTRY_NAME));
            mCurrentUser.setCityId(mLocationBundle.getString(BaseFilterFragment.PARAM_CITY_ID));
            mCurrentUser.setCity(mLocationBundle.getString(BaseFilterFragment.PARAM_CITY_NAME));
        }

        // Success finishes the activity with RESULT_OK, while an error only hides the progress and
        // leaves the screen open. The subscription is handed to unsubscribeOnDestroyView so it is
        // released with the view.
        Subscription s = CurrentUserManager.getInstance().save(mCurrentUser)
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted()
                    {

                    }

                    @Override
                    public void onError(Throwable e)
                    {
                        mProgressView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onNext(Boolean aBoolean)
                    {
                        mProgressView.setVisibility(View.GONE);
                        getActivity().setResult(Activity.RESULT_OK);
                        getActivity().finish();
                    }
                });

        unsubscribeOnDestroyView(s);
    }

    protected void saveAllSettings()
    {
        // Both saves are gated by one connectivity check; without a network, nothing is written
        // and a toast is shown.
        if(canSaveAllSettings())
        {
            saveAgeSettings();
            saveLocationSettings();
        }
        else
        {
            Toast.makeText(getActivity(), R.string.check_internet_connection, Toast.LENGTH_LONG).show();
        }
    }

    protected boolean canSaveAllSettings()
    {
        // Only the device's network availability is checked, not whether the server is reachable.
        return Utils.isNetworkAvailable(Likerro.getAppContext());
    }

    private void showFindCityActivity(Context context)
    {
        startActivityForResultWithReferrer(new Intent(context, FindCityActivity.class), REQUEST_CODE_FIND_CITY);
    }

    private void onFindCityResult(int resultCode, Intent data)
    {
        switch(resultCode)
        {
            case Activity.RESULT_OK:

                // The picker returns names and ids as string extras under these keys.
                String country = data.getStringExtra("country");
                String countryId = data.getStringExtra("country_id");
                String city = data.getStringExtra("city");
                String cityId = data.getStringExtra("city_id");

                // A result without a city id is ignored entirely, leaving the user and the views
                // unchanged; non-OK result codes are ignored too.
                if(TextUtils.isEmpty(cityId)) return;

                // The user is updated before checkCurrentFilter runs, so the check is made after
                // the new location is on the user object.
                mCurrentUser.setCountryId(countryId);
                mCurrentUser.setCountry(country);
                mCurrentUser.setCityId(cityId);
                mCurrentUser.setCity(city);

                // Unlike age changes, a new location is checked at once with no debounce.
                checkCurrentFilter();

                // The bundle keeps the pick across recreation and is reapplied by
                // saveLocationSettings.
                mLocationBundle = new Bundle();
                mLocationBundle.putString(PARAM_COUNTRY_ID, countryId);
                mLocationBundle.putString(PARAM_COUNTRY_NAME, country);
                mLocationBundle.putString(PARAM_CITY_ID, cityId);
                mLocationBundle.putString(PARAM_CITY_NAME, city);

                syncLocationViews();

                break;
        }

    }

    protected abstract OapiRequest.Parameters getParamsCheckFilterForLocalUsers();

    private void checkCurrentFilter()
    {
        // The check is asynchronous; its result only updates the notice and the stored flag.
        final OapiRequest oapiRequest = new OapiRequest("meeting.checkLocalUsers", getParamsCheckFilterForLocalUsers());

        oapiRequest.send(new OapiRequest.OapiCallback() {
            @Override
            public void onSuccess(JsonElement data)
            {
                // Responses arriving after detach are dropped.
                if (!isAdded()) return;

                JsonObject jsonObject = data.getAsJsonObject();
                boolean hasLocalUsers = jsonObject.get("hasLocalUsers").getAsBoolean();

                // No local users shows the subclass's notice; otherwise any visible notice is
                // hidden.
                if (!hasLocalUsers)
                {
                    mHasLocalUsers = false;
                    showNotificationMessage(getMessageForNotification());
                }
                else
                {
                    mHasLocalUsers = true;
                    hideNotificationMessage();
                }

                // Persisting the result means the next screen opening starts from it, and onResume
                // can show the notice again.
                SharedPrefs.getInstance().set(KEY_HAS_LOCAL_USERS, mHasLocalUsers);
            }

            // Failed checks are ignored, keeping the previous flag and notice state.
            @Override
            public void onError(OapiRequest.OapiError oapiError)
            {

            }
        });
    }

    protected void tryShowNotification()
    {
        // The notice is posted after 1000 ms, and only when the last known result was "no local
        // users". onPause cancels it if the screen leaves first.
        if (!mHasLocalUsers)
        {
            mHandler.postDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    if (getActivity() == null) return;

                    showNotificationMessage(getMessageForNotification());
                }
            }, 1000);
        }
    }

    protected abstract String getMessageForNotification();

    protected void showNotificationMessage(String messageText)
    {
        // An empty message shows nothing, so a subclass can suppress the notice by returning an
        // empty string.
        if(TextUtils.isEmpty(messageText)) return;

        // Alpha is reset first so each showing fades in from fully transparent.
        mNotificationContainer.setAlpha(0);

        mNotificationDescriptionTextView.setText(messageText);
        // Enabling the container lets a tap reach onClick and dismiss the notice.
        mNotificationContainer.setEnabled(true);

        // The notice slides up by its layout height minus 2 over 300 ms. With a height of 100 px
        // it ends at translationY -98.
        mNotificationContainer.animate()
                .setDuration(300)
                .alpha(1)
                .translationY(-mNotificationContainer.getLayoutParams().height + 2)
                .start();
    }

    protected void hideNotificationMessage()
    {
        // The container is disabled first so taps during and after the hide do nothing. It then
        // slides down to its height plus 2, for example 102 for a height of 100, while fading out.
        mNotificationContainer.setEnabled(false);
        mNotificationContainer.animate()
                .translationY(mNotificationContainer.getLayoutParams().height + 2)
                .alpha(0)
                .setDuration(300)
                .start();
    }
}
