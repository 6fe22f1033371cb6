package ru.dratatra.likerro.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ru.dratatra.likerro.R

/**
 * Виджет, изображающий набор сообщения
 */
class TypingView : AppCompatTextView {

    var typingJob: Job? = null
    var showJob: Job? = null

    private val counter = AtomicInteger(0)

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
     * Настраивает внешний вид виджета.
     * Также сразу запускает Job который будет отвечать за анимацию точек по мере "набора"
     */
    fun initView() {
        setTextColor(Color.parseColor("#FFCD6B"))
        startTypingJob()
    }

    fun startTypingJob() {
        typingJob?.cancel()  // если уже работает Job, то останавливаем
        // Restarts the cycle from the base string.
        counter.set(0)
        typingJob = MainScope().launch {
            while (true) {
                // While the view is hidden, the text and counter stay as they are, so the cycle
                // resumes where it stopped.
                if (visibility == View.VISIBLE) {
                    // Three-step cycle every 250 ms: the base string, then one dot, then two dots,
                    // then back to the base string.
                    text = if (counter.get() == 0) {
                        context.getString(R.string.trusted_online_typing)
                    } else {
                        "$text."
                    }
                    if (counter.incrementAndGet() > 2) {
                        counter.set(0)
                    }
                }
                delay(250)
            }
        }
    }

    /**
     * Ручное управление показом виджета объекта.
     * Данный метод просто переводит видимость View в положение VISIBLE и запускает Job анимации
     */
    fun showManual() {
        visibility = View.VISIBLE
        startTypingJob()
    }


    /**
     * Используется для "имитации" печатования сообщения.
     */
    fun show(
        time: Long, // Общее время отображения в миллисекундах
        split: Boolean = false, // нужно ли разбить время на отрезки
        onTyping: () -> Unit = { },
        onStop: () -> Unit = {} // Событие об окончании процесса
    ) {
        showJob = MainScope().launch {
            if (!split) {
                visibility = View.VISIBLE
                delay(time)
                visibility = View.GONE
                onStop()
            } else {
                val timing = SplitTypingParts.generate(time)
                // Reads pauseParts at every index of printingParts, so it must be at least as
                // long.
                for (index in timing.printingParts.indices) {
                    visibility = View.VISIBLE
                    onTyping() // сработает каждый раз когда видимость сменится
                    delay(timing.printingParts[index])
                    visibility = View.GONE
                    // onTyping and onStop fire once per segment, including the final one.
                    onStop()
                    delay(timing.pauseParts[index])
                }
                visibility = View.VISIBLE
                onTyping()
                delay(timing.lastTime)
                visibility = View.GONE
                onStop()
            }
        }
    }

    /**
     * MainScope jobs are not tied to the view, so both loops keep running after detach unless
     * cancelled here.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        typingJob?.cancel()
        showJob?.cancel()
    }
}
