/*
 * Builds a banner widget that inflates its own layout, starts hidden and is set up by initState
 * with a placement type and a host context. In the messenger placement, AIAssistantTest decides
 * whether it shows, and it offers a close icon and a button. In the profile placement, it shows a
 * switch while the feature is on and the button otherwise. Tapping the banner while the feature is
 * off opens AIAssistantActivity with the placement name as an extra. Toggling the switch hands the
 * new state to AIAssistantTest, whose callback logs a statistic and reruns initState to refresh
 * the layout.
 */
package ru.dratatra.likerro.widget

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import by.kirich1409.viewbindingdelegate.viewBinding
import com.safedk.android.utils.Logger
import ru.dratatra.likerro.R
import ru.dratatra.likerro.activity.AIAssistantActivity
import ru.dratatra.likerro.databinding.ViewAiAssistantBinding
import ru.dratatra.likerro.utils.SharedPrefs
import ru.dratatra.likerro.utils.Statistic
import ru.dratatra.likerro.utils.tests.AIAssistantTest

class AIAssistantView : ConstraintLayout {

    enum class Type {
        messenger, profile
    }

    private val viewBinding by viewBinding(ViewAiAssistantBinding::bind)
    /**
     * Defaults to messenger; tags both the launch intent and every statistic event.
     */
    private var mType: Type = Type.messenger
    /**
     * Stays null until initState runs, and the click handler builds its intent from it, so
     * initState should come before any tap.
     */
    private var mActivity: Context? = null

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attr: AttributeSet? = null) : super(context, attr) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView()
    }

    private fun initView() {
        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
            R.layout.view_ai_assistant,
            this,
            true
        )
        // Hidden until initState decides whether to show it.
        visibility = View.GONE

        // The starting switch state mirrors the feature flag; initState sets it again for the
        // profile placement.
        viewBinding.swEnable.isChecked = AIAssistantTest.state

        viewBinding.ivClose.setOnClickListener {
            AIAssistantTest.hideBanner()
            SharedPrefs.getInstance().edit().putBoolean("AiBannerStatePrefsKey", false)
            visibility = View.GONE
        }

        // Launches only while the feature is off, and only when the stored context is an
        // AppCompatActivity.
        viewBinding.root.setOnClickListener {

            if (!AIAssistantTest.state) {
                val intent = Intent(mActivity, AIAssistantActivity::class.java)
                // Sends the enum name, "messenger" or "profile", as the source.
                intent.putExtra(KEY_AI_SOURCE_STATE, mType.name)

                val activity = mActivity
                if (activity != null && activity is AppCompatActivity) {
                    startActivityIfNotNull(activity, intent)
                }
            }
        }


    }

    /**
     * Same as calling the three-argument form with force set to false.
     */
    fun initState(type: Type, activity: Context) {
        initState(type,activity, false)
    }

    fun initState(type: Type, activity: Context, force:Boolean) {

        mType = type
        mActivity = activity

        if (type == Type.messenger) {
            visibility = if (AIAssistantTest.isShowInMessenger(force)) View.VISIBLE else View.GONE

            viewBinding.ivClose.visibility = View.VISIBLE
            viewBinding.swEnable.visibility = View.GONE
            viewBinding.btn.visibility = View.VISIBLE

            // Logs a view each time a call leaves the banner visible, so repeated calls log
            // repeated views.
            if (visibility == View.VISIBLE) {
                sendStats("ai_assistant_widget_viewed")
            }

            // Runs even when the banner stays hidden.
            AIAssistantTest.hideBanner()
        } else {
            visibility = if (AIAssistantTest.isShowInProfile()) View.VISIBLE else View.GONE

            // With the feature on, the switch replaces the button so the user can turn the feature
            // off.
            if (AIAssistantTest.state) {
                viewBinding.ivClose.visibility = View.GONE
                viewBinding.swEnable.visibility = View.VISIBLE
                viewBinding.btn.visibility = View.GONE

                with(viewBinding.swEnable) {
                    // Detach the listener so setting the checked state doesn't trigger it
                    viewBinding.swEnable.setOnCheckedChangeListener { _, _ -> }
                    viewBinding.swEnable.isChecked = true
                    viewBinding.swEnable.setOnCheckedChangeListener { _, isChecked ->

                        AIAssistantTest.setBannerState(isChecked, {
                            if (isChecked) {
                                sendStats("ai_assistant_feature_enabled")
                            } else {
                                sendStats("ai_assistant_feature_disabled")
                            }

                            if (mActivity != null) {
                                initState(mType, mActivity!!)
                            }
                        })


                    }
                }
            } else {
                viewBinding.ivClose.visibility = View.GONE
                viewBinding.swEnable.visibility = View.GONE
                viewBinding.btn.visibility = View.VISIBLE
            }
        }
    }

    /**
     * For example, "ai_assistant_widget_viewed" in the messenger placement gives
     * {name=ai_assistant_widget_viewed, source=messenger}.
     */
    fun sendStats(action: String) {
        val map = HashMap<String, String>()
        map["name"] = action
        map["source"] = mType.name
        Statistic.getInstance().incrementEvent(map)
    }

    companion object {
        @JvmStatic
        fun startActivityIfNotNull(context: Context, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            // A null intent starts nothing.
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }
    }
}
