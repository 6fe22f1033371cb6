/*
 * Adds live typing and online-status updates to a conversation list adapter. Each update runs in a
 * main-thread coroutine and finds the row by user id through getIndexOfUserId. It then changes the
 * ConversationItemUser in mDataSet and redraws the whole list, skipping users not in the list.
 * setTyping plays timed typing and idle phases from SplitTypingParts and looks the row up again
 * after every delay, since the list may change while it waits.
 */
package ru.dratatra.likerro.adapter

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ru.dratatra.likerro.models.conversation.ConversationItemUser
import ru.dratatra.likerro.models.user.UserOnlineStatusModel
import ru.dratatra.likerro.widget.SplitTypingParts

class ConversationsModernListAdapterExtended : ConversationListAdapter() {

    fun setTyping(uId: String, time: Long) {
        MainScope().launch {
            try {
                val parts = SplitTypingParts.generate(time)
                // Each round shows typing for printingParts[i] ms, then idle for pauseParts[i] ms.
                // For example, printing [300, 500] and pauses [200, 100] give typing 300, idle
                // 200, typing 500, idle 100.
                for (i in 0..parts.printingParts.size - 1) {
                    val index = getIndexOfUserId(uId)
                    index?.let {
                        val item = mDataSet[it]
                        if (item is ConversationItemUser) {
                            item.setTyping()
                            notifyDataSetChanged()
                        }
                    }

                    delay(parts.printingParts[i])

                    val index2 = getIndexOfUserId(uId)
                    index2?.let {
                        val item = mDataSet[it]
                        if (item is ConversationItemUser) {
                            item.setNotTyping()
                            notifyDataSetChanged()
                        }
                    }

                    delay(parts.pauseParts[i])
                }
                // A final typing phase lasts lastTime ms and is then cleared at the end.
                val index2 = getIndexOfUserId(uId)
                index2?.let {
                    val item = mDataSet[it]
                    if (item is ConversationItemUser) {
                        item.setTyping()
                        notifyDataSetChanged()
                    }
                }

                delay(parts.lastTime)

                val index3 = getIndexOfUserId(uId)
                index3?.let {
                    val item = mDataSet[it]
                    if (item is ConversationItemUser) {
                        item.setNotTyping()
                        notifyDataSetChanged()
                    }
                }
            } catch (e: Exception) {

            }
        }
    }

    fun setState(uId: String, status: UserOnlineStatusModel) {
        MainScope().launch {
            try {
                val index = getIndexOfUserId(uId)
                index?.let {
                    val item = mDataSet[it]
                    if (item is ConversationItemUser) {
                        item.user.onlineStatusModel = status
                        notifyDataSetChanged()
                    }
                }
            } catch (e: Exception) {

            }
        }
    }

    /**
     * A linear scan that returns the first user row with that id, or null if there is none.
     */
    fun getIndexOfUserId(uId: String): Int? {
        mDataSet.forEachIndexed { index, s ->
            if (s is ConversationItemUser) {
                if (s.user.id == uId) return index
            }
        }
        return null
    }
}
