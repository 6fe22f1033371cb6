/*
 * Lets a user sign in with email and password, first checking that both fields are filled in and
 * then sending an "auth.authorize" request with the app, advertising, tracking and device ids. On
 * success it stores the session token and refresh secret and restarts the task at
 * WelcomeActivityExtended. The request callback reaches the activity only through a weak reference
 * and does nothing to the UI when the activity is gone. Statistics events mark each stage: start,
 * bad input, sent, success and error. The view fields are filled in by SignInActivity_ViewBinding.
 */
package ru.dratatra.likerro.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import cloud.pelnevan.api.PNDTracker;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;

import java.lang.ref.WeakReference;

import ru.dratatra.likerro.Likerro;
import ru.dratatra.likerro.R;
import ru.dratatra.likerro.activity.base.BaseActivity;
import ru.dratatra.likerro.oapi.OapiRequest;
import ru.dratatra.likerro.oapi.OapiSession;
import ru.dratatra.likerro.utils.SharedPrefs;
import ru.dratatra.likerro.utils.Utils;
import ru.dratatra.likerro.utils.statistics.StatisticsManager;
import ru.dratatra.likerro.utils.statistics.conversion_events.ConversionEventsManager;

public class SignInActivity extends BaseActivity {

    @BindView(R.id.toolbar) Toolbar mToolbar;

    @BindView(R.id.email_layout)    TextInputLayout   mEmailLayout;
    @BindView(R.id.password_layout) TextInputLayout   mPasswordLayout;
    @BindView(R.id.email_value)        AppCompatEditText mEmailValueView;
    @BindView(R.id.password_value)     AppCompatEditText mPasswordValueView;

    /**
     * Set when the stored campaign deeplink is added to a request, and cleared together with the
     * stored entry after a successful response, so the deeplink keeps being sent until one attempt
     * succeeds.
     */
    private boolean isDeeplinkCampaignContains = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Back presses just finish the activity; the toolbar home button is also routed here
        // through the dispatcher.
        addOnBackPressedCallback();

        // The title and up arrow are set only when the layout has a toolbar.
        if (mToolbar != null) {
            mToolbar.setTitle(getString(R.string.login_start_meeting));
            setSupportActionBar(mToolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    private void addOnBackPressedCallback() {
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                finish();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Sent on every start, including when the user returns from another screen.
        StatisticsManager.getInstance().send("ACTIVITY_SIGN_IN", "on_start");
    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_sign_in;
    }

    @OnClick(R.id.next)
    public void onNextClick() {
        String email = mEmailValueView.getText().toString();
        String password = mPasswordValueView.getText().toString();
        // Both fields are checked in turn so both layouts can show errors at once, but the dialog
        // shows a single message.
        boolean isErrors = false;
        String error = "";

        if (TextUtils.isEmpty(email)) {
            isErrors = true;
            error = getString(R.string.sign_up_error_empty_email);
            mEmailLayout.setErrorEnabled(true);
            mEmailLayout.setError(getString(R.string.sign_up_error_empty_email));
            StatisticsManager.getInstance().send("ACTIVITY_SIGN_IN", "bad_email");
        } else {
            mEmailLayout.setErrorEnabled(false);
        }

        if (TextUtils.isEmpty(password)) {
            mPasswordLayout.setErrorEnabled(true);
            mPasswordLayout.setError(getString(R.string.sign_up_error_empty_password));
            // the email error message takes precedence
            if (!isErrors) {
                error = getString(R.string.sign_up_error_empty_password);
            }
            isErrors = true;
            StatisticsManager.getInstance().send("ACTIVITY_SIGN_IN", "bad_password");
        } else {
            mPasswordLayout.setErrorEnabled(false);
        }

        // On invalid input the request is not sent and no progress is shown.
        if (isErrors) {
            Utils.getBuilder(this).setTitle(R.string.attention)
                    .setMessage(error)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    }).show();

            return;
        }

        // The progress indicator is hidden again by onError or success.
        showProgress();

        OapiRequest.Parameters params = new OapiRequest.Parameters();
        params.put("app_id", Likerro.getAppId());
        params.put("type", 1);
        String adId = Likerro.getGoogleAid();
        params.put("adv_id", adId);
        String trackId = SharedPrefs.getPersistInstance().get("trackId");
        params.put("track_id", trackId);
        params.put("email", email);
        params.put("password", password);
        params.put("device_check", SharedPrefs.getPersistInstance().get("key_device_check_token"));
        params.put("pndtracker_id", PNDTracker.getInstance().getDeviceId());

        // The campaign deeplink is optional and is added only when it is stored.
        String deeplinkCampaign = SharedPrefs.getInstance().getString("pnd_user_campaign_deeplink", null);
        if (deeplinkCampaign != null) {
            params.put("deeplink", deeplinkCampaign);
            isDeeplinkCampaignContains = true;
        }

        StatisticsManager.getInstance().send("ACTIVITY_SIGN_IN", "sent");

        // The weak reference lets the activity be collected while the request is in flight.
        final WeakReference<SignInActivity> weakReference = new WeakReference<>(this);
        new OapiRequest("auth.authorize", params).sendWithAppCheck(new OapiRequest.OapiCallbackObject() {
            @Override
            public void onSuccess(JsonObject data) {
                if (isDeeplinkCampaignContains) {
                    SharedPrefs.getInstance().remove("pnd_user_campaign_deeplink");
                    isDeeplinkCampaignContains = false;
                }

                // The user id is saved before the availability check, so it is stored even if the
                // activity is already gone.
                if (data.has("user_id") && data.get("user_id").isJsonPrimitive()) {
                    Likerro.setUserId(data.get("user_id").getAsString());
                }

                final SignInActivity activity = weakReference.get();
                if (!Utils.isActivityAvailable(activity)) {
                    return;
                }

                activity.success(data);
            }

            @Override
            public void onError(OapiRequest.OapiError error) {
                final SignInActivity activity = weakReference.get();
                if (!Utils.isActivityAvailable(activity)) {
                    return;
                }

                Toast.makeText(activity, R.string.error_check_connection, Toast.LENGTH_SHORT).show();
                activity.hideProgress();
                // Example: an error with code 5 sends "error_5", and a null error sends
                // "error_empty".
                StatisticsManager.getInstance().send("ACTIVITY_SIGN_IN",
                        "error_" + (error == null ? "empty" : error.getCode()));
            }
        });
    }

    private boolean checkIfItFSCreds(String login, String password) {
        if (!login.contains("mail.example")) {
            return false;
        }

        return login.split("@")[0].length() >= 9;
    }

    private void success(JsonObject data) {
        hideProgress();
        StatisticsManager.getInstance().send("ACTIVITY_SIGN_IN", "login_success");

        // A response without "status" is accepted; a status other than "OK" shows an error and
        // stops.
        if (data.has("status")) {
            if (!data.get("status").getAsString().equals("OK")) {
                Toast.makeText(this, R.string.error, Toast.LENGTH_LONG).show();
                return;
            }
        }

        // Both fields are needed to start a session; if either is missing, only an error toast is
        // shown and the user stays on this screen.
        if (data.has("refresh_secret") && data.has("token")) {
            if (data.has("user_id")) {
                if (data.get("user_id").isJsonPrimitive()) {
                    // Here the user id is read as an int, while onSuccess saved it as a string.
                    PNDTracker.getInstance().logSignIn(String.valueOf(data.get("user_id").getAsInt()));
                }
            }

            long refreshSecret = data.get("refresh_secret").getAsLong();
            String token = data.get("token").getAsString();

            OapiSession.getInstance().setToken(token);
            SharedPrefs.getInstance().set("refresh_secret", refreshSecret);

            ConversionEventsManager.INSTANCE.fetchConditions();
            Intent intent = new Intent(Likerro.getAppContext(), WelcomeActivityExtended.class);
            // NEW_TASK with CLEAR_TASK removes this activity and everything beneath it, so Back
            // from the welcome screen cannot return to sign-in.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivityWithReferrer(intent);
            finish();
        } else {
            Toast.makeText(this, R.string.error, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item is reported as handled, but only home does anything.
        if (item.getItemId() == android.R.id.home) {
            getOnBackPressedDispatcher().onBackPressed();
        }
        return true;
    }
}
