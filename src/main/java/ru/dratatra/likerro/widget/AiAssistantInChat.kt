/*
 * A chat widget asks the server for a suggested reply, shows progress, the suggestion or a retry
 * prompt, and passes the chosen text back to the host. parseResponse has to run first: it stores
 * the uid, reads availability, timeout, reward requirement and any previous suggestion, and
 * attaches the generate click handler. initState then shows the view. startGenerating sends the
 * request and switches to GENERATING. A coroutine timer switches to TRY_AGAIN unless parseSocket
 * gets a ready message first and cancels it. checkChanges later reports how far the sent message
 * differs from the suggestion.
 */
package ru.dratatra.likerro.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import by.kirich1409.viewbindingdelegate.viewBinding

import com.google.gson.JsonObject

import kotlin.math.max

import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import ru.dratatra.likerro.Likerro
import ru.dratatra.likerro.R
import ru.dratatra.likerro.activity.base.BaseActivity
import ru.dratatra.likerro.databinding.ViewAiAssistantInChatBinding
import ru.dratatra.likerro.mediation.base.AdsMediationBase
import ru.dratatra.likerro.mediation.base.RewardedAdvertsLoaderProvider
import ru.dratatra.likerro.mediation.place.AdsRewardedMediation
import ru.dratatra.likerro.oapi.OapiRequest
import ru.dratatra.likerro.utils.Statistic

class AiAssistantInChat : ConstraintLayout {
    /**
     * Each value maps to one branch of setState, which decides the visible children.
     */
    enum class State {
        INITIAL,
        GENERATING,
        GENERATED,
        TRY_AGAIN
    }

    private val viewBinding by viewBinding(ViewAiAssistantInChatBinding::bind)
    /**
     * Called with the current suggestion when the use-reply button is clicked. The default does
     * nothing.
     */
    var onInsertText : (String) -> Unit = {}
    var available = false
    /**
     * Becomes true when the server response contains an aiReplyAssistant block, and false when it
     * does not.
     */
    var isTestActive = false
    private var uid: String? = null
    /**
     * Read from the server in parseResponse. It stays 0 until then, and a 0 timeout lets the timer
     * switch to TRY_AGAIN almost at once.
     */
    private var timeoutSeconds: Long = 0
    private var lastResult: String? = null
    /**
     * When true, generating needs a completed rewarded ad first, and the ivGenerate icon is shown
     * next to the generate button.
     */
    private var nextGenerateRequiresReward = false
    /**
     * Rewarded-ad loader for the generate-message place. initState starts loading it only when it
     * is neither loaded nor loading.
     */
    private val mediation = RewardedAdvertsLoaderProvider.getInstance().getAdvertLoaderByProvider(AdsMediationBase.Places.GENERATE_MESSAGE_REWARD)
    /**
     * Holds the pending timeout coroutine. It is cancelled when a new timeout starts or when a
     * socket result arrives.
     */
    var generatingJob: Job? = null
    /**
     * Set by the use-reply click and cleared by the next checkChanges call, so only one sent
     * message is measured per use.
     */
    private var usingText = false
    /**
     * Start time in milliseconds, used to report the generation time.
     */
    var timestamp = 0L
    private var currentState: State = State.INITIAL

    constructor(context: Context) : super(context) {
        initView()
    }
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        initView()
    }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView()
    }

    private fun initView() {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // The layout is attached to this view, so the binding delegate finds the children inside
        // it.
        inflater.inflate(R.layout.view_ai_assistant_in_chat, this, true)
        visibility = GONE

        setState(State.INITIAL)

        viewBinding.ivClose.setOnClickListener {
            visibility = GONE
        }

        // The dimmed tint stays until parseResponse finds the assistant available and sets it to
        // white.
        viewBinding.btnGenerate.backgroundTintList = ContextCompat.getColorStateList(Likerro.getAppContext(), R.color.sm_white_60)

        viewBinding.btnTryAgain.setOnClickListener {
            Statistic.getInstance().incrementEvent(hashMapOf("name" to "click", "target" to "ai_reply_try_again"))

            startGenerating(true)
        }

        viewBinding.btnUseReply.setOnClickListener {
            Statistic.getInstance().incrementEvent(hashMapOf("name" to "click", "target" to "ia_assistant_add_to_input"))

            usingText = true
            // Inserts an empty string when there is no suggestion.
            onInsertText(lastResult ?: "")
        }

        viewBinding.btnTryAgainAds.setOnClickListener {
            Statistic.getInstance().incrementEvent(hashMapOf("name" to "click", "target" to "ai_reply_try_again"))
        }
    }

    /**
     * Only sends the request. The result is expected through parseSocket, which accepts it only
     * while the state is GENERATING. With startTimer false, no timeout runs until something calls
     * startTimeout, as the reward path does after the ad completes.
     */
    fun startGenerating(startTimer: Boolean) {
        // The uid is null if parseResponse has not run yet.
        OapiRequest("messages.generateReply", OapiRequest.Parameters().apply { this["uid"] = uid }).send()
        setState(State.GENERATING)
        timestamp = System.currentTimeMillis()
        if (startTimer) {
            startTimeout()
        }
    }

    fun startTimeout() {
        // Cancelling first keeps a single timer, so an older timer cannot flip a newer generation
        // to TRY_AGAIN.
        generatingJob?.cancel()
        generatingJob = MainScope().launch {
            // For example, 30 seconds becomes a delay of 30000 ms.
            delay(timeoutSeconds * 1000)
            setState(State.TRY_AGAIN)
        }
    }

    /**
     * Every child is hidden first, so nothing from the previous state stays on screen. Each branch
     * then shows only its own widgets.
     */
    private fun setState(state: State) {
        currentState = state
        // GONE Everything
        viewBinding.progressbar.visibility = GONE
        viewBinding.tvGenerating.visibility = GONE
        viewBinding.tvSuggestedText.visibility = GONE
        viewBinding.tvTryAgainDescription.visibility = GONE
        viewBinding.tvDescription.visibility = GONE
        viewBinding.btnGenerate.visibility = GONE
        viewBinding.ivGenerate.visibility = GONE
        viewBinding.tvGenerate.visibility = GONE
        viewBinding.btnGenerateCover.visibility = GONE
        viewBinding.btnTryAgain.visibility = GONE
        viewBinding.tvTryAgain.visibility = GONE
        viewBinding.btnTryAgainAds.visibility = GONE
        viewBinding.ivTryAgainAds.visibility = GONE
        viewBinding.tvTryAgainAds.visibility = GONE
        viewBinding.btnUseReply.visibility = GONE
        viewBinding.tvUseReply.visibility = GONE

        // VISIBLE the important ones
        when (state) {
            State.INITIAL -> {
                viewBinding.tvDescription.visibility = VISIBLE
                viewBinding.btnGenerate.visibility = VISIBLE
                viewBinding.ivGenerate.visibility = if (nextGenerateRequiresReward) VISIBLE else GONE
                viewBinding.tvGenerate.visibility = VISIBLE
            }
            State.GENERATING -> {
                viewBinding.progressbar.visibility = VISIBLE
                viewBinding.tvGenerating.visibility = VISIBLE
                viewBinding.btnGenerate.visibility = VISIBLE
                viewBinding.ivGenerate.visibility = if (nextGenerateRequiresReward) VISIBLE else GONE
                viewBinding.tvGenerate.visibility = VISIBLE
                viewBinding.btnGenerateCover.visibility = VISIBLE
            }
            State.GENERATED -> {
                viewBinding.tvSuggestedText.text = lastResult
                viewBinding.tvSuggestedText.visibility = VISIBLE
                viewBinding.btnUseReply.visibility = VISIBLE
                viewBinding.tvUseReply.visibility = VISIBLE
                invalidate()
            }
            State.TRY_AGAIN -> {
                // Each entry into TRY_AGAIN, whether from a timeout or a failed reply, logs this
                // event.
                Statistic.getInstance().incrementEvent(hashMapOf("name" to "ai_reply_seen_error"))

                viewBinding.tvTryAgainDescription.visibility = VISIBLE
                viewBinding.btnTryAgain.visibility = VISIBLE
                viewBinding.tvTryAgain.visibility = VISIBLE
            }
        }
    }

    /**
     * Shows GENERATED when a suggestion is already stored, otherwise INITIAL. It then makes the
     * widget visible and preloads the ad. fromWhy only chooses which entry event is logged.
     */
    fun initState(activity: BaseActivity, fromWhy: Boolean) {
        if (lastResult != null) {
            setState(State.GENERATED)
        } else {
            setState(State.INITIAL)
        }

        visibility = VISIBLE

        if (mediation.isLoaded.not() && mediation.isLoading.not()) {
            mediation.init(activity)
        }

        if (fromWhy) {
            Statistic.getInstance().incrementEvent(hashMapOf("name" to "ai_info_banner_why_clicked"))
        } else {
            Statistic.getInstance().incrementEvent(hashMapOf("name" to "click", "target" to "ia_assistant"))
        }
    }

    fun parseSocket(message: JsonObject) {
        // Messages are ignored unless a generation is pending, so a reply arriving after the
        // timeout has switched to TRY_AGAIN is dropped. The "type" key is checked before it is
        // read.
        if (currentState == State.GENERATING && message.has("type") && message["type"].asString == "ai_reply_ready") {
            if (message["data"].asJsonObject["status"].asString == "success") {
                lastResult = message["data"].asJsonObject["text"].asString
                // Posts the view change to the main dispatcher, so the state change runs on the
                // main thread whichever thread calls parseSocket.
                MainScope().launch {
                    setState(State.GENERATED)
                }
                Statistic.getInstance().incrementEvent(hashMapOf("name" to "ia_assistant_reply_received"))
                // Elapsed milliseconds are divided as integers, so 12750 ms is reported as "12".
                Statistic.getInstance().incrementEvent(hashMapOf("name" to "ia_assistant_generate_time", "time_for_generate" to ((System.currentTimeMillis() - timestamp) / 1000).toString()))
            } else {
                MainScope().launch {
                    setState(State.TRY_AGAIN)
                }
            }
            // The timer is cancelled for both success and failure replies.
            generatingJob?.cancel()
        }
    }

    fun parseResponse(uid: String, result: JsonObject, enableButton: () -> Unit) {
        this.uid = uid

        if (result.has("aiReplyAssistant")) {
            isTestActive = true
            // The first missing or wrongly typed field throws, and the empty catch skips the
            // remaining reads. Because lastResult is read last, a response without it still sets
            // the timeout and the reward flag.
            try {
                val aiAssistant = result["aiReplyAssistant"].asJsonObject
                available = aiAssistant["available"].asBoolean
                if (available) {
                    viewBinding.btnGenerate.backgroundTintList = ContextCompat.getColorStateList(Likerro.getAppContext(), R.color.white)
                    // The handler is attached only when available is true. Otherwise clicks on the
                    // dimmed button do nothing here.
                    viewBinding.btnGenerate.setOnClickListener {
                        Statistic.getInstance().incrementEvent(hashMapOf("name" to "click", "target" to "ia_assistant_generate", "type" to if (nextGenerateRequiresReward) "reward" else "free"))

                        if (nextGenerateRequiresReward) {
                            // Reward path: the ad is shown, the request goes out at once without a
                            // timer, and the timeout starts only after the reward completes.
                            // Declining the ad returns to INITIAL.
                            if (mediation.isLoaded) {
                                mediation.showAdvert(AdsMediationBase.Places.GENERATE_MESSAGE_REWARD)
                                mediation.setOnRewardStateListener(object : AdsRewardedMediation.IOnRewardStateListener {
                                    override fun onRewardComplete() {
                                        // Reports the earned reward for this place and uid before
                                        // the timeout begins.
                                        OapiRequest("advert.reward", OapiRequest.Parameters().apply {
                                            this["place"] = AdsMediationBase.Places.GENERATE_MESSAGE_REWARD.id
                                            this["uid"] = uid
                                            this["num"] = 0
                                        }).send()

                                        startTimeout()
                                    }

                                    override fun onRewardDecline() {
                                        setState(State.INITIAL)
                                    }
                                })

                                startGenerating(false)
                            } else {
                                // When no ad is loaded, nothing is requested and the state does
                                // not change.
                                Toast.makeText(Likerro.getAppContext(), R.string.ad_not_ready, Toast.LENGTH_LONG).show()
                            }
                        } else {
                            // Free generation starts the timeout immediately.
                            startGenerating(true)
                        }
                    }
                }
                timeoutSeconds = aiAssistant["timeoutSeconds"].asLong
                nextGenerateRequiresReward = aiAssistant["nextGenerateRequiresReward"].asBoolean
                lastResult = aiAssistant["lastResult"].asJsonObject["text"].asString
            } catch (e: Exception) {

            }
        } else {
            isTestActive = false
        }

        // Runs whether or not parsing succeeded.
        enableButton()
    }

    fun clearState() {
        // Afterwards initState shows INITIAL instead of the old suggestion.
        lastResult = null
    }

    fun checkChanges(str: String) {
        if (usingText) {
            usingText = false
            // Despite the name, this holds a count of differing character positions, not a
            // percentage.
            val percentualDifference = getCharacterDifferenceCount(str, lastResult ?: "")
            Statistic.getInstance().incrementEvent(hashMapOf("name" to "ai_reply_message_sent", "was_edited" to percentualDifference.toString()))
        }
    }

    /**
     * Compares characters position by position and counts each extra character of the longer
     * string as a difference. For example, "hello" against "help!" gives 2, and "abc" against
     * "abcde" gives 2. One character inserted at the start shifts every later position, so almost
     * every position then counts as different.
     */
    fun getCharacterDifferenceCount(first: String, second: String): Int {
        val maxLength = max(first.length, second.length)
        var differenceCount = 0

        for (i in 0 until maxLength) {
            val char1 = first.getOrNull(i)
            val char2 = second.getOrNull(i)

            if (char1 != char2) {
                differenceCount++
            }
        }

        return differenceCount
    }
}
