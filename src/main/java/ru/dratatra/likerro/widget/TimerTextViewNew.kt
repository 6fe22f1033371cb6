/*
 * A countdown text view that shows whole seconds as "mm:ss", one tick per second, from a coroutine
 * on the main thread. setTime cancels any running count and starts a new one. Each tick, calcTime
 * writes the text and returns one less, which is stored in remainingTime. Detaching cancels the
 * job and records the time so that reattaching can resume.
 */
package ru.dratatra.likerro.widget

import android.content.Context
import android.os.SystemClock
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class TimerTextViewNew : AppCompatTextView {

    var job: Job? = null
    private var remainingTime = 0L
    /**
     * Set from elapsedRealtime in milliseconds at each detach; it stays 0 until the first detach.
     */
    private var detachedAt = 0L

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Goes on from where the count would be now; one that ran out while detached shows "00:01".
        val detachedSeconds = (SystemClock.elapsedRealtime() - detachedAt) / 1000
        if (job?.isCancelled == true && remainingTime > 0) setTime((remainingTime - detachedSeconds).coerceAtLeast(1))
    }

    override fun onDetachedFromWindow() {
        job?.cancel()
        detachedAt = SystemClock.elapsedRealtime()
        super.onDetachedFromWindow()
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attr: AttributeSet? = null) : super(context, attr)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr)

    fun setTime(time: Long) {
        job?.cancel()
        var currentTime = time
        remainingTime = time
        job = MainScope().launch {
            while (currentTime > 0) {
                currentTime = calcTime(currentTime)
                remainingTime = currentTime

                // Cancelling the job ends the loop at this suspension point.
                delay(1000)
            }
        }
    }

    /**
     * Shows the value before counting it down, so "00:00" never appears. For example, 125 shows
     * "02:05" and returns 124.
     */
    fun calcTime(currentTime: Long): Long {
        val seconds = 60L
        val minutes = currentTime / seconds
        val secondsInMinutes = currentTime % seconds
        val text = String.format("%02d:%02d", minutes, secondsInMinutes)
        this.text = text

        return currentTime - 1
    }

}
