package ru.dratatra.likerro.utils

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference

import ru.dratatra.likerro.adapter.ChatAdapter
import ru.dratatra.likerro.models.messages.UserMessage
import ru.dratatra.likerro.models.user.UserModel
import ru.dratatra.likerro.utils.tests.NudePhotosTest

/**
 * Адаптер чата с обратным отсчётом до автоматического открытия фото
 * (если это включено в NudePhotosTest).
 */
class ExtendedModernChatAdapter(user: UserModel): ChatAdapter(user) {
    init {
        if(NudePhotosTest.isEnabledShowPhotoForReward()) {

            // Ticks on the main thread every second while the adapter is still reachable.
            val adapterRef = WeakReference(this)
            MainScope().launch {
                delay(1_000L) // Задержка в 1 секунду
                while (true){ // Выполняем задачу неограниченное количество раз, пока работает корутина
                    val adapter = adapterRef.get() ?: break

                    var dataSetUpdate = false
                    adapter.mDataSet.forEach { message ->
                        if (message is UserMessage) {
                            // Only incoming messages with time left count down. One with 3 seconds
                            // unlocks on the third tick, about 3 seconds in.
                            if (!message.isMy && message.rewardUnlockSecondsLeft > 0) {
                                message.rewardUnlockSecondsLeft--

                                if (message.rewardUnlockSecondsLeft <= 0) {
                                    // Redraws only in the tick where some counter reaches zero,
                                    // not on every decrement.
                                    dataSetUpdate = true
                                }
                            }
                        }
                    }
                    if (dataSetUpdate) {
                        // Перерисовываем сообщения.
                        adapter.notifyDataSetChanged()
                    }

                    delay(1_000L) // Задержка в 1 секунду
                }
            }
        }
    }
}
