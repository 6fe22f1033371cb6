/*
 * Shows a run of profile questions as child fragments inside one onboarding screen, with a step
 * label, a progress bar and skip controls. init builds one child per supported question and shows
 * the first. Each save (onSave, then saveData and the server call) or skip moves currentIndex
 * forward and, after a short delay, swaps in the next child. Past the last child, or when the
 * whole section is closed, the host's onScreenComplete is called. The host context must implement
 * IModernOnboardingActions, and the bound views are valid only between onCreateView and
 * onDestroyView.
 */
package ru.dratatra.likerro.fragment.onboarding;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import ru.dratatra.likerro.Likerro;
import ru.dratatra.likerro.R;
import ru.dratatra.likerro.activity.onboarding.IModernOnboardingActions;
import ru.dratatra.likerro.adapter.onboarding.OnboardingItemScreenListener;
import ru.dratatra.likerro.adapter.onboarding.model.OnboardingQuestionItemBase;
import ru.dratatra.likerro.adapter.onboarding.model.OnboardingScreenItemQuestions;
import ru.dratatra.likerro.fragment.onboarding.viewholders.ModernOnboardingEditableBasicInfoItemFragment;
import ru.dratatra.likerro.oapi.OapiRequest;
import ru.dratatra.likerro.utils.statistics.StatisticsManager;
import ru.dratatra.likerro.utils.statistics.providers.IStatSendable;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class ModernOnboardingQuestionsScreenFragment extends Fragment implements OnboardingItemScreenListener {

    private static final String PARAM_CONFIG = "ModernOnboardingQuestionsScreenFragment.PARAM_CONFIG";
    private static final String PARAM_PREFERS = "ModernOnboardingQuestionsScreenFragment.PARAM_PREFERS";

    /**
     * Use this rather than the public constructor: that one leaves the config and arguments null,
     * so onCreateView ends the screen at once.
     */
    public static ModernOnboardingQuestionsScreenFragment newInstance(OnboardingScreenItemQuestions baseScreenConfig, List<String> prefers) {
        return new ModernOnboardingQuestionsScreenFragment(baseScreenConfig, prefers);
    }

    @BindView(R.id.tvStepOnboarding)
    TextView tvStepOnboarding;

    @BindView(R.id.progressOnboarding)
    ProgressBar progressOnboarding;

    @BindView(R.id.tvSkip)
    TextView tvSkip;

    @BindView(R.id.rlBlocker)
    RelativeLayout rlBlocker;

    @BindView(R.id.next_section_btn)
    ImageView nextSectionBtn;

    /**
     * Set in onCreateView and used in onDestroyView to null the bound views; the null checks on
     * views elsewhere guard callbacks that arrive after that.
     */
    private Unbinder mUnbinder;

    private OnboardingScreenItemQuestions mQuestionsScreenConfig;
    private IModernOnboardingActions mOnboardingActionsCallback;

    /**
     * Child question fragments in display order; the child at index i belongs to the question id
     * at index i in mQuestionsIds.
     */
    private List<Fragment> mOnboardingList;
    /**
     * Question ids sent with the skip and close statistics events, filled in step with
     * mOnboardingList.
     */
    private List<Integer> mQuestionsIds;
    /**
     * Passed to getPreferQuestions to choose the questions shown; it may be null.
     */
    private List<String> mPrefersList;
    /**
     * Index of the child on screen, starting at 0; it may reach mOnboardingList.size(), which
     * nextFragment treats as the end of this screen.
     */
    private int currentIndex;

    public ModernOnboardingQuestionsScreenFragment() {
    }

    /**
     * Config and prefers are set in fields here and kept in the arguments, from which onCreateView
     * reads them back when the system re-creates the fragment through the public no-arg constructor.
     */
    private ModernOnboardingQuestionsScreenFragment(OnboardingScreenItemQuestions baseScreenConfig, List<String> prefers) {
        mQuestionsScreenConfig = baseScreenConfig;
        mPrefersList = prefers;
        Bundle args = new Bundle();
        args.putSerializable(PARAM_CONFIG, baseScreenConfig);
        // Copied into an ArrayList because the bundle stores only ArrayList<String>; a null list
        // stays null.
        args.putStringArrayList(PARAM_PREFERS, prefers == null ? null : new ArrayList<>(prefers));
        setArguments(args);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Throws ClassCastException if the host does not implement IModernOnboardingActions, which
        // every screen-complete call relies on.
        mOnboardingActionsCallback = (IModernOnboardingActions) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.activity_user_profile_onboarding, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        // Fields are set on the first creation; after a re-creation they are empty and come back
        // from the bundle.
        if (mQuestionsScreenConfig == null && getArguments() != null) {
            mQuestionsScreenConfig = (OnboardingScreenItemQuestions) getArguments().getSerializable(PARAM_CONFIG);
            mPrefersList = getArguments().getStringArrayList(PARAM_PREFERS);
        }
        // Without a config there is nothing to show, so the host is told to move on and no view is
        // returned.
        if (mQuestionsScreenConfig == null) {
            if (mOnboardingActionsCallback != null) {
                mOnboardingActionsCallback.onScreenComplete();
            }

            return null;
        }

        // Runs after binding, since init uses the bound views.
        init();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    private void init() {
        fillOnboarding(mQuestionsScreenConfig.getPreferQuestions(mPrefersList));

        // Each question takes 5 progress units, so 4 questions give a max of 20 and updateInfo
        // adds 5 per step.
        progressOnboarding.setMax(mOnboardingList.size() * 5);
        progressOnboarding.setProgress(0);

        updateInfo();

        tvSkip.setOnClickListener(v -> {
            // The bounds check stops a late tap after the last step from reading past
            // mQuestionsIds.
            if (mQuestionsIds != null && currentIndex < mQuestionsIds.size() && currentIndex >= 0) {
                // Controls stay disabled, and the current child locked, until nextFragment shows
                // the next child, so a disabled button ignores taps during the delay and one tap
                // skips one question.
                toogleControlButtons(false);

                Map tmpMap = new HashMap();
                tmpMap.put("question", mQuestionsIds.get(currentIndex));
                tmpMap.put("source", "onboarding");
                StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_MY_PROFILE",
                        "extend_skip_clicked", tmpMap);

                animateScreen();
            }
        });

        // commitAllowingStateLoss avoids an exception if the state was already saved, at the cost
        // that the transaction may be lost.
        getChildFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left)
                .replace(R.id.upload_photo_rv, mOnboardingList.get(currentIndex))
                .commitAllowingStateLoss();
        toogleControlButtons(true);

        if (nextSectionBtn != null) {
            nextSectionBtn.setOnClickListener(this::handleSkipSectionAction);
        }
    }

    /**
     * Only the string, range and selector types get a child; any other type is dropped from both
     * lists, so the step count covers only those three kinds.
     */
    private void fillOnboarding(List<OnboardingQuestionItemBase> tmpOnboardingList) {
        if (mOnboardingList == null) mOnboardingList = new ArrayList<>();
        if (mQuestionsIds == null) mQuestionsIds = new ArrayList<>();

        for (OnboardingQuestionItemBase itemBase : tmpOnboardingList) {
            switch (itemBase.getType()) {
                case "string":
                case "range":
                case "selector": {
                    mQuestionsIds.add(itemBase.getId());
                    mOnboardingList.add(ModernOnboardingEditableBasicInfoItemFragment.newInstance(itemBase, this));
                }
                break;
            }
        }
    }

    /**
     * Leaves the whole question screen from any step, logging which question was open when it was
     * closed.
     */
    private void handleSkipSectionAction(View view) {
        HashMap tmpMap = new HashMap();
        tmpMap.put("source", "onboarding");
        tmpMap.put("question", mQuestionsIds.get(currentIndex));

        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_MY_PROFILE",
                "extend_questions_close", tmpMap);

        //просто переходим к следующему экрану, обнволения не делаем.
        if (mOnboardingActionsCallback != null) {
            mOnboardingActionsCallback.onScreenComplete();
        }
    }

    /**
     * Disabling also calls onLock on the current child when it implements
     * LockableOnboardingFragment; enabling only re-enables the two buttons. The view null checks
     * cover calls after onDestroyView, such as a late server reply.
     */
    private void toogleControlButtons(boolean enable) {
        if (!enable) {
            if (mOnboardingList.get(currentIndex) instanceof LockableOnboardingFragment) {
                ((LockableOnboardingFragment) mOnboardingList.get(currentIndex)).onLock();
            }
        }

        if (nextSectionBtn != null) {
            nextSectionBtn.setEnabled(enable);
        }

        if (tvSkip != null) {
            tvSkip.setEnabled(enable);
        }
    }

    /**
     * The index is advanced before the 300 ms wait, so nextFragment sees the new one; timer errors
     * are ignored.
     */
    private void animateScreen() {
        currentIndex ++;

        Observable.timer(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> nextFragment(),
                        throwable -> {
                        });
    }

    /**
     * Same delayed switch as animateScreen(), but it jumps to the given index instead of the next
     * one.
     */
    private void animateScreen(int initialIndex) {
        currentIndex = initialIndex;

        Observable.timer(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> nextFragment(),
                        throwable -> {
                        });
    }

    /**
     * Shows the child at currentIndex and re-enables the controls. Once the index has passed the
     * last child, it ends this screen through the host instead.
     */
    private void nextFragment() {
        if (mOnboardingList != null && currentIndex < mOnboardingList.size()) {
            updateInfo();

            getChildFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left)
                    .replace(R.id.upload_photo_rv, mOnboardingList.get(currentIndex))
                    .commitAllowingStateLoss();
            toogleControlButtons(true);
        } else {
            //переход на следущий скрин
            if (mOnboardingActionsCallback != null) {
                mOnboardingActionsCallback.onScreenComplete();
            }
        }
    }

    private void updateInfo() {
        tvStepOnboarding.setVisibility(View.VISIBLE);
        // The step label is 1-based: index 2 of 5 questions reads as step 3 of 5 in the
        // edit_onboarding_step format.
        tvStepOnboarding.setText(String.format(getString(R.string.edit_onboarding_step),
                currentIndex + 1,
                mOnboardingList.size()));

        // Animates from the current progress to the end of this step. For example, index 1 goes to
        // 10 over 200 ms. Frames that come after the view is gone (the screen replaced at once, as
        // on a re-creation) are dropped.
        ValueAnimator progressAnimator = ValueAnimator.ofInt(progressOnboarding.getProgress(), (currentIndex + 1) * 5);
        progressAnimator.setDuration(200);
        progressAnimator.setInterpolator(new AccelerateInterpolator());
        progressAnimator.addUpdateListener(animation -> {
            if (progressOnboarding != null) {
                progressOnboarding.setProgress((int) animation.getAnimatedValue());
            }
        });
        progressAnimator.start();
    }

    @Override
    public void onSave(String dataKey, String dataValue, JsonObject dataJson, OnSaveComplitionListener listener) {

    }

    @Override
    public void onSave(String dataKey, String dataValue) {
        saveData(dataKey, dataValue, null);
    }

    @Override
    public void onSave(String dataKey, String dataValue, OnSaveComplitionListener listener) {
        saveData(dataKey, dataValue, listener);
    }

    @Override
    public void onPhotoUploadAction(UPLOAD_STATE state) {

    }

    /**
     * Called by the child question fragments through onSave with the answered field's key and
     * value. Controls stay disabled and the blocker stays shown until the server replies.
     */
    private void saveData(String dataKey, String dataValue, OnSaveComplitionListener listener) {
        toogleControlButtons(false);
        rlBlocker.setVisibility(View.VISIBLE);


        OapiRequest.Parameters parameters = new OapiRequest.Parameters();
        parameters.put("subtype", dataKey);
        parameters.put("value", dataValue);

        // On success the screen advances; on error it stays on the same question, so it can be
        // answered again or skipped.
        new OapiRequest("user.updateMyInfo", parameters, 2).send(new OapiRequest.OapiCallbackArray() {
            @Override
            public void onSuccess(JsonArray response) {
                // A null view field means the view was destroyed before the reply, so nothing is
                // hidden or advanced.
                if (rlBlocker == null) {
                    return;
                }
                rlBlocker.setVisibility(View.GONE);
                //переход на следущий скрин
                animateScreen();
            }

            @Override
            public void onError(OapiRequest.OapiError error) {
                // The child hears of the failure before the blocker is hidden and the controls
                // come back.
                if (listener != null) {
                    listener.onError();
                }

                if (rlBlocker != null) {
                    rlBlocker.setVisibility(View.GONE);
                }

                // Uses the application context, so the toast can be shown even if this fragment is
                // already detached.
                Toast.makeText(Likerro.getAppContext(), R.string.check_internet_connection, Toast.LENGTH_LONG).show();
                toogleControlButtons(true);
            }
        });
    }
}
