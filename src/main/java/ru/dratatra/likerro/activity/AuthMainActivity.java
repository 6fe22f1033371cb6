package ru.dratatra.likerro.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.gson.JsonObject;

import ru.dratatra.likerro.BaseApp;
import ru.dratatra.likerro.activity.base.BaseActivity;
import ru.dratatra.likerro.adapter.LoginSliderAdapter;
import ru.dratatra.likerro.databinding.ActivityAuthMainBinding;
import ru.dratatra.likerro.databinding.FragmentAuthButtonsBinding;
import ru.dratatra.likerro.oapi.OapiSession;
import ru.dratatra.likerro.social.Social;
import ru.dratatra.likerro.widget.LoginSlider;

/**
 * Auth landing for signed-out users: a slider of three pages, a register button leading to
 * SignUpActivity, an e-mail login leading to SignInActivity and, when the config's socialButtons
 * turns it on ("fb": true), a Facebook login leading to SignUpActivity with the social token.
 * LifecycleHandler checks compare this class's simple name, so it must keep it.
 */
public class AuthMainActivity extends BaseActivity {

    private ActivityAuthMainBinding binding;

    @Override
    public int getLayoutResource() {
        return 0;
    }

    @Override
    public void overrideBinding() {
        binding = ActivityAuthMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding.slider.setAdapter(new LoginSliderAdapter(this));
        binding.slider.setPageTransformer(false, new LoginSlider.PageTransformer());

        FragmentAuthButtonsBinding buttons = FragmentAuthButtonsBinding.inflate(getLayoutInflater(), binding.authButtons, true);
        buttons.btnRegister.setOnClickListener(v -> {
            OapiSession.getInstance().userWasOnLandingPage = 1;
            startActivityWithReferrer(new Intent(this, SignUpActivity.class));
        });
        binding.btnLoginByemail.setOnClickListener(v -> {
            OapiSession.getInstance().userWasOnLandingPage = 2;
            startActivityWithReferrer(new Intent(this, SignInActivity.class));
        });

        JsonObject socialButtons = BaseApp.getSocialButtons();
        if (socialButtons != null && socialButtons.has("fb") && socialButtons.get("fb").getAsBoolean()) {
            buttons.authButtonsWrapper.setVisibility(View.VISIBLE);
            buttons.btnLoginFb.setVisibility(View.VISIBLE);
        }
        buttons.btnLoginFb.setOnClickListener(v -> {
            Social facebook = Social.getInstance(Social.SocialNetwork.FACEBOOK, this);
            // A failed or cancelled login leaves the landing as it is.
            facebook.login(new Social.SocialLoginCallback() {
                @Override
                public void onSuccess(Social.LoginData result) {
                    OapiSession.getInstance().userWasOnLandingPage = OapiSession.USER_COME_FROM_SOCIAL_NETWORK;
                    startActivityWithReferrer(new Intent(AuthMainActivity.this, SignUpActivity.class)
                            .putExtra(SignUpActivity.PARAM_SOCIAL_ID, result.token)
                            .putExtra(SignUpActivity.PARAM_USERNAME, "")
                            .putExtra(SignUpActivity.PARAM_LAST_NAME, ""));
                }

                @Override
                public void onFail(Void error) {
                }
            }, facebook.getRegistrationScopes());
        });
    }
}
