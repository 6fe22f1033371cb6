/*
 * Wraps any listener set on the range bar so that the two pins stay at least 3 units apart. Every
 * event is first forwarded to the caller's listener; then, when the gap between the parsed pin
 * values is under 3, the pins are moved. A flag held by the wrapper marks that a move is in
 * progress, so if setting the pins calls the listener again, that nested call only forwards the
 * event and changes nothing.
 */
package ru.dratatra.likerro.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import com.appyvet.materialrangebar.RangeBar
import kotlin.ranges.coerceAtLeast
import kotlin.ranges.coerceAtMost

class RangeBarExtended : RangeBar {
    constructor(context: Context) : super(context)
    constructor(context: Context, attr: AttributeSet? = null) : super(context, attr)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    @SuppressLint("RestrictedApi")
    override fun setOnRangeBarChangeListener(listener: OnRangeBarChangeListener?) {
        super.setOnRangeBarChangeListener(object : OnRangeBarChangeListener {

            // Belongs to this one wrapper instance, so each listener that is set gets its own
            // guard.
            private var isUpdating = false

            override fun onTouchStarted(rangeBar: RangeBar) {
                listener?.onTouchStarted(rangeBar)
            }

            override fun onTouchEnded(rangeBar: RangeBar) {
                listener?.onTouchEnded(rangeBar)
            }

            override fun onRangeChangeListener(
                rangeBar: RangeBar,
                leftPinIndex: Int,
                rightPinIndex: Int,
                leftPinValue: String,
                rightPinValue: String
            ) {
                // Forwarding comes before any check, so the caller also sees the short gap that is
                // about to be corrected.
                listener?.onRangeChangeListener(
                    rangeBar,
                    leftPinIndex,
                    rightPinIndex,
                    leftPinValue,
                    rightPinValue
                )
                if (isUpdating) return
                // Pin labels that do not parse as numbers skip the minimum gap entirely.
                val leftValue = leftPinValue.toFloatOrNull() ?: return
                val rightValue = rightPinValue.toFloatOrNull() ?: return
                val difference = rightValue - leftValue
                if (difference < 3) {
                    isUpdating = true
                    // The right pin is pushed, e.g. 20 and 21 become 20 and 23. Where that would
                    // pass tickEnd, the left pin is pushed back instead.
                    if (leftValue + 3 <= rangeBar.tickEnd) {
                        val newRightValue =
                            (leftValue + 3).coerceAtMost(rangeBar.tickEnd)
                        rangeBar.setRangePinsByValue(leftValue, newRightValue)
                    } else {
                        val newLeftValue =
                            (rightValue - 3).coerceAtLeast(rangeBar.tickStart)
                        rangeBar.setRangePinsByValue(newLeftValue, rightValue)
                    }
                    // Reset after setting the pins, so the next user change is checked again.
                    isUpdating = false
                }
            }
        })
    }
}
