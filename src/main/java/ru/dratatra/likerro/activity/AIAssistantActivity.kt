/*
 * Shows a popup for turning on an AI assistant feature. On open it hides the banner and logs an
 * opened event. The enable button sets the banner state on, and once that callback runs, it logs
 * an enabled event and closes.
 */
package ru.dratatra.likerro.activity

import android.os.Bundle
import ru.dratatra.likerro.activity.base.BaseActivity
import ru.dratatra.likerro.databinding.ActivityAiAssistantBinding
import ru.dratatra.likerro.utils.Statistic
import ru.dratatra.likerro.utils.tests.AIAssistantTest

class AIAssistantActivity : BaseActivity() {

    private val binding by lazy { ActivityAiAssistantBinding.inflate(layoutInflater) }

    private var mType: String = ""

    override fun getLayoutResource() = 0

    override fun overrideBinding() {
        setContentView(binding.root)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AIAssistantTest.hideBanner()

        binding.close.setOnClickListener { finish() }

        binding.btnEnable.setOnClickListener {
            AIAssistantTest.setBannerState(true) {
                sendStats("ai_assistant_feature_enabled")
                finish()
            }
        }

        // The source is read before the first sendStats call so the opened event carries it. A
        // missing extra becomes an empty string.
        mType = intent.getStringExtra("AiSourceKey") ?: ""
        sendStats("ai_assistant_popup_opened")
    }

    /**
     * Sends every event as a map of the action name and the source read in onCreate.
     */
    fun sendStats(action: String) {
        hashMapOf(
            "name" to action,
            "source" to mType
        ).let {
            Statistic.getInstance().incrementEvent(it)
        }
    }
}
