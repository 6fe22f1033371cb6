/*
 * Runs a step-by-step onboarding flow from the screen list in the onboarding config, showing one
 * fragment per welcome or questions screen and ending in the main activity or the VIP screen.
 * onCreate shows the first screen. Each screen then calls onScreenComplete, which advances
 * mFragmentIndex and, after 300 ms, has createNextFragment build the next fragment and
 * nextFragment show it. mScreens is edited in place: onPreferCanceled removes the first questions
 * screen, and a verification screen is dropped unless onStartPhotoUpload was called first. Each
 * screen show and completion is reported to the statistics manager.
 */
package ru.dratatra.likerro.activity.onboarding;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import ru.dratatra.likerro.Likerro;
import ru.dratatra.likerro.R;
import ru.dratatra.likerro.activity.LikerroMainActivity;
import ru.dratatra.likerro.activity.VipStatusActivity;
import ru.dratatra.likerro.adapter.onboarding.OnboardingConfigInstance;
import ru.dratatra.likerro.adapter.onboarding.model.OnboardingScreenItemBase;
import ru.dratatra.likerro.adapter.onboarding.model.OnboardingScreenItemQuestions;
import ru.dratatra.likerro.adapter.onboarding.model.OnboardingScreenItemWelcome;
import ru.dratatra.likerro.fragment.onboarding.ModernOnboardingQuestionsScreenFragment;
import ru.dratatra.likerro.fragment.onboarding.ModernOnboardingWelcomeScreenFragment;
import ru.dratatra.likerro.oapi.OapiRequest;
import ru.dratatra.likerro.utils.SharedPrefs;
import ru.dratatra.likerro.utils.Statistic;
import ru.dratatra.likerro.utils.referrer.ReferrerActivity;
import ru.dratatra.likerro.utils.statistics.StatisticsManager;
import ru.dratatra.likerro.utils.statistics.providers.IStatSendable;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class ModernOnboardingActivity extends ReferrerActivity implements IModernOnboardingActions {

    private OnboardingConfigInstance onboardingConfigInstance;
    /**
     * Screen list read from the config and indexed by mFragmentIndex; createNextFragment and
     * onPreferCanceled remove items from it.
     */
    private List<OnboardingScreenItemBase> mScreens;

    /**
     * Fragments built so far, with one appended per shown screen, so mFragments.get(i) normally
     * belongs to mScreens.get(i); it is null until the first fragment is built.
     */
    private List<Fragment> mFragments;
    private int mFragmentIndex = 0;
    /**
     * Set by onStartPhotoUpload; while it is false, createNextFragment skips a verification
     * screen.
     */
    private boolean isAvatarStartUpload = false;
    /**
     * Preferences from onPreferChosen, passed to every questions screen built later; null until a
     * choice is made.
     */
    private List<String> mPrefers = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modern_onboarding);
        onboardingConfigInstance = OnboardingConfigInstance.getInstance();
        mScreens = onboardingConfigInstance.getOnboardingScreens();
        // With no screens there is nothing to show, so the flow goes straight to the main screen.
        if (mScreens == null || mScreens.isEmpty()) {
            finishOnboarding();
        } else {
            boolean isScreenAdded = createNextFragment();
            // This checks the list as well as createNextFragment's result: a VIP first screen adds
            // no fragment and leaves onActivityResult to open the main screen.
            if (mFragments != null && !mFragments.isEmpty()) {
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

                fragmentTransaction.replace(R.id.main_container, mFragments.get(mFragmentIndex)).commitAllowingStateLoss();
                OnboardingScreenItemBase screen = mScreens.get(mFragmentIndex);
                HashMap<String, Object> eventData = new HashMap<>();

                // The event value is the lowercased screen type name, e.g. WELCOME is sent as
                // welcome.
                eventData.put("show", screen.getScreenType().name().toLowerCase());
                StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ONBOARDING", "screen_section", eventData);

                HashMap<String, String> params = new HashMap<>();
                params.put("name", "enter");
                params.put("place", "onboarding");
                params.put("version", String.valueOf(OnboardingConfigInstance.getInstance().getVersion()));
                Statistic.getInstance().incrementEvent(params);
            } else if (!isScreenAdded) {
                finishOnboarding();
            }
        }
    }

    private boolean createNextFragment() {
        List<Fragment> newFragments = new ArrayList<>();

        // Past the last screen; callers treat false as the end of onboarding.
        if (mFragmentIndex >= mScreens.size()) {
            return false;
        }

        // Если это был экран с аватаркой, а фоточка так и не загрузилась в настройках - скипаем этот экран
        if (mScreens.get(mFragmentIndex).getScreenType() == OnboardingScreenItemBase.SCREEN_TYPE.VERIFICATION && !isAvatarStartUpload) {
            // A verification screen that is also the last screen has nothing after it, so the flow
            // ends instead. E.g. with 3 screens and index 2, 2 + 1 >= 3 returns false.
            if (mFragmentIndex + 1 >= mScreens.size()) {
                return false;
            }
            // Removing shifts the following screen into mFragmentIndex, so the same index is read
            // next.
            mScreens.remove(mFragmentIndex);
        }

        OnboardingScreenItemBase nextScreen = mScreens.get(mFragmentIndex);
        boolean isNextScreenAdded;

        // VIP counts as added although it builds no fragment. Screen types without a case return
        // false, which ends onboarding.
        switch (nextScreen.getScreenType()) {
            case WELCOME:
                newFragments.add(ModernOnboardingWelcomeScreenFragment.newInstance((OnboardingScreenItemWelcome) nextScreen));
                isNextScreenAdded = true;
                break;

            case QUESTIONS:
                newFragments.add(ModernOnboardingQuestionsScreenFragment.newInstance((OnboardingScreenItemQuestions) nextScreen, mPrefers));
                isNextScreenAdded = true;
                break;

            case VIP:
                startVipActivity();
                isNextScreenAdded = true;
                break;

            default:
                isNextScreenAdded = false;
        }

        if (!isNextScreenAdded) {
            return false;
        }

        if (mFragments == null) {
            mFragments = new ArrayList<>();
        }

        mFragments.addAll(newFragments);
        return true;
    }

    /**
     * The index advances before the delay, so any call made within the 300 ms already sees the
     * next screen's slot. Timer errors are ignored.
     */
    private void animateScreen() {
        mFragmentIndex++;

        Observable.timer(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    nextFragment();
                }, throwable -> {

                });
    }

    /**
     * A null list means onCreate showed no fragment, so the flow ends here.
     */
    private void nextFragment() {
        if (mFragments != null) {
            if (!createNextFragment()) {
                finishOnboarding();
                return;
            }

            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager
                    .beginTransaction()
                    .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left);

            // createNextFragment appends at most one fragment, so the last element is the one
            // added most recently.
            int fragmentId = mFragments.size() - 1;
            fragmentTransaction.replace(R.id.main_container, mFragments.get(fragmentId)).commitAllowingStateLoss();

            OnboardingScreenItemBase screen = mScreens.get(mFragmentIndex);
            HashMap<String, Object> eventData = new HashMap<>();
            eventData.put("show", screen.getScreenType().name().toLowerCase());
            StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ONBOARDING", "screen_section", eventData);
        } else {
            finishOnboarding();
        }
    }

    /**
     * Saves the finished flag and clears the show flag in shared preferences, then opens the main
     * activity and closes this one.
     */
    private void finishOnboarding() {
        SharedPrefs.getInstance().set("onboardingFinished", true);
        SharedPrefs.getInstance().remove("need_show_onboarding");

        Intent intent = new Intent(this, LikerroMainActivity.class);

        startActivityWithReferrer(intent);
        finish();
    }

    @Override
    public void onScreenComplete() {
        // Returns quietly when the index is past the screen list or the fragment list, e.g. when a
        // completion call arrives after the final screen.
        if (mFragmentIndex >= mScreens.size()) {
            return;
        }

        OnboardingScreenItemBase screen = mScreens.get(mFragmentIndex);
        if (mFragmentIndex >= mFragments.size()) {
            return;
        }

        Fragment currentFragment = mFragments.get(mFragmentIndex);
        // Only a finished questions screen triggers the config request.
        if (currentFragment instanceof ModernOnboardingQuestionsScreenFragment) {
            requestGetConfig();
        }

        HashMap<String, Object> eventData = new HashMap<>();
        eventData.put("complete", screen.getScreenType().name().toLowerCase());
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ONBOARDING", "screen_section", eventData);

        animateScreen();
    }

    /**
     * Sends meeting.getConfig with build 336, plus the advertising id when one is known. On
     * success the ignorePushFromWebsocket value is saved in shared preferences; errors are
     * ignored.
     */
    private void requestGetConfig() {
        OapiRequest.Parameters parameters = new OapiRequest.Parameters();
        parameters.put("build", 336);

        if (Likerro.getGoogleAid() != null) {
            parameters.put("adv_id", Likerro.getGoogleAid());
        }

        OapiRequest request = new OapiRequest("meeting.getConfig", parameters);
        request.send(new OapiRequest.OapiCallbackObject() {
            @Override
            public void onSuccess(JsonObject response) {
                if (response.has("feed") && response.get("feed").isJsonObject()) {
                    JsonObject feedObj = response.getAsJsonObject("feed");
                }

                // The primitive check makes sure getAsBoolean is not called on an object or array.
                if (response.has("ignorePushFromWebsocket") && response.get("ignorePushFromWebsocket").isJsonPrimitive()) {
                    SharedPrefs.getInstance().set("ignorePushFromWebsocket", response.get("ignorePushFromWebsocket").getAsBoolean());
                }

                if (response.has("websocket") && response.get("websocket").isJsonObject()
                        && response.get("websocket").getAsJsonObject().has("push")) {
                    JsonObject pushData = response.get("websocket").getAsJsonObject().get("push").getAsJsonObject();
                    if (pushData.has("denyList")) {
                        Type deniedPushesType = new TypeToken<List<Integer>>() {}.getType();
                        List<Integer> deniedPushes = new Gson().fromJson(pushData.get("denyList"), deniedPushesType);
                    }
                }
            }

            @Override
            public void onError(OapiRequest.OapiError error) {

            }
        });
    }

    @Override
    public void onPreferChosen(List<String> prefers) {
        // The list is kept for questions screens built later. One stats event is sent per chosen
        // item, so an empty list sends none.
        mPrefers = prefers;

        for (String prefer : prefers) {
            HashMap<String, Object> eventData = new HashMap<>();
            eventData.put("answers", prefer);
            StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ONBOARDING", "prefers_screen", eventData);
        }
    }

    @Override
    public void onPreferCanceled() {
        // Only the first questions screen is removed, and the break stops iteration right after
        // the removal. With no questions screen, only the cancel event is sent.
        for (Iterator<OnboardingScreenItemBase> iterator = mScreens.iterator(); iterator.hasNext(); ) {
            if (iterator.next() instanceof OnboardingScreenItemQuestions) {
                iterator.remove();
                break;
            }
        }
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ONBOARDING", "prefers_screen_canceled");
    }

    @Override
    public void onStartPhotoUpload() {
        // Only the flag is set here; createNextFragment reads it when it reaches a verification
        // screen.
        isAvatarStartUpload = true;
    }

    /**
     * Marks onboarding as finished before opening the VIP screen with source 33 and request code
     * 0; onActivityResult handles its result.
     */
    private void startVipActivity() {
        SharedPrefs.getInstance().set("onboardingFinished", true);
        SharedPrefs.getInstance().remove("need_show_onboarding");

        Intent intent = new Intent(this, VipStatusActivity.class);
        intent.putExtra("VipStatusActivity.EXTRA_SOURCE", 33);
        startActivityForResultWithReferrer(intent, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Whatever the request code, result code or data, the main activity is opened and
        // onboarding closes.
        super.onActivityResult(requestCode, resultCode, data);

        Intent intent = new Intent(this, LikerroMainActivity.class);
        startActivityWithReferrer(intent);
        finish();
    }
}
