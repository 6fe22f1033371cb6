/*
 * Turns incoming websocket JSON messages of three type values into online status, typing and read
 * events, and exposes each kind as a flow that can be filtered by user id. onWebSocketMessage
 * parses the "data" object with Gson into SocketData, then emits the event from a coroutine
 * launched in MainScope. Observers collect through statusObs, typingObs or readObs on the shared
 * instance.
 */
package ru.dratatra.likerro.websocket

import android.util.Log
import com.google.gson.Gson
import com.google.gson.JsonObject
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import ru.dratatra.likerro.models.user.UserOnlineStatusModel

class WebSocketListenerTrustedOnline private constructor() : WebSocketListener {
    /**
     * As a StateFlow, this flow hands new collectors the latest status straight away, and
     * filterNotNull drops the initial null.
     */
    private val statusChangeFlow = MutableStateFlow<StatusData?>(null)
    /**
     * The typing and read flows have no replay, so a collector sees only events emitted after it
     * subscribes.
     */
    private val typingFlow = MutableSharedFlow<TypingData>()
    private val readFlow = MutableSharedFlow<ReadData>()

    // A null uid passes events of every user through
    fun statusObs(uid: String?) =
        statusChangeFlow.filter { uid == null || it?.userId == uid }.filterNotNull()

    fun typingObs(uid: String?) =
        typingFlow.filter { uid == null || it?.userId == uid }.filterNotNull()

    fun readObs(uid: String?) =
        readFlow.filter { uid == null || it?.userId == uid }.filterNotNull()

    override fun onWebSocketMessage(message: JsonObject?) {
        // Any exception, such as a missing "data" field or a non-string "type", is caught, and
        // that message then emits nothing.
        try {
            val type = message?.get("type")?.asString

            if (type == "trusted_online_v2") {
                val data = Gson().fromJson(message!!["data"].toString(), SocketData::class.java)
                Log.d("asdfasdf", data.update_status_delay.toString())
                MainScope().launch {
                    statusChangeFlow.emit(StatusData(data.author_id.toString(), UserOnlineStatusModel(data.state, 1)))
                }
            }

            val typing = message?.get("type")?.asString

            if (typing == "trusted_online_v2_printing") {
                val data = Gson().fromJson(message!!["data"].toString(), SocketData::class.java)
                Log.d("asdfasdf", data.update_status_delay.toString())
                MainScope().launch {
                    // For example, a messages_delay of 10 and a printing_delay of 3 give (10 - 3 -
                    // 2) * 1000 = 5000.
                    typingFlow.emit(TypingData(data.author_id.toString(), (data.messages_delay - data.printing_delay - 2) * 1000L))
                }            }

            val read = message?.get("type")?.asString

            if (read == "trusted_online_v2_read") {
                val data = Gson().fromJson(message!!["data"].toString(), SocketData::class.java)
                Log.d("asdfasdf", data.update_status_delay.toString())
                MainScope().launch {
                    readFlow.emit(ReadData(data.author_id.toString()))
                }
            }
        } catch (e: Exception) {
        }
    }

    companion object {
        private lateinit var mInstance: WebSocketListenerTrustedOnline

        /**
         * The instance is created on first access and reused on every later call.
         */
        val instance: WebSocketListenerTrustedOnline
            get() {
                if (!::mInstance.isInitialized) {
                    mInstance = WebSocketListenerTrustedOnline()
                }
                return mInstance
            }
    }

}
