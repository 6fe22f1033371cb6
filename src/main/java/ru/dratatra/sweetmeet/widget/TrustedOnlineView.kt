/*
 * Shows a presence status as an indicator view tinted with a fixed colour, plus a text label. Each
 * constructor inflates the layout into this view, and outside the layout editor the binding is
 * looked up against it only when a setter first reads it. setOnline and setRecently each overwrite
 * both the tint and the text, so the last call wins.
 */
package ru.dratatra.sweetmeet.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import by.kirich1409.viewbindingdelegate.EagerViewBindingProperty
import by.kirich1409.viewbindingdelegate.LazyViewBindingProperty
import by.kirich1409.viewbindingdelegate.ViewBindingProperty
import by.kirich1409.viewbindingdelegate.internal.emptyVbCallback
import ru.dratatra.likerro.R
import ru.dratatra.likerro.databinding.TrustedOnlineViewBinding

class TrustedOnlineView : ConstraintLayout {

    // In the layout editor the binding is created right away, otherwise on first access
    private val viewBindingDelegate: ViewBindingProperty<ViewGroup, TrustedOnlineViewBinding> = if (isInEditMode) {
        EagerViewBindingProperty<ViewGroup, TrustedOnlineViewBinding>(TrustedOnlineViewBinding.bind(this))
    } else {
        LazyViewBindingProperty<ViewGroup, TrustedOnlineViewBinding>(
            emptyVbCallback()
        ) { viewGroup -> TrustedOnlineViewBinding.bind(viewGroup) }
    }

    /**
     * Reads go through the delegate, so outside the editor the binding is created on the first
     * setter call, after initView has already added the children.
     */
    private val viewBinding : TrustedOnlineViewBinding by viewBindingDelegate

    constructor(context: Context) : super(context){
        initView()
    }
    constructor(context: Context, attr: AttributeSet? = null) : super(context, attr){
        initView()
    }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr){
        initView()
    }

    fun initView(){
        // Passing true attaches the inflated children directly to this view, which is the view
        // group the binding later searches.
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE).let { it as LayoutInflater }.inflate(R.layout.trusted_online_view,this,true)
    }

    fun setOnline(){
        viewBinding.status.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#4FC924"));
        viewBinding.textView.text = context.getString(R.string.trusted_online_online);
    }

    /**
     * Mirrors setOnline, using its own tint and string.
     */
    fun setRecently(){
        viewBinding.status.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#9D9DA3"));
        viewBinding.textView.text = context.getString(R.string.trusted_online_recently);
    }

}
