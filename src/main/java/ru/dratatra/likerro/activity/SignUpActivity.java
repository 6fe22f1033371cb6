/*
 * Collects a name, an age, a gender and consent to the agreement, checks them when the next button
 * is tapped, and sends an auth.authorize request that creates the account. When the launching
 * intent carries a non-empty social_id, onCreate prefills the name, age and gender from intent
 * extras, and signUp later forwards that intent's email, location and photo too. next() has to
 * pass validation before signUp runs, because signUp parses the age field with no guard. On
 * success the returned token and refresh secret are stored, the task is cleared and the welcome
 * screen starts; on failure a toast is shown. Analytics events go out at start, on each validation
 * failure and on each request outcome.
 */
package ru.dratatra.likerro.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cloud.pelnevan.api.PNDTracker;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;

import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONObject;

import ru.dratatra.likerro.Likerro;
import ru.dratatra.likerro.R;
import ru.dratatra.likerro.activity.base.BaseActivity;
import ru.dratatra.likerro.oapi.OapiRequest;
import ru.dratatra.likerro.oapi.OapiSession;
import ru.dratatra.likerro.providers.RateAppConfigProvider;
import ru.dratatra.likerro.utils.SharedPrefs;
import ru.dratatra.likerro.utils.Statistic;
import ru.dratatra.likerro.utils.Utils;
import ru.dratatra.likerro.utils.statistics.StatisticsManager;
import ru.dratatra.likerro.utils.statistics.conversion_events.ConversionEventsManager;
import ru.dratatra.likerro.utils.statistics.providers.IStatSendable;
import ru.dratatra.likerro.widget.GenderChoicerView;

public class SignUpActivity extends BaseActivity {
    @BindView(R.id.name_value)
    AppCompatEditText mNameValue;

    @BindView(R.id.birthday_value)
    AppCompatEditText mBirthdayValue;

    @BindView(R.id.name_layout)
    TextInputLayout mNameLayout;

    @BindView(R.id.birthday_layout)
    TextInputLayout mBirthdayLayout;

    @BindView(R.id.signup_agreement)
    CheckBox mSignUpAgreement;

    @BindView(R.id.signup_gender_title)
    TextView mMyGenderTitleView;

    @BindView(R.id.signup_agreement_title)
    TextView mSignUpAgreementTitleView;

    @BindView(R.id.signup_agreement_text)
    TextView mSignUpAgreementTextView;

    @BindView(R.id.my_gender)
    GenderChoicerView mGenderChoicerView;

    @BindView(R.id.sign_up_back_arrow)
    ImageView mBackArrow;

    /**
     * Set by signUp when a stored campaign deeplink was attached to the request; the success
     * callback uses it to remove that stored deeplink and then resets it to false.
     */
    private boolean isDeeplinkCampaignContains;

    /**
     * Intent extra keys read by onCreate and signUp; several also serve as request parameter
     * names, so one string names both the extra and the field sent.
     */
    public static final String PARAM_SOCIAL_ID = "social_id";
    public static final String PARAM_USERNAME = "username";
    public static final String PARAM_LAST_NAME = "last_name";
    public static final String PARAM_USER_BIRTHDAY_YEAR = "user_birthday_year";
    public static final String PARAM_USER_BIRTHDAY_MONTH = "user_birthday_month";
    public static final String PARAM_USER_BIRTHDAY_DAY = "user_birthday_day";
    public static final String PARAM_EMAIL = "email";
    public static final String PARAM_LOCATION_LAT = "location_lat";
    public static final String PARAM_LOCATION_LON = "location_lon";
    public static final String PARAM_PHOTO = "photo";
    public static final String PARAM_GENDER = "gender";

    @Override
    public int getLayoutResource() {
        return R.layout.activity_sign_up;
    }

    @Override
    protected void onStart() {
         super.onStart();
        StatisticsManager.getInstance().send("ACTIVITY_SIGN_UP", "on_start");


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Sends this screen's start with timing buckets measured from app start and from the
        // previously recorded event.
        recordEvent("APP_START_STEP_BY_STEP", "sign_up_screen_start");

        // Only a non-empty social_id extra triggers prefilling; without it the form starts blank.
        if(!TextUtils.isEmpty(getIntent().getStringExtra("social_id"))) {
            String mUserFirstName = getIntent().getStringExtra("username");
            String gender = getIntent().getStringExtra("gender");

            String lastName = getIntent().getStringExtra("last_name");
            // The age field holds an age in years, so a birth year is turned into an age here: a
            // year 30 below the current year shows "30". A non-numeric year is logged and the
            // field stays empty.
            if(getIntent().getStringExtra("user_birthday_year") != null) {

                try {
                    int currentYear = Calendar.getInstance().get(Calendar.YEAR);
                    int selectedYear = Integer.parseInt(getIntent().getStringExtra("user_birthday_year"));

                    if(mBirthdayValue != null) {
                        mBirthdayValue.setText(String.format(Locale.getDefault(), "%d", currentYear - selectedYear));
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

            }

            // With no last name only the first name is shown; otherwise the two are joined with a
            // single space.
            mNameValue.setText(TextUtils.isEmpty(lastName) ? mUserFirstName : String.format("%s %s", mUserFirstName, lastName));
            try {
                // A gender extra of "1" selects MALE and any other integer selects FEMALE; a
                // missing or non-numeric value throws and is caught, leaving no gender selected.
                int intGender = Integer.valueOf(gender);
                mGenderChoicerView.setCurrentGender(intGender == 1?
                        GenderChoicerView.Gender.MALE :
                        GenderChoicerView.Gender.FEMALE
                );
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        if(mGenderChoicerView != null) {
            mGenderChoicerView.setChoiceListener(new GenderChoicerView.Listener() {
                @Override
                public void onChoice(GenderChoicerView.Gender gender) {
                    // Whenever a gender is picked, the soft keyboard is closed using the decor
                    // view's window token.
                    Utils.hideKeyboard(Likerro.getAppContext(), getWindow().getDecorView().getWindowToken());
                }
            });
        }

        if(mSignUpAgreementTextView != null) {
            // International builds swap in their own agreement text; LinkMovementMethod makes the
            // links inside it respond to taps.
            if(Likerro.isInternational()) {
                mSignUpAgreementTextView.setText(R.string.agreement_text_international);
            }
            mSignUpAgreementTextView.setMovementMethod(LinkMovementMethod.getInstance());
        }

        if(mBackArrow != null) {
            mBackArrow.setOnClickListener(v -> finish());
        }

        HashMap<String, String> conversionParams = new HashMap<>();
        conversionParams.put("target", "signup");
        conversionParams.put("name", "start");

        // Counts the "signup"/"start" conversion event; its "end" counterpart is counted in the
        // success callback of signUp.
        Statistic.getInstance().incrementEvent(conversionParams);
    }

    /**
     * Checks every field, even after one fails, so each invalid field shows its own inline error,
     * and also sends one stats event per failure.
     */
    @OnClick(R.id.next)
    public void next() {
        boolean iserror = false;
        // Only the first failure in the order name, age, gender, agreement is kept, because each
        // later check writes here only while iserror is still false.
        String error = "";

        String name = mNameValue.getText().toString();
        if(TextUtils.isEmpty(name)) {
            mNameLayout.setErrorEnabled(true);
            mNameLayout.setError(getString(R.string.sign_up_error_empty_name));
            error = getString(R.string.sign_up_error_empty_name);
            StatisticsManager.getInstance().send("ACTIVITY_SIGN_UP", "bad_name");

            iserror = true;
        }
        else {
            mNameLayout.setErrorEnabled(false);
        }

        String age = mBirthdayValue.getText().toString();
        if(TextUtils.isEmpty(age)) {
            mBirthdayLayout.setErrorEnabled(true);
            mBirthdayLayout.setError(getString(R.string.sign_up_error_empty_age));
            if(!iserror) {
                error = getString(R.string.sign_up_error_empty_age);
            }
            StatisticsManager.getInstance().send("ACTIVITY_SIGN_UP", "bad_birthday");

            iserror = true;
        }
        else {
            try {
                int ageInt = Integer.parseInt(age);
                // The accepted range is 18 to 99 inclusive, so "17" and "100" both fail with the
                // bad-age message.
                if (ageInt < 18 || ageInt > 99) {
                    mBirthdayLayout.setErrorEnabled(true);
                    mBirthdayLayout.setError(getString(R.string.sign_up_error_empty_age_bad));
                    if (!iserror) {
                        error = getString(R.string.sign_up_error_empty_age_bad);
                    }
                    StatisticsManager.getInstance().send("ACTIVITY_SIGN_UP", "bad_birthday");

                    iserror = true;
                } else {
                    mBirthdayLayout.setErrorEnabled(false);
                }
            } catch (Exception e) {
                // Text that is not an int, such as "abc" or a number too large to parse, is
                // replaced with "18" and still flagged, so the next tap passes the age check if
                // nothing else is changed.
                mBirthdayValue.setText("18");

                mBirthdayLayout.setErrorEnabled(true);
                mBirthdayLayout.setError(getString(R.string.sign_up_error_empty_age_bad));
                if (!iserror) {
                    error = getString(R.string.sign_up_error_empty_age_bad);
                }
                StatisticsManager.getInstance().send("ACTIVITY_SIGN_UP", "bad_birthday");

                iserror = true;
            }
        }

        // A missing gender is reported by turning the gender title pink and replacing its text,
        // not through an input layout.
        if(this.mGenderChoicerView.isEmpty()) {
            mMyGenderTitleView.setTextColor(ContextCompat.getColor(mGenderChoicerView.getContext(), R.color.light_pink));
            mMyGenderTitleView.setText(R.string.sign_up_error_empty_gender);
            mMyGenderTitleView.setVisibility(View.VISIBLE);
            if(!iserror) {
                error = getString(R.string.sign_up_error_empty_gender);
            }
            StatisticsManager.getInstance().send("ACTIVITY_SIGN_UP", "bad_gender");

            iserror = true;
        }

        if(!mSignUpAgreement.isChecked()) {
            // The color is resolved through the gender view's context; both views sit in this
            // activity, so either context gives the same resource.
            mSignUpAgreementTitleView.setTextColor(ContextCompat.getColor(mGenderChoicerView.getContext(), R.color.light_pink));
            mSignUpAgreementTitleView.setText(R.string.sign_up_error_agreement);
            mSignUpAgreementTitleView.setVisibility(View.VISIBLE);
            if(!iserror) {
                error = getString(R.string.sign_up_error_agreement);
            }
            StatisticsManager.getInstance().send("ACTIVITY_SIGN_UP", "bad_agreement");

            iserror = true;
        }

        if(iserror) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.RoundedAlertDialog);
            builder
                    .setTitle(R.string.attention)
                    .setMessage(error)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    })
                    .show();
        }
        else {
            // Both filter flags are passed as false here, so signUp always sends genderFilterType
            // 1 from this path.
            signUp(name, mGenderChoicerView.getCurrentGender(), false, false);
        }
    }

    /**
     * Builds the auth.authorize parameters from the form, the social extras and stored tracking
     * values, then sends them with progress shown; the callback either hands the response to
     * success or hides progress and shows a toast.
     */
    public void signUp(final String name, final GenderChoicerView.Gender gender, boolean isGenderHetero, boolean isGenderBisex) {
        showProgress();

        OapiRequest.Parameters params = new OapiRequest.Parameters();
        params.put("app_id", Likerro.getAppId());
        params.put("type", 2);
        params.put("adv_id", Likerro.getGoogleAid());
        params.put("username", name);
        // Only the birth year carries information: day and month are fixed to "01" and the year is
        // the current year minus the entered age, so an age of 25 gives a year 25 below the
        // current one.
        params.put(PARAM_USER_BIRTHDAY_DAY, "01");
        params.put(PARAM_USER_BIRTHDAY_MONTH, "01");
        params.put(PARAM_USER_BIRTHDAY_YEAR,
                Calendar.getInstance().get(Calendar.YEAR) -
                        Integer.parseInt(mBirthdayValue.getText().toString()));
        // MALE is sent as 1 and every other value as 2.
        params.put(PARAM_GENDER, gender == GenderChoicerView.Gender.MALE? 1 : 2);

        // Social sign-ups also forward email, location and photo from the intent; the photo goes
        // out under "photo_url", not under its extra key.
        String socTokenId = getIntent().getStringExtra(PARAM_SOCIAL_ID);
        if(!TextUtils.isEmpty(socTokenId)) {
            String email = getIntent().getStringExtra(PARAM_EMAIL);
            String lat = getIntent().getStringExtra(PARAM_LOCATION_LAT);
            String lon = getIntent().getStringExtra(PARAM_LOCATION_LON);
            String photoUrl = getIntent().getStringExtra(PARAM_PHOTO);

            params.put(PARAM_SOCIAL_ID, socTokenId);
            params.put(PARAM_EMAIL, email);
            params.put("location_lat", lat);
            params.put("location_lon", lon);
            params.put("photo_url", photoUrl);
        }

        // Traced cases: both flags true gives 2; MALE with isGenderBisex gives 0; FEMALE with
        // isGenderHetero gives 0; every other combination gives 1.
        if(isGenderHetero && isGenderBisex) {
            params.put("genderFilterType", 2);
        }
        else {
            switch (gender) {
                case MALE:
                    if(isGenderBisex) {
                        params.put("genderFilterType", 0);
                    }
                    else {
                        params.put("genderFilterType", 1);
                    }
                    break;

                case FEMALE:
                    if(isGenderHetero) {
                        params.put("genderFilterType", 0);
                    }
                    else {
                        params.put("genderFilterType", 1);
                    }
                    break;
            }
        }


        // Tracking identifiers are read from persistent prefs and the tracker and sent whatever
        // their values.
        params.put("track_id", SharedPrefs.getPersistInstance().get("trackId"));

        params.put("device_check", SharedPrefs.getPersistInstance().get("key_device_check_token"));

        params.put("pndtracker_id", PNDTracker.getInstance().getDeviceId());

        // A campaign deeplink saved earlier is attached once; the flag lets the success callback
        // delete it so it isn't sent again.
        String campaignDeeplink = SharedPrefs.getInstance().getString("pnd_user_campaign_deeplink", null);

        if (campaignDeeplink != null) {
            params.put("deeplink", campaignDeeplink);
            isDeeplinkCampaignContains = true;
        }

        // The callback holds the activity only weakly, so a pending request does not keep a
        // finished activity in memory; each callback re-checks availability before touching the
        // UI.
        final WeakReference<SignUpActivity> weakReference = new WeakReference<SignUpActivity>(this);
        StatisticsManager.getInstance().send("ACTIVITY_SIGN_UP", "sent");
        OapiRequest request = new OapiRequest("auth.authorize", params);
        request.sendWithAppCheck(new OapiRequest.OapiCallbackObject() {
            @Override
            public void onSuccess(JsonObject response) {
                SignUpActivity activity = weakReference.get();

                // This cleanup runs before the availability check, so the stored deeplink is
                // removed even when the activity is already gone.
                if (isDeeplinkCampaignContains) {
                    SharedPrefs.getInstance().remove("pnd_user_campaign_deeplink");
                    isDeeplinkCampaignContains = false;
                }

                if (!Utils.isActivityAvailable(activity)) {
                    return;
                }
                // The tracker's sign-up log and the app-wide user id are recorded only when the
                // response carries a primitive user_id.
                if (response.has("user_id")
                        && response.get("user_id").isJsonPrimitive()) {
                    JSONObject fsParams = new JSONObject();

                    try {
                        // Any failure building these fields is ignored, and logSignUp still runs
                        // with whatever fields were added.
                        fsParams.put("fs_age", Integer.parseInt(mBirthdayValue.getText().toString()));
                        fsParams.put("fs_gender", gender == GenderChoicerView.Gender.MALE ? "m" : "f");
                    } catch (Exception ex) {

                    }

                    PNDTracker.getInstance().logSignUp(response.get("user_id").getAsString(), fsParams);
                    Likerro.setUserId(response.get("user_id").getAsString());
                }

                HashMap<String, String> conversionParams = new HashMap<>();
                conversionParams.put("target", "signup");
                conversionParams.put("name", "end");

                Statistic.getInstance().incrementEvent(conversionParams);

                // Token handling and navigation are left to success, which also checks the
                // response status.
                activity.success(response);
            }

            @Override
            public void onError(OapiRequest.OapiError error) {
                SignUpActivity activity = weakReference.get();

                if(!Utils.isActivityAvailable(activity)) {
                    return;
                }

                activity.hideProgress();
                Toast.makeText(activity, R.string.error_check_connection, Toast.LENGTH_SHORT).show();
                // The event label is "error_" plus the error code, or "error_empty" when no error
                // object was given.
                StatisticsManager.getInstance().send("ACTIVITY_SIGN_UP", "error_" + (error == null? "empty": error.getCode()));
            }
        });
    }

    /**
     * Hides progress and, only when status is "OK", stores the session token and refresh secret,
     * flags onboarding, starts the welcome screen in a new cleared task and finishes this screen.
     */
    public void success(JsonObject response) {
        StatisticsManager.getInstance().send("ACTIVITY_SIGN_UP", "register_success");

        hideProgress();

        // A non-OK status shows the same toast as a network error and leaves the user on the form
        // to retry.
        if (!response.get("status").getAsString().equals("OK")) {
            Toast.makeText(this, R.string.error_check_connection, Toast.LENGTH_SHORT).show();
            return;
        }

        // The "international_frozen" persistent value is locked only after a successful
        // registration.
        SharedPrefs.getPersistInstance().lock("international_frozen");

        String token = response.get("token").getAsString();
        long secret = response.get("refresh_secret").getAsLong();

        // The token goes to the live session, while the refresh secret is kept in prefs for later
        // use.
        OapiSession.getInstance().setToken(token);
        SharedPrefs.getInstance().set("refresh_secret", secret);

        ConversionEventsManager.INSTANCE.fetchConditions();

        SharedPrefs.getInstance().set("need_show_onboarding", true);

        Intent i = new Intent(Likerro.getAppContext(), WelcomeActivityExtended.class);
        // NEW_TASK together with CLEAR_TASK removes this screen and everything below it from the
        // back stack, so back does not return to sign-up.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivityWithReferrer(i);

        // Shown flags for the rate-app prompt are cleared so a newly registered user starts with
        // none of them set.
        RateAppConfigProvider.getInstance().clearShownFlags();

        finish();
    }

    /**
     * Sends an event with two timing buckets, time since app start and time since the last
     * recorded event, then stores now as the last event time so the next call measures from here.
     */
    private void recordEvent(String action, String label) {
        HashMap<String, Object> params = new HashMap<>();
        long time = System.currentTimeMillis() - Likerro.getAppStartTime();
        long timeFromPrevious = System.currentTimeMillis() - Likerro.getLastEventTimestamp();
        params.put("timestamp_from_start", Likerro.getTimeDiaposone(time));
        params.put("timestamp_from_previous", Likerro.getTimeDiaposone(timeFromPrevious));
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, action, label, params);

        Likerro.setLastEventTimestamp(System.currentTimeMillis());
    }
}
