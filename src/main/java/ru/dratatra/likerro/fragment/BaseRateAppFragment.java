/*
 * Runs the rate-the-app screen: it decides when the popup may appear, records how it was shown,
 * and reacts once to the user's star rating. checkRatePopup gates display using the stored close
 * time and close count. onViewCreated reads the source argument and the stored show place, then
 * logs the show. The rating listener is attached only after view state is restored, and the first
 * rating disables the bar, reports the rating to the server, and then either opens feedback for
 * low scores or sends high scores toward the store. Both the layout and the flow branch on the
 * DEFAULT versus EM show logic from RateAppConfigProvider.
 */
package ru.dratatra.likerro.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;

import java.util.HashMap;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.activity.RateAppActivity;
import ru.dratatra.likerro.activity.settings.SettingsFeedbackActivity;
import ru.dratatra.likerro.fragment.base.BaseFragment;
import ru.dratatra.likerro.fragment.dialog.IDialogActionListener;
import ru.dratatra.likerro.fragment.dialog.RatingSendFeedbackPopupDialog;
import ru.dratatra.likerro.fragment.dialog.RatingThanksPopupDialog;
import ru.dratatra.likerro.oapi.OapiRequest;
import ru.dratatra.likerro.providers.RateAppConfigProvider;
import ru.dratatra.likerro.utils.SharedPrefs;
import ru.dratatra.likerro.utils.Statistic;
import ru.dratatra.likerro.utils.statistics.StatisticsManager;

public abstract class BaseRateAppFragment extends BaseFragment implements RatingBar.OnRatingBarChangeListener {

    /**
     * Argument key whose string value becomes the source tag, which is sent as "place" in every
     * event map built here.
     */
    public static final String PARAM_ARGS_SORUCE = "param.args.source";
    /**
     * Show-place codes compared against mFromPlace; any other stored value, including the default
     * 0, adds no per-place counter.
     */
    public static final int FROM_CHAT = 1;
    public static final int FROM_WWM = 2;
    public static final int FROM_MSG = 3;

    /**
     * Не показываем попап в первый день.
     * Если пользователь ещё ни разу не закрывал попап - показываем.
     * Иначе ждём после закрытия:
     * после первого закрытия - 3 дня,
     * после второго - 7 дней,
     * после каждого последующего - 30 дней.
     */
    public static boolean checkRatePopup() {
        // Checks run in order: first day, then missing user prefs, then a zero close time, which
        // means the popup was never closed and shows at once.
        if (Statistic.getInstance().isFirstDay()) return false;
        if (SharedPrefs.getUserInstance() == null) return false;
        long closeRateTime = SharedPrefs.getUserInstance().getRateCloseTime();
        if (closeRateTime == 0) return true;
        // The close time is compared in seconds, so the stored value must be in epoch seconds too.
        long curTime = (System.currentTimeMillis() / 1000);
        int closeCount = SharedPrefs.getUserInstance().getRateCloseCount();
        // Example: closed once at second 1000, this returns true only once curTime exceeds 1000 +
        // 259200; exactly 259200 seconds later is still false because the test is strict.
        if (closeCount == 1) {
            long opened3Ago = 3 * 24 * 60 * 60;
            return curTime - closeRateTime > opened3Ago;
        } else if (closeCount == 2) {
            long opened7Ago = 7 * 24 * 60 * 60;
            return curTime - closeRateTime > opened7Ago;
        } else {
            // A nonzero close time with a close count of zero or below falls through to false, so
            // the popup stays hidden.
            if (closeCount > 2) {
                long opened30Ago = 30 * 24 * 60 * 60;
                return curTime - closeRateTime > opened30Ago;
            } else return false;
        }
    }

    /**
     * These views are looked up as optional by the binding, so any of them is null when the
     * current layout lacks its id, and later uses check for that.
     */
    @BindView(R.id.ratingBar)
    RatingBar mRaatingBar;
    @BindView(R.id.rate_review_action_container)
    LinearLayout mPositiveReviewContainer;
    @BindView(R.id.rate_review_btn)
    Button mReviewBtn;
    @BindView(R.id.rate_later_btn)
    Button mLaterBtn;
    @BindView(R.id.rate_action_title)
    TextView mRatingTitle;
    @BindView(R.id.rate_action_desc)
    TextView mRatingDesc;

    /**
     * Source tag from the arguments; it stays null when there are no arguments or no key, and that
     * null is then stored as the "place" value in event maps.
     */
    private String from;
    /**
     * Show place loaded from the user's prefs in onViewCreated, not from the arguments; it picks
     * the per-place counters.
     */
    private int mFromPlace = 0;

    @Override
    public int getLayoutResource() {
        // DEFAULT logic uses fragment_rate and any other logic uses fragment_rate_em; the same
        // provider value drives the EM branches in onRatingChanged, so layout and behaviour stay
        // paired.
        return RateAppConfigProvider.getInstance().getShowLogic() ==
                RateAppConfigProvider.RATE_LOGIC.DEFAULT
                ? R.layout.fragment_rate
                : R.layout.fragment_rate_em;
    }

    private void readArgs(Bundle args) {
        if (args != null) {
            from = args.getString(PARAM_ARGS_SORUCE, null);
        }
        // Logged even when from is null, so a missing source is visible in the log.
        Log.e("RateApp", "Source: " + from);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        readArgs(getArguments());

        // The stored place drives both the show counters below and the five-star counters in
        // onRatingChanged.
        mFromPlace = SharedPrefs.getUserInstance().getShowRatePopupFrom();
        // Показ активити
        Statistic.getInstance().increment(Statistic.FIELD_RATE_POPUP_SHOWS);
        switch (mFromPlace) {
            case FROM_CHAT: {
                // Показ из чата
                Statistic.getInstance().increment(Statistic.FIELD_RATE_SHOW_FROM_CHAT);
                break;
            }
            case FROM_WWM: {
                // Показ из WWM
                Statistic.getInstance().increment(Statistic.FIELD_RATE_SHOW_FROM_WWM);
                break;
            }
            case FROM_MSG: {
                // Показ из сообщений
                Statistic.getInstance().increment(Statistic.FIELD_RATE_SHOW_FROM_MSG);
                break;
            }
            default:
                break;
        }
        // Runs on every view creation, so a recreated view sends the start and "enter" events
        // again.
        StatisticsManager.getInstance().send("ACTIVITY_RATE", "on_start");
        HashMap<String, String> params = new HashMap<>();
        params.put("name", "enter");
        params.put("type", "rateApp");
        params.put("place", from);
        Statistic.getInstance().incrementEvent(params);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Set after the bar restores a saved rating, so a recreated screen does not rate again.
        mRaatingBar.setOnRatingBarChangeListener(this);
    }

    /**
     * Narrows the host to RateAppActivity; closeActivity checks the result for null before
     * finishing.
     */
    @Override
    protected RateAppActivity getBaseActivity() {
        return ((RateAppActivity)super.getBaseActivity());
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, final float rating, boolean fromUser) {
        final boolean isEm = RateAppConfigProvider.getInstance().getShowLogic() ==
                RateAppConfigProvider.RATE_LOGIC.EM;
        // Floors the bar value: 4.5 stars gives 4, which takes the 4-star counter and the
        // high-score path, while 3.9 gives 3 and goes to feedback.
        int finalRating = (int) Math.floor(rating);
        // Only five-star ratings also add a per-place counter.
        if (finalRating >= 5) {
            Statistic.getInstance().increment(Statistic.FIELD_RATE_5);
            switch (mFromPlace) {
                case FROM_CHAT: {
                    // Рейтинг из чата
                    Statistic.getInstance().increment(Statistic.FIELD_RATE_5_FROM_CHAT);
                    break;
                }
                case FROM_WWM: {
                    // Рейтинг из WWM
                    Statistic.getInstance().increment(Statistic.FIELD_RATE_5_FROM_WWM);
                    break;
                }
                case FROM_MSG: {
                    // Рейтинг из сообщений
                    Statistic.getInstance().increment(Statistic.FIELD_RATE_5_FROM_MSG);
                    break;
                }
                default:
                    break;
            }
        } else if (finalRating >= 4) {
            // 4 звезды
            Statistic.getInstance().increment(Statistic.FIELD_RATE_4);
        } else if (finalRating >= 3) {
            // 3 звезды
            Statistic.getInstance().increment(Statistic.FIELD_RATE_3);
        } else if (finalRating >= 2) {
            // 2 звезды
            Statistic.getInstance().increment(Statistic.FIELD_RATE_2);
        } else {
            // 1 звезда
            Statistic.getInstance().increment(Statistic.FIELD_RATE_1);
        }
        // Disabling the bar stops further changes, so the rating is counted, sent and acted on
        // once per screen.
        ratingBar.setEnabled(false);
        getBaseActivity().setRated(true);
        sendClickRatingStat(finalRating);

        // Сохраняем что попап показывался
        RateAppConfigProvider.getInstance().setRateAppPopupShown(true);

        // Отправляем рейтинг на сервер
        final OapiRequest.Parameters parameters = new OapiRequest.Parameters();
        // No callback is passed to the request, so nothing below depends on the server reply.
        parameters.put("rating", finalRating);
        OapiRequest request = new OapiRequest("user.rateApp", parameters);
        request.send();

        // Сохраняем что пользователь оценил приложение
        RateAppConfigProvider.getInstance().setIsRatedByUser(true);
        // Ratings below 4 go to feedback, and EM also swaps the texts and hides the review
        // container; ratings of 4 and 5 open the store directly under DEFAULT logic or show the
        // review container under EM.
        if (finalRating < 4) {
            // Пишем отзыв
            openFeedback(isEm, finalRating);
            if (isEm) {
                hidePositiveContainer();
            }
        } else {
            if (!isEm) {
                // Ставим оценку
                openGooglePlay();
            } else {
                // Показываем контейнер
                // Положительные отзывы
                showReviewActionContainer();
            }
        }

        // The button listeners are set only under EM logic, after the branch above; the lambda
        // captures finalRating for its store-click event.
        if (RateAppConfigProvider.getInstance().getShowLogic() ==
                RateAppConfigProvider.RATE_LOGIC.EM) {
            // Ставим в google рейтинг
            if (mReviewBtn != null) {
                mReviewBtn.setOnClickListener(v -> {
                    HashMap<String, String> params1 = new HashMap<>();
                    params1.put("name", "click");
                    params1.put("type", "rateApp");
                    params1.put("target", "store");
                    params1.put("place", from);
                    params1.put("rating", String.valueOf(finalRating));
                    Statistic.getInstance().incrementEvent(params1);
                    openGooglePlay();
                });
            }

            // Later finishes the host activity without sending another event.
            if (mLaterBtn != null)
                mLaterBtn.setOnClickListener(v -> {
                    closeActivity();
                });
        }
    }

    /**
     * Logs the star pick itself; unlike the store and feedback click events, this map has no
     * target key.
     */
    private void sendClickRatingStat(int rating) {
        HashMap<String, String> params1 = new HashMap<>();
        params1.put("name", "click");
        params1.put("type", "rateApp");
        params1.put("place", from);
        params1.put("rating", String.valueOf(rating));
        Statistic.getInstance().incrementEvent(params1);
    }

    /**
     * EM logic keeps the user here with a feedback dialog that receives the rating; DEFAULT logic
     * leaves for the settings feedback screen and finishes this activity.
     */
    private void openFeedback(boolean isEm, final int rating) {
        if (isEm) {
            RatingSendFeedbackPopupDialog dialog =
                    RatingSendFeedbackPopupDialog.newInstance();
            dialog.setUserRating(rating);
            dialog.setActionListener(new IDialogActionListener() {
                @Override
                public void onPositiveClick() {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("name", "click");
                    params.put("type", "rateApp");
                    params.put("target", "feedback");
                    params.put("place", from);
                    params.put("rating", String.valueOf(rating));
                    Statistic.getInstance().incrementEvent(params);
                    showThankPopup();
                }

                @Override
                public void onNegativeClick() {
                    closeActivity();
                }
            });
            dialog.show(getChildFragmentManager(), "RatingSendFeedbackPopupDialog");
        }
        else {
            StatisticsManager.getInstance().send("ACTIVITY_RATE", "got_to_support");
            Intent intent = new Intent(getActivity(), SettingsFeedbackActivity.class);
            // This flag tells the feedback screen that it was opened from the rating flow.
            intent.putExtra("SettingsFeedbackActivity.PARAMS_FROM_RATE", true);
            getBaseActivity().goToActivity(intent);
            // Finishing after starting the next screen drops the rating screen from the back
            // stack.
            getActivity().finish();
        }
    }

    /**
     * The null check lets late dialog or button callbacks run after the fragment has lost its
     * activity.
     */
    private void closeActivity() {
        if (getBaseActivity() != null)
            getBaseActivity().finish();
    }

    /**
     * EM high-rating path: it reveals the review container and swaps in the praise texts,
     * null-checking each view because it is optional.
     */
    private void showReviewActionContainer() {
        if (mPositiveReviewContainer != null)
            mPositiveReviewContainer.setVisibility(View.VISIBLE);
        if (mRatingTitle != null) mRatingTitle.setText(getString(R.string.rate_app_great_review));
        if (mRatingDesc != null) mRatingDesc.setText(getString(R.string.rate_app_great_review_desc));
    }

    private void hidePositiveContainer() {
        // EM low-rating path: it hides the container only if it is visible and sets thank-you
        // texts behind the feedback dialog.
        if (mPositiveReviewContainer != null &&
                mPositiveReviewContainer.getVisibility() == View.VISIBLE)
            mPositiveReviewContainer.setVisibility(View.GONE);
        if (mRatingTitle != null) mRatingTitle.setText(getString(R.string.thanks_with_us));
        if (mRatingDesc != null) mRatingDesc.setText(getString(R.string.rate_app_you_opinion));
    }

    /**
     * Only the positive action closes the screen; the negative action is empty.
     */
    private void showThankPopup() {
        RatingThanksPopupDialog dialog =
                RatingThanksPopupDialog.newInstance();
        dialog.setActionListener(new IDialogActionListener() {
            @Override
            public void onPositiveClick() {
                closeActivity();
            }

            @Override
            public void onNegativeClick() {

            }
        });
        dialog.show(getChildFragmentManager(), "RatingThanksPopupDialog");
    }

    private void openGooglePlay() {
        StatisticsManager.getInstance().send("ACTIVITY_RATE", "got_to_market");
        // The market scheme targets a store app; if no activity resolves it, the same package page
        // is opened over https instead.
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + getActivity().getPackageName()));
        if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
            startActivityWithReferrer(intent);
        } else {
            // Открыть браузер
            Intent storeIntent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + getActivity().getPackageName()));
            startActivityWithReferrer(storeIntent);
        }
        // The activity finishes in both branches, right after the store intent is started.
        getActivity().finish();
    }

}
