/*
 * Builds the app settings screen. Most rows log a click event to StatisticsManager and then open
 * an activity or replace the content frame with a sub-fragment. Logout starts in exit. Accounts
 * with an approved email, and banned accounts, get a plain confirmation. Other accounts first call
 * meeting.generateCredentials and, when credentials come back, see them before they confirm.
 * mExitLoaderWrapper is visible while that request runs and is hidden through hideLoader on error,
 * No or cancel. A one-time confirm-email dialog is driven by a flag from the arguments or the
 * saved state, and a main-thread Handler dismisses it after a delay.
 */
package ru.dratatra.likerro.fragment.settings;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.google.gson.JsonObject;

import java.util.Locale;

import ru.dratatra.likerro.Likerro;
import ru.dratatra.likerro.R;
import ru.dratatra.likerro.activity.RateAppActivity;
import ru.dratatra.likerro.activity.profile.RemovedProfileActivity;
import ru.dratatra.likerro.activity.settings.SettingsPushActivity;
import ru.dratatra.likerro.fragment.BlacklistFragment;
import ru.dratatra.likerro.fragment.base.BaseFragment;
import ru.dratatra.likerro.manager.CurrentUserManager;
import ru.dratatra.likerro.models.VipActiveStateModel;
import ru.dratatra.likerro.models.VipActiveStateProvider;
import ru.dratatra.likerro.models.user.UserModelCurrent;
import ru.dratatra.likerro.oapi.OapiRequest;
import ru.dratatra.likerro.oapi.OapiSession;
import ru.dratatra.likerro.utils.SharedPrefs;
import ru.dratatra.likerro.utils.Utils;
import ru.dratatra.likerro.utils.statistics.StatisticsManager;
import ru.dratatra.likerro.utils.statistics.providers.IStatSendable;

public class SettingsAppFragment extends BaseFragment {

    @BindView(R.id.exit_loader_wrapper)
    LinearLayout mExitLoaderWrapper;

    /**
     * The same key is used in the fragment arguments and in the saved-state bundle.
     */
    private static final String PARAMS_SHOW_CONFIRM_EMAIL_MESSAGE = "SettingsAppFragment.PARAMS_SHOW_CONFIRM_EMAIL_MESSAGE";

    /**
     * Starts from the argument and is cleared once the dialog has been shown. It is saved in
     * onSaveInstanceState, so a recreated fragment does not show the dialog again.
     */
    private boolean mShowConfirmEmailMessage;

    /**
     * Kept so that onDestroyView can dismiss a dialog that is still open.
     */
    private Dialog mConfirmEmailDialog;

    /**
     * Bound to the main looper so the delayed dismiss runs on the UI thread. onDestroyView cancels
     * it through this same handler.
     */
    private final Handler mConfirmEmailHandler = new Handler(Looper.getMainLooper());

    public static SettingsAppFragment newInstance(boolean showConfirmEmailBubble) {
        Bundle args = new Bundle();
        args.putBoolean(PARAMS_SHOW_CONFIRM_EMAIL_MESSAGE, showConfirmEmailBubble);

        final SettingsAppFragment fragment = new SettingsAppFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public SettingsAppFragment() {}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fresh creation reads the flag from the arguments, and newInstance must have set them,
        // because getArguments is not null-checked. A recreation reads the saved flag instead,
        // which is false once the dialog has been shown.
        if (savedInstanceState == null) {
            if (getArguments().containsKey(PARAMS_SHOW_CONFIRM_EMAIL_MESSAGE)) {
                mShowConfirmEmailMessage = getArguments().getBoolean(PARAMS_SHOW_CONFIRM_EMAIL_MESSAGE);
            }
        } else {
            if (savedInstanceState.containsKey(PARAMS_SHOW_CONFIRM_EMAIL_MESSAGE)) {
                mShowConfirmEmailMessage = savedInstanceState.getBoolean(PARAMS_SHOW_CONFIRM_EMAIL_MESSAGE);
            }
        }
    }

    @Override
    public void onViewCreated(View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        getActivity().setTitle(R.string.title_fragment_settings_app);

        view.findViewById(R.id.button_push).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StatisticsManager.getInstance().send(
                        "ACTIVITY_APP_SETTINGS",
                        "click_push");
                // Disabling the row for a short time stops a double tap from opening the screen
                // twice.
                temporaryDisableTap(view);
                getBaseActivity().goToActivity(new Intent(view.getContext(), SettingsPushActivity.class));
            }
        });

        view.findViewById(R.id.button_mail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StatisticsManager.getInstance().send(
                        "ACTIVITY_APP_SETTINGS",
                        "click_mail");
                temporaryDisableTap(view);
                pushFragment(SettingsMailFragment.newInstance());
            }
        });

        view.findViewById(R.id.button_rate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StatisticsManager.getInstance().send(
                        "ACTIVITY_APP_SETTINGS",
                        "click_rate");
                temporaryDisableTap(view);
                getBaseActivity().goToActivity(new Intent(view.getContext(), RateAppActivity.class));
            }
        });

        view.findViewById(R.id.button_agreement).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StatisticsManager.getInstance().send(
                        "ACTIVITY_APP_SETTINGS",
                        "click_terms");
                temporaryDisableTap(view);
                pushFragment(SettingsAgreementFragment.newInstance());
            }
        });

        view.findViewById(R.id.button_policy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StatisticsManager.getInstance().send(
                        "ACTIVITY_APP_SETTINGS",
                        "click_policy");
                temporaryDisableTap(view);
                pushFragment(SettingsPolicyFragment.newInstance());
            }
        });

        // Exit is not tap-guarded. A repeat is limited by the loader that generateCredentials
        // shows, or by the dialog that appears.
        view.findViewById(R.id.button_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StatisticsManager.getInstance().send(
                        "ACTIVITY_APP_SETTINGS",
                        "click_exit");
                exit();
            }
        });

        view.findViewById(R.id.button_blacklist).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StatisticsManager.getInstance().send(
                        "ACTIVITY_APP_SETTINGS",
                        "click_blocked_list");
                temporaryDisableTap(view);
                pushFragment(BlacklistFragment.newInstance());
            }
        });

        view.findViewById(R.id.button_remove_account).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StatisticsManager.getInstance().send(
                        "ACTIVITY_APP_SETTINGS",
                        "click_remove_profile");
                getBaseActivity().goToActivity(new Intent(view.getContext(), RemovedProfileActivity.class));
            }
        });

        // The layout may omit button_manage. In that case the subscription row and its show event
        // are skipped.
        final TextView manageButton = view.findViewById(R.id.button_manage);
        if (manageButton != null) {
            // The button is visible only for VIP users, and the show event is sent only when it is
            // visible.
            manageButton.setVisibility(CurrentUserManager.getInstance().get().isVip() ?
                    View.VISIBLE :
                    View.GONE
            );

            manageButton.setOnClickListener(this::handleOnManageSubscriptionClick);

            if (manageButton.getVisibility() == View.VISIBLE) {
                StatisticsManager.getInstance().send(
                        IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                        "ACTIVITY_SETTINGS",
                        "manage_subscription_show"
                );
            }
        }

        if (mShowConfirmEmailMessage) {
            // The flag is cleared before the dialog is shown, so any later save records false and
            // the dialog appears at most once per flag set.
            mShowConfirmEmailMessage = false;

            final AlertDialog.Builder builder = Utils.getBuilder(getActivity());
            builder.setTitle(getString(R.string.exit_email_confirm_title));
            builder.setMessage(getString(R.string.exit_email_confirm_text));
            final Dialog dialog = builder.create();
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
            mConfirmEmailDialog = dialog;

            // The delay comes from an integer resource and is treated as milliseconds. The
            // runnable captures the local dialog, and onDestroyView removes it if it has not yet
            // run.
            mConfirmEmailHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dialog.dismiss();
                }
            }, getResources().getInteger(R.integer.logout_email_confirmed_bubble_hide_delay));

            StatisticsManager.getInstance().send(
                    "ACTIVITY_APP_SETTINGS",
                    "confirm_email");
        }
    }

    /**
     * Acts only when the VIP state has a SKU. It then builds the store's subscription-management
     * URL from that SKU and a fixed package name and opens it with a VIEW intent. If no activity
     * can handle the intent, the exception is printed, the click event is not sent, and nothing
     * else happens.
     */
    private void handleOnManageSubscriptionClick(View view) {
        VipActiveStateModel model = VipActiveStateProvider.getInstance().get();

        if ((model != null) && (model.getSku() != null)) {
            try {
                String url = String.format(
                        Locale.ENGLISH,
                        "https://play.google.com/store/account/subscriptions?sku=%s&package=%s",
                        model.getSku(),
                        "com.panda.likerro"
                );

                startActivityWithReferrer(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));

                StatisticsManager.getInstance().send(
                        IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                        "ACTIVITY_SETTINGS",
                        "on_manage_subscription_click"
                );
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves the flag, so a confirm-email dialog that has not been shown yet survives
        // recreation.
        outState.putBoolean(PARAMS_SHOW_CONFIRM_EMAIL_MESSAGE, mShowConfirmEmailMessage);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroyView() {
        // Removing the pending dismiss first stops it from acting on a dialog that is dismissed
        // here. Dismissing here keeps the dialog from staying on screen after the fragment's view
        // is gone.
        mConfirmEmailHandler.removeCallbacksAndMessages(null);
        if (mConfirmEmailDialog != null) {
            mConfirmEmailDialog.dismiss();
            mConfirmEmailDialog = null;
        }
        super.onDestroyView();
    }

    /**
     * Example: a user whose email is not approved and who is not banned goes to
     * generateCredentials. A banned user goes straight to the plain dialog even without an
     * approved email.
     */
    private void exit() {
        final UserModelCurrent currentUser = CurrentUserManager.getInstance().get();

        if (currentUser.isEmailApproved() || currentUser.isBanned()) {
            StatisticsManager.getInstance().send(
                "ACTIVITY_APP_SETTINGS",
                "click_exit_email_approved"
            );
            exitDialog();
        } else {
            StatisticsManager.getInstance().send(
                "ACTIVITY_APP_SETTINGS",
                "try_generate_credentials"
            );
            generateCredentials();
        }
    }

    /**
     * Yes calls Likerro.logout. No or cancel only calls hideLoader, which hides the loader if
     * generateCredentials showed it and otherwise has no visible effect.
     */
    private void exitDialog() {
        new AlertDialog.Builder(getActivity(), R.style.RoundedAlertDialog)
                .setTitle(R.string.logout)
                .setMessage(R.string.logout_confirm)
                .setPositiveButton(
                        android.R.string.yes,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Likerro.logout(getBaseActivity());
                            }
                        }
                )
                .setNegativeButton(
                        android.R.string.no,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                hideLoader();
                            }
                        }
                )
                .setOnCancelListener(
                        new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                hideLoader();
                            }
                        }
                )
                .show();
    }

    private void generateCredentials() {
        // The loader is shown before the request and stays visible until an error occurs or a
        // dialog ends in No or cancel. On Yes, logout goes ahead without hiding it.
        this.mExitLoaderWrapper.setVisibility(View.VISIBLE);

        OapiRequest.Parameters params = new OapiRequest.Parameters();

        final OapiRequest request = new OapiRequest("meeting.generateCredentials", params);

        request.setNoRetry()
                .send(new OapiRequest.OapiCallbackObject() {
            @Override
            public void onSuccess(JsonObject response) {
                // The response can arrive after the fragment is detached. In that case no dialog
                // is built and the result is dropped.
                if (!isAdded()) {
                    return;
                }

                // "generated" must be present and equal to 1. For example, {"generated":0} or a
                // response without that key leads to the plain logout dialog.
                if (response.has("generated") && (response.get("generated").getAsInt() == 1)) {
                    StatisticsManager.getInstance().send(
                        "ACTIVITY_APP_SETTINGS",
                        "credentials_generated"
                    );
                    exitDialogWithCredentials(response);
                } else {
                    StatisticsManager.getInstance().send(
                            "ACTIVITY_APP_SETTINGS",
                            "credentials_not_generated"
                    );
                    exitDialog();
                }
            }

            @Override
            public void onError(OapiRequest.OapiError error) {
                StatisticsManager.getInstance().send(
                        "ACTIVITY_APP_SETTINGS",
                        "credentials_generation_error"
                );
                // The activity may be gone by the time the error arrives, so the toast is skipped.
                // hideLoader does its own attachment check.
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), R.string.error_loading, Toast.LENGTH_SHORT).show();
                }
                hideLoader();
            }
        });
    }

    private void hideLoader() {
        // Called from async callbacks and dialog listeners, so it touches the view only while the
        // fragment is attached.
        if (isAdded()) {
            mExitLoaderWrapper.setVisibility(View.GONE);
        }
    }

    private void exitDialogWithCredentials(JsonObject response) {
        // Both "email" and "password" are needed to show credentials. If either is missing, the
        // plain logout dialog is shown instead.
        if (!response.has("email") || !response.has("password")) {
            exitDialog();
            return;
        }

        // Inflated without a parent because the dialog becomes its container through setView.
        final View view = LayoutInflater.from(getActivity())
                .inflate(R.layout.fragment_exit_creds_popup, null);

        TextView emailText = view.findViewById(R.id.exit_creds_email);
        TextView passwordText = view.findViewById(R.id.exit_creds_password);

        // The null checks let the popup layout leave out either text field.
        if (emailText != null) {
            emailText.setText(response.get("email").getAsString());
        }
        if (passwordText != null) {
            passwordText.setText(response.get("password").getAsString());
        }

        // The new token is applied when the popup is built, before the user answers. It therefore
        // stays in the session even if the user picks No.
        if (response.has("access_token")) {
            OapiSession.getInstance().setToken(response.get("access_token").getAsString());
            SharedPrefs.getInstance().deleteRlData();
        }

        // Writes the "hw" value as a cookie for the app domain, with path / and a domain
        // attribute. For example, hw=abc becomes "hw=abc; path=/; domain=" followed by
        // Likerro.getDomain(). This also happens before the user confirms.
        if (response.has("hw")) {
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setCookie(
                    "https://" + Likerro.getDomain(),
                    "hw=" + response.get("hw").getAsString() + "; path=/; domain=" + Likerro.getDomain()
            );
        }

        // OK logs out. No or cancel hides the loader and keeps the user logged in with the new
        // session state.
        new AlertDialog.Builder(getActivity(), R.style.RoundedAlertDialog)
                .setTitle(R.string.attention)
                .setView(view)
                .setPositiveButton(
                        android.R.string.ok,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Likerro.logout(getBaseActivity());
                            }
                        }
                )
                .setNegativeButton(
                        android.R.string.no,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                hideLoader();
                            }
                        }
                )
                .setOnCancelListener(
                        new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                hideLoader();
                            }
                        }
                )
                .show();
    }

    /**
     * Replaces whatever is in content_frame and adds the change to the back stack, so Back returns
     * to this settings screen.
     */
    private void pushFragment(Fragment fragment) {
        getActivity()
                .getSupportFragmentManager()
                .beginTransaction()
                    .replace(R.id.content_frame, fragment)
                    .addToBackStack(null)
                .commit();
    }

    /**
     * The view is re-enabled 200 ms later by a runnable posted to the view itself, so it runs on
     * the UI thread.
     */
    private void temporaryDisableTap(final View view) {
        view.setEnabled(false);
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setEnabled(true);
            }
        }, 200L);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_settings_app;
    }
}
