/*
 * Shows the screen that asks the user to confirm their email. It displays the current user's
 * address and offers a button that opens a mail app or the provider's web mail. A "no mail" button
 * slides in a block with resend and change-email actions. All clicks go through onClick, which
 * dispatches by view id. showNoMailBlock and hideNoMailBlock move the block and the mail button in
 * opposite directions and share the block's visibility as their flag, so a repeated call does
 * nothing. goToMail tries a native client first and falls back to a web URL built from the email's
 * domain.
 */
package ru.dratatra.likerro.fragment;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.pm.LabeledIntent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.fragment.base.BaseFragment;
import ru.dratatra.likerro.manager.CurrentUserManager;
import ru.dratatra.likerro.oapi.OapiRequest;
import ru.dratatra.likerro.utils.Statistic;

/**
 * Фрагмента для отображения
 * сообщения о необходиомсти подтверждения почты
 */
public class EmailConfirmFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Fades out and becomes GONE when the no-mail block appears, and fades back in when the block
     * hides.
     */
    private View mMailButton;
    /**
     * Disabled while a resend request is in flight; only showNoMailBlock enables it again.
     */
    private View mResendButton;
    /**
     * Its visibility is the flag that both animation methods check before they run.
     */
    private View mNoMailBlock;

    private final static String PARAM_EMAIL_IS_CONFIRM = "EmailConfirmFragment.PARAM_EMAIL_IS_CONFIRM";

    /**
     * The flag goes into the arguments bundle, which the fragment framework keeps across
     * recreation.
     */
    public static EmailConfirmFragment newInstance(final boolean isEmailConfirm) {
        final Bundle args = new Bundle();

        args.putBoolean(PARAM_EMAIL_IS_CONFIRM, isEmailConfirm);
        final EmailConfirmFragment fragment = new EmailConfirmFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // Sets the host activity title each time the view is created, so returning here from the
        // back stack restores it.
        getActivity().setTitle(getResources().getString(R.string.confirm_email_title));

        return view;
    }

    /**
     * Wires each clickable view to this fragment's onClick and fills the two texts that show the
     * address. The current user from CurrentUserManager must be non-null here, because getEmail is
     * called on it directly.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ((TextView) view.findViewById(R.id.sended_to_email)).setText(CurrentUserManager.getInstance().get().getEmail());

        mMailButton = view.findViewById(R.id.mail_btn);
        mMailButton.setOnClickListener(this);

        mNoMailBlock = view.findViewById(R.id.no_mail_block);
        view.findViewById(R.id.no_mail_btn).setOnClickListener(this);
        view.findViewById(R.id.change_email_btn).setOnClickListener(this);
        mResendButton = view.findViewById(R.id.resend_btn);
        mResendButton.setOnClickListener(this);

        TextView noMailCheckAddressView = (TextView) view.findViewById(R.id.no_mail_check_address);
        String checkAddressText = noMailCheckAddressView.getText().toString();
        int startPosition = checkAddressText.length();
        Spannable addressText = new SpannableString(checkAddressText + " " + CurrentUserManager.getInstance().get().getEmail());
        // EXCLUSIVE_EXCLUSIVE keeps text inserted later at either edge of the span from taking the
        // bold style.
        addressText.setSpan(new StyleSpan(Typeface.BOLD), startPosition, addressText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        addressText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.sm_white)), startPosition,
                addressText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        noMailCheckAddressView.setText(addressText);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_email_confirm;
    }

    /**
     * Dispatch is by view id. An id without a case does nothing beyond the statistics call.
     */
    @Override
    public void onClick(View v) {

        Statistic.getInstance().clearOnScreen();

        switch (v.getId()) {
            case R.id.change_email_btn: {
                // true opens the input screen in change mode, so a successful change pops back to
                // this screen instead of pushing a new confirm screen.
                pushFragment(EmailInputFragment.newInstance(true));
                break;
            }
            case R.id.mail_btn: {
                goToMail();
                break;
            }
            case R.id.no_mail_btn: {
                showNoMailBlock();
                break;
            }
            case R.id.resend_btn: {
                OapiRequest request = new OapiRequest("meeting.reSendConfirmEmail");
                // Disabled before sending so that repeated taps can't start duplicate requests.
                mResendButton.setEnabled(false);

                request.send(new OapiRequest.OapiCallback() {
                    @Override
                    public void onSuccess(JsonElement response) {
                        // Stops if the fragment was detached while the request ran, since the
                        // Toast and the animations need an activity.
                        if (getActivity() == null) return;
                        Toast.makeText(getActivity(), R.string.email_sended, Toast.LENGTH_SHORT).show();
                        always();
                    }

                    @Override
                    public void onError(OapiRequest.OapiError error) {
                        if (getActivity() == null) return;
                        Toast.makeText(getActivity(), R.string.email_send_error, Toast.LENGTH_SHORT).show();
                        always();
                    }

                    // Both outcomes collapse the block. The resend button stays disabled until the
                    // block is shown again.
                    private void always() {
                        hideNoMailBlock();
                    }
                });
            }
        }
    }

    /**
     * Runs only while the block is hidden. It is the one place where the resend button becomes
     * tappable again after a request.
     */
    private void showNoMailBlock() {

        if (mNoMailBlock.getVisibility() != View.VISIBLE) {
            mNoMailBlock.setVisibility(View.VISIBLE);
            mResendButton.setEnabled(true);

            DisplayMetrics metrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);

            float density = metrics.density;

            // The block fades in and rises from 100 dp below its place. For example, at density
            // 2.0 it starts 200 px lower.
            ObjectAnimator noMailBlockAnimatorAlpha = ObjectAnimator.ofFloat(mNoMailBlock, "alpha", 0f, 1f);
            ObjectAnimator noMailBlockAnimatorY = ObjectAnimator.ofFloat(mNoMailBlock, "translationY", density * 100, 0);
            // With a single target value, the animator runs from the button's current alpha down
            // to 0.
            ObjectAnimator buttonAnimatorAlpha = ObjectAnimator.ofFloat(mMailButton, "alpha", 0);

            buttonAnimatorAlpha.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {}

                @Override
                public void onAnimationEnd(Animator animation) {
                    // GONE after the fade, so the invisible button no longer takes layout space or
                    // receives taps.
                    mMailButton.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationCancel(Animator animation) {}

                @Override
                public void onAnimationRepeat(Animator animation) {}
            });
            buttonAnimatorAlpha.setDuration(200);

            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.setDuration(300);
            // playTogether starts all three animators at the same moment under the set's 300 ms
            // duration.
            animatorSet.playTogether(noMailBlockAnimatorAlpha, noMailBlockAnimatorY, buttonAnimatorAlpha);
            animatorSet.start();
        }
    }

    /**
     * Mirror of showNoMailBlock, and runs only while the block is visible.
     */
    private void hideNoMailBlock() {

        if (mNoMailBlock.getVisibility() == View.VISIBLE) {

            DisplayMetrics metrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
            float density = metrics.density;

            // The button is made visible before animating so that its fade from 0 to 1 can be
            // seen.
            mMailButton.setVisibility(View.VISIBLE);

            // The block fades to 0 and slides 100 dp down from wherever it is. showNoMailBlock
            // sets explicit start values, so the next reveal starts correctly from this end state.
            ObjectAnimator noMailBlockAnimatorAlpha = ObjectAnimator.ofFloat(mNoMailBlock, "alpha", 0);
            ObjectAnimator noMailBlockAnimatorY = ObjectAnimator.ofFloat(mNoMailBlock, "translationY", density * 100);
            ObjectAnimator buttonAnimatorAlpha = ObjectAnimator.ofFloat(mMailButton, "alpha", 0, 1);

            buttonAnimatorAlpha.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {}

                @Override
                public void onAnimationEnd(Animator animation) {
                    // The block turns GONE only when the fade ends, so the slide-out stays
                    // visible.
                    mNoMailBlock.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationCancel(Animator animation) {}

                @Override
                public void onAnimationRepeat(Animator animation) {}
            });
            buttonAnimatorAlpha.setDuration(200);

            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.setDuration(300);
            animatorSet.playTogether(noMailBlockAnimatorAlpha, noMailBlockAnimatorY, buttonAnimatorAlpha);
            animatorSet.start();
        }
    }

    /**
     * Opens mail for the current user's address. The native client is tried only when a Google
     * account with that name is on the device. Any failure there, or no such account, falls
     * through to opening the web mail URL with ACTION_VIEW.
     */
    private void goToMail() {
        String email = CurrentUserManager.getInstance().get().getEmail();

        if (isHasAccountInMailClient(email)) {

            if (openNativeMailClient(email)) {
                return;
            }
        }

        final String siteUrl = getSiteUrlByEmail(email);

        startActivityWithReferrer(new Intent(Intent.ACTION_VIEW, Uri.parse(siteUrl)));
    }

    /**
     * Scans every device account for one whose type contains com.google and whose name equals the
     * email, ignoring case. With no accounts, it returns false.
     */
    private boolean isHasAccountInMailClient(String email) {
        boolean result = false;
        AccountManager accountManager = (AccountManager) getActivity().getSystemService(Context.ACCOUNT_SERVICE);
        Account[] accounts = accountManager.getAccounts();

        for (Account account : accounts) {

            if (account.type.contains("com.google") && account.name.equalsIgnoreCase(email)) {
                result = true;
                break;
            }
        }

        return result;
    }

    /**
     * Finds the apps that handle a mailto: VIEW intent. The first match's launch intent becomes
     * the chooser target, with the email in EXTRA_EMAIL. Each further match that has a launch
     * intent is added as a labeled extra choice, so three matches give one target plus up to two
     * extra entries. Returns true only after the chooser is started, and false when nothing
     * matches or the first app has no launch intent.
     */
    private boolean openNativeMailClient(String email) {
        boolean result = false;
        Uri uri = Uri.parse("mailto:");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        PackageManager packageManager = getActivity().getPackageManager();
        List<ResolveInfo> matches = packageManager.queryIntentActivities(intent, 0);


        if (matches.size() > 0) {

            ResolveInfo resolve = matches.get(0);
            final String packageName = resolve.activityInfo.packageName;

            // A launch intent opens the app's main screen, not a compose screen for the mailto:
            // URI.
            intent = packageManager.getLaunchIntentForPackage(packageName);

            if (intent == null) {
                return result;
            }

            intent.putExtra(Intent.EXTRA_EMAIL, email);

            String title = getString(R.string.mail_client_chooser_title);
            Intent chooser = Intent.createChooser(intent, title);

            if (chooser == null) {
                return result;
            }

            List<LabeledIntent> extraIntentsList = new ArrayList<>();

            // Starts at 1 because match 0 is already the chooser target.
            for (int i = 1; i < matches.size(); i++) {

                resolve = matches.get(i);
                final String pack = resolve.activityInfo.packageName;

                final Intent resolveIntent = packageManager.getLaunchIntentForPackage(pack);
                // Apps without a launcher entry are left out of the chooser.
                if (resolveIntent == null) {
                    continue;
                }
                final LabeledIntent extraIntent = new LabeledIntent(resolveIntent, pack, resolve.loadLabel(packageManager),
                        resolve.icon);

                extraIntentsList.add(extraIntent);
            }

            LabeledIntent[] extraIntents = new LabeledIntent[extraIntentsList.size()];
            extraIntentsList.toArray(extraIntents);

            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, extraIntents);

            startActivityWithReferrer(chooser);

            result = true;
        }

        return result;
    }

    private String getSiteUrlByEmail(String email) {
        String siteUrl;

        //<editor-fold desc="определяем какой урл использовать для почтового провайдера">
        // mail
        if (email.contains("@mail.ru") || email.contains("@mail.ua") || email.contains("@bk.ru") ||
                email.contains("@inbox.ru") || email.contains("@list.ru")) {

            siteUrl = "http://touch.mail.ru";

            // gmail
        } else if (email.contains("@gmail.com") || email.contains("@googlemail.com")) {

            siteUrl = "http://gmail.com";

            // yandex
        } else if (email.contains("@yandex.ru") || email.contains("@ya.ru")) {

            siteUrl = "http://mail.yandex.ru";

        } else if (email.contains("@yandex.com")) {
            // yandex com

            siteUrl = "http://mail.yandex.com";

            // rambler
        } else if (email.contains("@rambler.ru") || email.contains("@lenta.ru") || email.contains("@myrambler.ru") ||
                email.contains("@autorambler.ru") || email.contains("@ro.ru") || email.contains("@r0.ru")) {

            siteUrl = "http://mail-pda.rambler.ru";

            //yahoo
        } else if (email.contains("@yahoo.com")) {

            siteUrl = "https://login.yahoo.com/config/login_verify2";

        } else if (email.contains("@hotmail.com")) {
            //hotmail
            siteUrl = "https://hotmail.com";

        } else if (email.contains("@msn.com")) {
            //msn
            siteUrl = "https://msn.com";

        } else if (email.contains("@tut.by")) {

            siteUrl = "http://mail.tut.by";

        } else {
            // не распознан в предыдущий списке - поэтому открываем урл от домена
            siteUrl = "http://" + email.substring((email.lastIndexOf("@") + 1));
        }
        //</editor-fold>
        return siteUrl;
    }

    /**
     * Replaces the content frame and adds the transaction to the back stack, so Back returns to
     * this screen.
     */
    private void pushFragment(Fragment fragment) {

        getActivity().getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_frame, fragment)
                .addToBackStack(null)
                .commit();
    }
}
