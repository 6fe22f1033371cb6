/*
 * Shows a hidden panel with a reward photo and a continue button; each request to show or change
 * the button must come after construction, since every constructor inflates the layout, hides the
 * view and starts the button disabled. showPhoto makes it visible, logs a "seen" event and loads
 * the image, while the close icon logs a click and hides it again. setAdsState and
 * setAdsForcedState each install a continue handler that runs the caller's callback and then hides
 * the panel, differing in how the button becomes enabled.
 */
package ru.dratatra.likerro.widget

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import by.kirich1409.viewbindingdelegate.EagerViewBindingProperty
import by.kirich1409.viewbindingdelegate.LazyViewBindingProperty
import by.kirich1409.viewbindingdelegate.ViewBindingProperty
import by.kirich1409.viewbindingdelegate.internal.emptyVbCallback
import com.bumptech.glide.Glide
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ru.dratatra.likerro.Likerro
import ru.dratatra.likerro.R
import ru.dratatra.likerro.databinding.ViewChatSendPhotoForRewardBinding
import ru.dratatra.likerro.utils.Statistic

class ChatSendPhotoForReward: ConstraintLayout {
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

    /**
     * In the layout editor the binding is made at once from this view; at run time it binds on
     * first access, which comes after initView has inflated the layout.
     */
    private val viewBindingProperty: ViewBindingProperty<ViewGroup, ViewChatSendPhotoForRewardBinding> = if (isInEditMode) {
        EagerViewBindingProperty(ViewChatSendPhotoForRewardBinding.bind(this))
    } else {
        LazyViewBindingProperty(emptyVbCallback(), ViewChatSendPhotoForRewardBinding::bind)
    }

    private val viewBinding by viewBindingProperty

    /**
     * Inflating with attachToRoot true adds the layout's views as children of this
     * ConstraintLayout, which is what the binding then looks up.
     */
    private fun initView() {
        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.view_chat_send_photo_for_reward, this, true)

        visibility = GONE
        // Runs while the view is GONE, so the early return in setAdsState cannot skip it and the
        // button starts disabled with the disabled tint.
        setAdsState(false) {}
    }

    @SuppressLint("CheckResult")
    fun setAdsState(enabled: Boolean, onclick: () -> Unit) {
        // Once the panel is shown, calls that would disable the button are ignored, leaving the
        // handler and state unchanged; enabling calls still apply.
        if (visibility == VISIBLE && !enabled)
            return
        viewBinding.btnContinue.run {
            isEnabled = enabled
            setOnClickListener {
                onclick.invoke()
                // Hides the whole panel, not just the button, after the callback has run.
                this@ChatSendPhotoForReward.visibility = GONE
            }
            // The tint is the only visual sign of the enabled state here, so it is changed
            // together with isEnabled.
            backgroundTintList =
                ContextCompat.getColorStateList(
                    Likerro.getAppContext(),
                    if (enabled) R.color.nudes_activated else R.color.nudes_disabled_text
                )
        }
    }

    /**
     * Disables the button, enables it after a fixed wait and replaces any earlier click handler;
     * unlike setAdsState it does not check visibility first.
     */
    @SuppressLint("CheckResult")
    fun setAdsForcedState(onclick: () -> Unit) {
        viewBinding.btnContinue.run {
            isEnabled = false
            backgroundTintList =
                ContextCompat.getColorStateList(
                    Likerro.getAppContext(),
                    R.color.nudes_disabled_text
                )
        }
        // MainScope runs on the main dispatcher, so the views can be touched after the delay; the
        // 3000 ms wait is 3 * 1000L.
        MainScope().launch {
            delay(3 * 1000L)
            viewBinding.btnContinue.run {
                isEnabled = true
                backgroundTintList =
                    ContextCompat.getColorStateList(Likerro.getAppContext(), R.color.nudes_activated)
            }
        }
        viewBinding.btnContinue.setOnClickListener {
            onclick.invoke()
            visibility = GONE
        }
    }

    /**
     * Every call makes the panel visible and logs one "seen" event, so calling it twice counts two
     * views.
     */
    @SuppressLint("CheckResult")
    fun showPhoto(uid: String, uri: Uri) {
        visibility = VISIBLE
        // The close handler is replaced on each call and reports the uid given to the latest call.
        viewBinding.ivClose.setOnClickListener {
            hashMapOf(
                "name" to "click",
                "type" to "photo_send_reward_closed",
                "user_id_second" to uid
            ).let {
                Statistic.getInstance().incrementEvent(it)
            }
            visibility = GONE
        }

        hashMapOf(
            "name" to "seen",
            "type" to "photo_send_reward_shown",
            "user_id_second" to uid
        ).let {
            Statistic.getInstance().incrementEvent(it)
        }
        // Glide is given the application context, so the load is not tied to an activity's
        // lifecycle.
        Glide.with(Likerro.getAppContext()).load(uri).centerCrop().into(viewBinding.ivImage)
    }
}
