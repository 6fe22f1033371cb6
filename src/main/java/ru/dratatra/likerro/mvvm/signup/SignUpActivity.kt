/*
 * Runs a step-by-step sign-up screen. It reads the gender from the launching intent into the view
 * model, then swaps fragments and updates the progress bar each time the view model's registration
 * state changes. Reaching COMPLETE starts the sign-up request, and CANCEL closes the screen. The
 * auth LiveData drives a loading overlay and an error toast that steps back. On success it stores
 * session data and restarts the app on the welcome screen with a cleared task. Analytics events
 * are sent at start, on back-arrow clicks and at each outcome.
 */
package ru.dratatra.likerro.mvvm.signup

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import cloud.pelnevan.api.PNDTracker
import org.json.JSONObject
import ru.dratatra.likerro.Likerro
import ru.dratatra.likerro.R
import ru.dratatra.likerro.activity.WelcomeActivityExtended
import ru.dratatra.likerro.databinding.ActivitySignupModernBinding
import ru.dratatra.likerro.databinding.FragmentRegistrationInputTypeBinding
import ru.dratatra.likerro.mvvm.base.BaseActivity
import ru.dratatra.likerro.mvvm.base.BaseFragment
import ru.dratatra.likerro.mvvm.network.response.AuthData
import ru.dratatra.likerro.mvvm.repository.AuthRepository
import ru.dratatra.likerro.mvvm.signup.model.Gender
import ru.dratatra.likerro.mvvm.utils.createVM
import ru.dratatra.likerro.oapi.OapiSession
import ru.dratatra.likerro.providers.RateAppConfigProvider
import ru.dratatra.likerro.utils.SharedPrefs
import ru.dratatra.likerro.utils.Statistic
import ru.dratatra.likerro.utils.statistics.StatisticsManager

class SignUpActivity : BaseActivity<ActivitySignupModernBinding>() {
    companion object {
        /**
         * Puts the raw gender string under GENDER_PARAM, and onViewBindingCreated reads it back,
         * so any value other than GENDER_MALE ends up as female.
         */
        fun getIntent(activity: Activity, gender: String): Intent {
            val intent = Intent(activity, SignUpActivity::class.java)
            intent.putExtra(GENDER_PARAM, gender)
            return intent
        }

        const val GENDER_PARAM = "param.gender"
        const val GENDER_MALE = "male"
        const val GENDER_FEMALE = "female"
    }

    override fun inflateViewBinding(layoutInflater: LayoutInflater): ActivitySignupModernBinding {
        return ActivitySignupModernBinding.inflate(layoutInflater)
    }

    /**
     * The factory runs only when no view model exists yet for this activity, so one
     * AuthRepository-backed instance survives configuration changes.
     */
    private val viewmodel by viewModels<SignUpViewModel> { createVM(SignUpViewModel(AuthRepository())) }

    /**
     * Follows deeplinkLiveData: it is true when the latest emitted value is non-empty, and it
     * decides on success whether the stored campaign deeplink is removed.
     */
    private var isDeeplinkSended = false

    /**
     * Only NAME and AGE have fragments, so the step count shown is 2, and other states get no UI
     * change in setStep. The fragment instances are created once and reused on every replace.
     */
    private val stepsMap: HashMap<SignUpViewModel.RegistrationState, BaseFragment<FragmentRegistrationInputTypeBinding>> = hashMapOf(
        SignUpViewModel.RegistrationState.NAME to UsernameRegistrationFragment(),
        SignUpViewModel.RegistrationState.AGE to AgeRegistrationFragment()
    )

    override fun onViewBindingCreated(binding: ActivitySignupModernBinding) {
        super.onViewBindingCreated(binding)
        StatisticsManager.getInstance().send("ACTIVITY_SIGN_UP", "on_start")
        recordEvent("APP_START_STEP_BY_STEP", "sign_up_screen_start")
        Statistic.getInstance().incrementEvent(
            hashMapOf(
                "name" to "enter",
                "place" to "sign_up"
            )
        )

        // Missing extras or a missing gender string leave the view model's gender unset here.
        // "male" maps to MALE, and any other string, such as "Male", maps to FEMALE.
        intent.extras?.let {
            it.getString(GENDER_PARAM)?.let { genderString ->
                viewmodel.setUserData(
                    gender = when (genderString) {
                        GENDER_MALE -> Gender.MALE
                        else -> Gender.FEMALE
                    }
                )
            }
        }
        initProgress()
        binding.backArrow.setOnClickListener {
            // back() returns two step labels that are only logged, to both Statistic and
            // StatisticsManager; nothing in the UI changes directly here.
            val (back, next) = viewmodel.back()

            val map = mapOf<String, String>(
                "current" to back,
                "next" to next
            )

            Statistic.getInstance().incrementEvent(
                hashMapOf(
                    "name" to "click",
                    "place" to "sign_up",
                    "target" to "back_arrow",
                    "current" to back,
                    "next" to next
                )
            )

            StatisticsManager.getInstance().send("ACTIVITY_SIGN_UP", "back_arrow_click", map)
        }
        // The overlay follows loading on every emission. success wins over error, and data is
        // asserted non-null whenever success is true.
        viewmodel.authLiveData.observe(this) { model ->
            toggleProgressOverlay(model.loading)
            if (model.success) {
                handleSuccessRegistration(model.data!!)
            } else if (model.error) {
                showError()
            }
        }
        viewmodel.registrationState.observe(this) { state ->
            setStep(state)
        }
        viewmodel.deeplinkLiveData.observe(this) {
            isDeeplinkSended = it.isNotEmpty()
        }
    }

    private fun initProgress() {
        // With two mapped steps, max is 2 and the text reads step 1 of 2 before any state is
        // observed.
        binding.progress.max = stepsMap.size
        binding.tvProgress.text =
            getString(R.string.edit_onboarding_step, 1, stepsMap.size)
        binding.progress.setProgress(1, true)
    }

    private fun updateProgress(state: SignUpViewModel.RegistrationState) {
        // The enum ordinal serves as the step number, so the shown step depends on
        // RegistrationState's declaration order. For example, ordinal 2 with two steps gives 2 of
        // 2.
        binding.tvProgress.text =
            getString(R.string.edit_onboarding_step, state.ordinal, stepsMap.size)
        binding.progress.setProgress(state.ordinal, true)
    }

    private fun setStep(state: SignUpViewModel.RegistrationState) {
        when (state) {
            // COMPLETE and CANCEL are matched before the map lookup because neither has a
            // fragment.
            SignUpViewModel.RegistrationState.COMPLETE -> {
                register()
            }

            SignUpViewModel.RegistrationState.CANCEL -> {
                finish()
            }

            else -> {
                stepsMap[state]?.let { fragment ->
                    supportFragmentManager.beginTransaction()
                        .replace(binding.content.id, fragment).commit()
                    updateProgress(state)
                }
            }
        }
    }

    private fun register() {
        StatisticsManager.getInstance().send("ACTIVITY_SIGN_UP", "sent")
        viewmodel.signup()
    }

    private fun toggleProgressOverlay(show: Boolean) {
        binding.progressOverlay.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Calls back() so the flow leaves the COMPLETE step after a failure; the returned labels are
     * ignored here.
     */
    private fun showError() {
        StatisticsManager.getInstance().send("ACTIVITY_SIGN_UP", "error")
        Toast.makeText(this, R.string.error_check_connection, Toast.LENGTH_SHORT).show()
        viewmodel.back()
    }

    private fun handleSuccessRegistration(model: AuthData) {
        toggleProgressOverlay(false)
        // A status other than "ok", in any letter case, counts as failure, while a null status
        // passes as success.
        if (model?.status?.let { it.lowercase() != "ok" } == true) {
            showError()
            return
        }
        StatisticsManager.getInstance().send("ACTIVITY_SIGN_UP", "register_success")
        if (isDeeplinkSended) {
            SharedPrefs.getInstance().remove("pnd_user_campaign_deeplink")
        }
        val userId = model.userId
        // Without a userId the tracker call and Likerro.setUserId are skipped, but the tokens and
        // flags below are still stored.
        if (userId != null) {
            var json = JSONObject()
            // JSONObject.put can throw JSONException; the catch lets logSignUp still run with
            // whatever fields were already put.
            try {
                json.put("fs_age", viewmodel.userRegistrationModel.age.toString())
                json.put(
                    "fs_gender",
                    if (viewmodel.userRegistrationModel.gender == Gender.MALE) "m" else "f"
                )
            } catch (ex: Exception) {
                // Fail save
            }
            PNDTracker.getInstance().logSignUp(userId, json)
            Likerro.setUserId(userId)
        }
        SharedPrefs.getPersistInstance().lock("international_frozen")
        model.token?.let {
            OapiSession.getInstance().token = it
        }
        model.refreshToken?.let {
            // The refresh token is stored as a Long.
            SharedPrefs.getInstance().set("refresh_secret", it)
        }
        SharedPrefs.getInstance()["need_show_onboarding"] = true
        val intent = Intent(Likerro.getAppContext(), WelcomeActivityExtended::class.java)
        // CLEAR_TASK with NEW_TASK drops this activity and the rest of the back stack, so Back
        // from the welcome screen cannot return here. NEW_TASK is also needed because the intent
        // is built from the application context.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK

        startActivity(intent)
        RateAppConfigProvider.getInstance().clearShownFlags()
        finish()
    }

    /**
     * The times since app start and since the previous event are bucketed by getTimeDiaposone
     * before sending. The last-event timestamp then moves to now, so the next call measures from
     * this event.
     */
    private fun recordEvent(eventName: String, eventAction: String) {
        val data = HashMap<String, Any>()
        val fromStart = System.currentTimeMillis() - Likerro.getAppStartTime()
        val fromPrevious = System.currentTimeMillis() - Likerro.getLastEventTimestamp()
        data["timestamp_from_start"] = Likerro.getTimeDiaposone(java.lang.Long.valueOf(fromStart))
        data["timestamp_from_previous"] =
            Likerro.getTimeDiaposone(java.lang.Long.valueOf(fromPrevious))
        StatisticsManager.getInstance().send(eventName, eventAction, data)
        Likerro.setLastEventTimestamp(System.currentTimeMillis())
    }
}
