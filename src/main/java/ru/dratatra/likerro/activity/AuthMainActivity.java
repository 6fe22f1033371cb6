package ru.dratatra.likerro.activity;

import android.content.Intent;
import android.os.Bundle;

import ru.dratatra.likerro.activity.base.BaseActivity;
import ru.dratatra.likerro.adapter.LoginSliderAdapter;
import ru.dratatra.likerro.databinding.ActivityAuthMainBinding;
import ru.dratatra.likerro.databinding.FragmentAuthButtonsBinding;
import ru.dratatra.likerro.oapi.OapiSession;
import ru.dratatra.likerro.widget.LoginSlider;

/**
 * Auth landing for signed-out users: a slider of three pages, a register button leading to
 * SignUpActivity and an e-mail login leading to SignInActivity. LifecycleHandler checks compare
 * this class's simple name, so it must keep it.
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
    }
}
