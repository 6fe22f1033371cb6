/*
 * Shows a popup asking the user to connect Instagram. Creating its view sets a persisted lock and
 * counts one display. The connect click, already debounced by its binding, first checks the
 * network and then starts the Instagram login. The login callbacks react only while the fragment
 * is still added: success finishes the host activity, failure re-enables the button.
 */
package ru.dratatra.likerro.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import ru.dratatra.likerro.Likerro;
import ru.dratatra.likerro.R;
import ru.dratatra.likerro.fragment.base.BaseFragment;
import ru.dratatra.likerro.social.Social;
import ru.dratatra.likerro.social.SocialInstagram;
import ru.dratatra.likerro.utils.SharedPrefs;
import ru.dratatra.likerro.utils.Statistic;
import ru.dratatra.likerro.utils.Utils;

public class InstagramPromoPopupFragment extends BaseFragment {

    @BindView(R.id.instagram_promo_connect)
    View igConnect;

    public static InstagramPromoPopupFragment newInstance() {
        return new InstagramPromoPopupFragment();
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_instagram_promo_popup;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs on every view creation, including recreation after a configuration change, so the
        // display counter can rise more than once for one popup.
        SharedPrefs.getPersistInstance().lock("instagram_trial_lock");
        Statistic.getInstance().increment(Statistic.FIELD_IG_PROMO_SHOWED);
    }

    @OnClick(R.id.instagram_promo_connect)
    void connectIg() {
        if (!Utils.isNetworkAvailable(Likerro.getAppContext())) {
            Toast.makeText(getActivity(), R.string.check_internet_connection, Toast.LENGTH_LONG).show();
        } else {
            // Stays disabled during the login so repeated taps cannot start parallel logins. Only
            // failure re-enables it, since success finishes the activity.
            igConnect.setEnabled(false);

            // The cast relies on Social.getInstance returning a SocialInstagram for INSTAGRAM.
            SocialInstagram instagramSocialManager = (SocialInstagram) Social.getInstance(Social.SocialNetwork.INSTAGRAM, getContext());

            instagramSocialManager.login(new SocialInstagram.SocialLoginCallback() {
                @Override
                public void onSuccess(SocialInstagram.LoginData result) {
                    // The callback may arrive after the fragment has left its activity; the check
                    // keeps getActivity() and the view untouched then.
                    if (!isAdded()) {
                        return;
                    }

                    Toast.makeText(getActivity(), R.string.instagram_connect_success, Toast.LENGTH_SHORT).show();
                    getActivity().finish();
                }

                @Override
                public void onFail(Void r) {
                    if (isAdded()) {
                        igConnect.setEnabled(true);
                        Toast.makeText(getActivity(), R.string.instagram_connect_error, Toast.LENGTH_SHORT).show();
                    }
                }
            });

            // Counted when the login starts, not when it succeeds.
            Statistic.getInstance().increment(Statistic.FIELD_IG_CONNECT_CLICKS);
        }
    }
}
