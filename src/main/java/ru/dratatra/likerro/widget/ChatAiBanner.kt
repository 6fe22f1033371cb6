/*
 * A banner view that inflates its own layout and chooses its look once from
 * AiAssistantChatTest.state: 2 shows the text without the icon, 3 shows only the icon, and any
 * other value hides the whole banner. In state 3, tapping the icon opens a ten-second window. The
 * window logs a stats event, shows the text, calls the start callback and then restores the idle
 * look and calls the end callback. Callers set the callbacks through initListeners and can end a
 * window early with hide.
 */
package ru.dratatra.likerro.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import by.kirich1409.viewbindingdelegate.viewBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ru.dratatra.likerro.R
import ru.dratatra.likerro.databinding.ViewChatAiBannerBinding
import ru.dratatra.likerro.utils.Statistic
import ru.dratatra.likerro.utils.tests.AiAssistantChatTest

class ChatAiBanner : ConstraintLayout {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Only read after initView has inflated the layout into this view, so bind finds the child
     * views.
     */
    private val viewBinding: ViewChatAiBannerBinding by viewBinding(ViewChatAiBannerBinding::bind)

    private var assistantEnabled = false

    /**
     * No-op defaults let taps before initListeners, or after removeListeners, do nothing.
     */
    private var onStartDetectingClicks : () -> Unit = {}
    private var onEndDetectingClicks : () -> Unit = {}
    private var onWhyClicked : () -> Unit = {}
    /**
     * Holds the running window so hide can cancel it; each tap replaces it.
     */
    private var job: Job? = null

    init {
        initView()
    }

    private fun initView() {
        val inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.view_chat_ai_banner, this, true)

        viewBinding.ivTextWhy.setOnClickListener {
            onWhyClicked()
        }

        // Read only at construction, so later changes to the state do not restyle an existing
        // banner.
        when (AiAssistantChatTest.state) {
            2 -> {
                visibility = VISIBLE
                viewBinding.icIcon.visibility = GONE
            }
            3 -> {
                visibility = VISIBLE
                viewBinding.icIcon.visibility = VISIBLE
                viewBinding.ivText.visibility = GONE
                viewBinding.ivTextWhy.visibility = GONE
                viewBinding.icIcon.setOnClickListener {
                    job = MainScope().launch {
                        try {
                            viewBinding.ivText.visibility = VISIBLE
                            // Disabling the icon stops a second tap from starting an overlapping
                            // window until the end block re-enables it.
                            viewBinding.icIcon.isClickable = false

                            sendStats()

                            onStartDetectingClicks()
                            // Uses the value passed to setAssistantEnabled before the tap.
                            if (assistantEnabled) viewBinding.ivTextWhy.visibility = VISIBLE
                            delay(10000)
                        } catch (e: Exception) { return@launch }

                        try {
                            onEndDetectingClicks()
                            viewBinding.icIcon.isClickable = true
                            viewBinding.ivText.visibility = GONE
                            viewBinding.ivTextWhy.visibility = GONE
                        } catch (e: Exception) { }
                    }
                }
            }
            else -> {
                visibility = GONE
            }
        }
    }

    /**
     * onStartDetectingClicks runs when a tap starts the window, onEndDetectingClicks when it ends,
     * onWhyClicked when the "why" text is tapped.
     */
    fun initListeners(
        onStartDetectingClicks : () -> Unit,
        onEndDetectingClicks : () -> Unit,
        onWhyClicked : () -> Unit
    ) {
        this.onStartDetectingClicks = onStartDetectingClicks
        this.onEndDetectingClicks = onEndDetectingClicks
        this.onWhyClicked = onWhyClicked
    }

    /**
     * Callbacks are read when invoked, so a window already running will call the empty end
     * callback.
     */
    fun removeListeners() {
        this.onStartDetectingClicks = {}
        this.onEndDetectingClicks = {}
        this.onWhyClicked = {}
    }

    fun setAssistantEnabled(state: Boolean) {
        assistantEnabled = state
    }

    fun hide() {
        // After 100 ms, in state 3, this restores the idle look and calls the end callback even if
        // no window is running.
        MainScope().launch {
            delay(100)
            if (AiAssistantChatTest.state == 3) {
                job?.cancel()
                viewBinding.icIcon.isClickable = true
                viewBinding.ivText.visibility = GONE
                viewBinding.ivTextWhy.visibility = GONE
                onEndDetectingClicks()
            }
        }
    }

    /**
     * Builds a one-entry map that names the event and passes it to the Statistic singleton.
     */
    fun sendStats() {
        val event = HashMap<String, String>()
        event["name"] = "ai_info_banner_expanded"
        Statistic.getInstance().incrementEvent(event)
    }
}
