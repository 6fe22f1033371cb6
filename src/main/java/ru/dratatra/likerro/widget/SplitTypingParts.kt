/*
 * Splits a total typing time into 0 to 3 pairs of typing and pause delays plus a final typing time
 * that takes up the rest. Each pause is a random share of a third of the total and each typing
 * delay a random share of half of it. Together these come to at most about two thirds of the
 * total, so lastTime stays positive for positive input. The split is also logged.
 */
package ru.dratatra.likerro.widget

import android.util.Log
import java.util.ArrayList
import kotlin.random.Random

data class SplitTypingParts(
    val pauseParts: ArrayList<Long>,
    val printingParts: ArrayList<Long>,
    val lastTime: Long,
) {
        companion object {
        fun generate(time: Long): SplitTypingParts {
            // The upper bound is exclusive, giving 0 to 3 parts; with 0 the loop does not run, the
            // division is never reached and lastTime equals time.
            val partCount = Random.nextInt(0, 4)
            val pauseList = arrayListOf<Long>()
            val typingList = arrayListOf<Long>()

            val partSize = 50

            repeat(partCount) {
                val pauseBaseTime = time / 3
                val pauseRandomMultiplier = Random.nextDouble(15.0, 25.0)
                // Example: time 3000, two parts, multiplier 20 gives 1000 * 20 / 100 = 200 ms.
                val pauseDelay = (pauseBaseTime * (pauseRandomMultiplier / (partCount * partSize))).toLong()
                pauseList.add(pauseDelay)

                val typingBaseTime = time / 2
                val typingRandomMultiplier = Random.nextDouble(30.0, 50.0)
                // With time 3000, two parts and multiplier 40 this gives 1500 * 40 / 100 = 600 ms;
                // two such pairs sum to 1600, leaving 1400 for lastTime.
                val typingDelay = (typingBaseTime * (typingRandomMultiplier / (partCount * partSize))).toLong()
                typingList.add(typingDelay)
            }

            val totalTime = pauseList.sum() + typingList.sum()
            val lastTime = time - totalTime

            val log = buildString {
                repeat(partCount) {
                    append("t: ${typingList[it]}ms ")
                    append("p: ${pauseList[it]}ms ")
                }
                append("t: ${lastTime}ms ")
            }

            Log.d("TYPING_DELAY", log)

            return SplitTypingParts(pauseList, typingList, lastTime)
        }
    }
}
