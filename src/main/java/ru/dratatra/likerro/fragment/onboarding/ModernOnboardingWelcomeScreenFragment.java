/*
 * Shows the opening onboarding screen from a welcome config: a title, a text and a start button
 * whose labels come from the config. Pressing start, or having no config at all, calls the host's
 * onScreenComplete, which moves the flow on. The config is also kept in the arguments bundle so it
 * survives re-creation, and the host context must implement IModernOnboardingActions.
 */
package ru.dratatra.likerro.fragment.onboarding;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import ru.dratatra.likerro.R;
import ru.dratatra.likerro.activity.onboarding.IModernOnboardingActions;
import ru.dratatra.likerro.adapter.onboarding.model.OnboardingScreenItemWelcome;

public class ModernOnboardingWelcomeScreenFragment extends Fragment {

    private static final String PARAM_CONFIG = "ModernOnboardingWelcomeScreenFragment.PARAM_CONFIG";

    /**
     * Use this rather than the public constructor, which leaves no config and makes the screen end
     * itself as soon as its view is created.
     */
    public static ModernOnboardingWelcomeScreenFragment newInstance(OnboardingScreenItemWelcome baseScreenConfig) {
        return new ModernOnboardingWelcomeScreenFragment(baseScreenConfig);
    }

    private OnboardingScreenItemWelcome mWelcomeScreenConfig;
    private IModernOnboardingActions mOnboardingActionsCallback;

    public ModernOnboardingWelcomeScreenFragment() {
    }

    /**
     * The config is kept in the arguments too, from which onCreateView reads it back when the
     * system re-creates the fragment through the public no-arg constructor.
     */
    private ModernOnboardingWelcomeScreenFragment(OnboardingScreenItemWelcome baseScreenConfig) {
        mWelcomeScreenConfig = baseScreenConfig;
        Bundle args = new Bundle();
        args.putSerializable(PARAM_CONFIG, baseScreenConfig);
        setArguments(args);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Throws ClassCastException if the host does not implement IModernOnboardingActions.
        mOnboardingActionsCallback = (IModernOnboardingActions) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.modern_onboarding_start_view, container, false);
        // The field is empty after a re-creation through the no-arg constructor, so the config is
        // read back from the bundle.
        if (mWelcomeScreenConfig == null && getArguments() != null) {
            mWelcomeScreenConfig = (OnboardingScreenItemWelcome) getArguments().getSerializable(PARAM_CONFIG);
        }

        // No config means nothing to show: the host moves on and no view is returned.
        if (mWelcomeScreenConfig == null) {
            if (mOnboardingActionsCallback != null) {
                mOnboardingActionsCallback.onScreenComplete();
            }

            return null;
        }

        viewInit(view);
        return view;
    }

    private void viewInit(View view) {
        TextView tvBigTitle = view.findViewById(R.id.onboarding_start_title);
        TextView tvParams = view.findViewById(R.id.onboarding_start_subtitle);
        TextView btnStart = view.findViewById(R.id.onboarding_start_btn);

        // Each text is set only when both the view and its config value exist; otherwise the
        // layout's own text stays.
        if (tvBigTitle != null && mWelcomeScreenConfig.getHeaderTitle() != null) {
            tvBigTitle.setText(mWelcomeScreenConfig.getHeaderTitle());
        }

        if (tvParams != null && mWelcomeScreenConfig.getText() != null) {
            tvParams.setText(mWelcomeScreenConfig.getText());
        }

        if (btnStart != null && mWelcomeScreenConfig.getButtonText() != null) {
            btnStart.setText(mWelcomeScreenConfig.getButtonText());
        }

        // The start button only tells the host this screen is done; it saves nothing.
        btnStart.setOnClickListener(this::onStartClick);
    }

    private void onStartClick(View view) {
        if (mOnboardingActionsCallback != null) {
            mOnboardingActionsCallback.onScreenComplete();
        }
    }
}
