/*
 * Shows the sign-in/sign-up landing screen and logs analytics when it opens, then sends the user
 * to sign-up with a chosen gender or to sign-in. BaseActivity calls the setup hook, which sends
 * the start events and wires the two gender buttons and the login button. Both exits set
 * OapiSession.userWasOnLandingPage (1 for sign-up, 2 for login) and bump Statistic counters.
 * recordEvent shares timing state with Likerro: it reads the app start time and the last event
 * timestamp, then moves the latter forward, so each call measures the gap since the previous
 * recorded event.
 */
package ru.dratatra.likerro.mvvm.auth

import android.content.Intent
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import ru.dratatra.likerro.Likerro
import ru.dratatra.likerro.activity.SignInActivity
import ru.dratatra.likerro.databinding.ActivityAuthBinding
import ru.dratatra.likerro.mvvm.base.BaseActivity
import ru.dratatra.likerro.mvvm.signup.SignUpActivity
import ru.dratatra.likerro.oapi.OapiSession
import ru.dratatra.likerro.utils.Statistic
import ru.dratatra.likerro.utils.statistics.StatisticsManager

class AuthActivity : BaseActivity<ActivityAuthBinding>() {

  override fun inflateViewBinding(layoutInflater: LayoutInflater) = ActivityAuthBinding.inflate(layoutInflater)

  /**
   * BaseActivity.onCreate calls this after setContentView, so the views are attached. It runs
   * again whenever the activity is recreated, which resends the start events.
   */
  override fun onViewBindingCreated(binding: ActivityAuthBinding) {
    super.onViewBindingCreated(binding)

    StatisticsManager.getInstance().send("ACTIVITY_AUTH_MAIN", "on_start")

    // The same name and action are sent twice: here with no parameters, and below through
    // recordEvent with timing parameters, which also moves the last-event timestamp.
    StatisticsManager.getInstance().send("APP_START_STEP_BY_STEP", "auth_screen_start_08")
    recordEvent("APP_START_STEP_BY_STEP", "auth_screen_start_08")

    Statistic.getInstance().incrementEvent(
      hashMapOf("name" to "enter", "place" to "auth_main")
    )

    binding.buttonFemaleGender.setOnClickListener { handleGenderBtn(true) }
    binding.buttonMaleGender.setOnClickListener { handleGenderBtn(false) }
    binding.loginBtn.setOnClickListener { handleLoginBtn() }
    // LinkMovementMethod makes link spans in the agreement text respond to taps.
    binding.agreementText.movementMethod = LinkMovementMethod.getInstance()
  }

  /**
   * isFemaleClick selects "female" or "male", and that string goes both into the click event and
   * to SignUpActivity.
   */
  private fun handleGenderBtn(isFemaleClick: Boolean) {
    recordEvent("APP_START_STEP_BY_STEP", "auth_screen_prepare_sign_up")
    Statistic.getInstance().increment(Statistic.FIELD_LANDING_TO_REGISTRATION)

    // Counted in addition to the one above, and only in the first session or on the first day.
    if (Statistic.getInstance().isFirstSession) {
      Statistic.getInstance().increment(Statistic.FIELD_LANDING_TO_REGISTRATION_FIRST_SESSION)
    }
    if (Statistic.getInstance().isFirstDay) {
      Statistic.getInstance().increment(Statistic.FIELD_LANDING_TO_REGISTRATION_FIRST_DAY)
    }
    // 1 marks the sign-up path; handleLoginBtn sets 2 for the login path.
    OapiSession.getInstance().userWasOnLandingPage = 1
    StatisticsManager.getInstance().send("ACTIVITY_AUTH_MAIN", "gender_click")

    Statistic.getInstance().incrementEvent(
      hashMapOf(
        "name" to "click",
        "place" to "auth_main",
        "target" to "gender_btn",
        "gender" to if (isFemaleClick) "female" else "male",
      )
    )

    startActivity(
      SignUpActivity.getIntent(this, if (isFemaleClick) "female" else "male")
    )
  }

  /**
   * This path starts the next screen before marking the session, and sends no recordEvent or
   * StatisticsManager event.
   */
  private fun handleLoginBtn() {
    startActivity(Intent(this, SignInActivity::class.java))
    OapiSession.getInstance().userWasOnLandingPage = 2
    Statistic.getInstance().increment(Statistic.FIELD_LANDING_TO_LOGIN)
  }

  /**
   * For example, if the app started at 1000 ms, the last event was at 4000 ms and now is 5000 ms,
   * the gaps are 4000 and 1000. Each gap passes through Likerro.getTimeDiaposone before it is
   * sent.
   */
  private fun recordEvent(eventName: String, eventAction: String) {
    val params: MutableMap<String, Any> = HashMap()

    val timestampFromStart = System.currentTimeMillis() - Likerro.getAppStartTime()
    val timestampFromPrev = System.currentTimeMillis() - Likerro.getLastEventTimestamp()

    params["timestamp_from_start"] = Likerro.getTimeDiaposone(timestampFromStart)
    params["timestamp_from_previous"] = Likerro.getTimeDiaposone(timestampFromPrev)

    StatisticsManager.getInstance().send(eventName, eventAction, params)

    // This runs after sending so the next call measures from this event. The clock is read again
    // here, so the value can be slightly later than the one used above.
    Likerro.setLastEventTimestamp(System.currentTimeMillis())
  }
}
