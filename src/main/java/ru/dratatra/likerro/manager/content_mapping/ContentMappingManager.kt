/*
 * Keeps the latest template data reported by each content mapping point and posts the two most
 * recent reports to content.update as a before/after pair. Points report through
 * updateContentMappingTemplate or resume. Each report becomes afterPoint and may push the previous
 * afterPoint into beforePoint. A send happens only after setUuidsToSend has supplied a UUID pair,
 * and each send clears that pair, so the next send needs a new one. loadUuids can fetch such a
 * pair from content.getUUID.
 */
package ru.dratatra.likerro.manager.content_mapping

import android.util.Log
import com.google.gson.Gson
import com.google.gson.JsonObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import ru.dratatra.likerro.Likerro
import ru.dratatra.likerro.oapi.OapiRequest
import ru.dratatra.likerro.utils.OapiRequestSync

class ContentMappingManager {
    /**
     * Last data reported per point, kept so resume can report it again without the caller
     * rebuilding it.
     */
    private val pointsList: HashMap<ContentMappingPoint, HashMap<String, Any>> = HashMap()

    private var beforePoint: Pair<ContentMappingPoint, HashMap<String, Any>>? = null
    private var afterPoint: Pair<ContentMappingPoint, HashMap<String, Any>>? = null

    /**
     * First UUID keys the before data, second keys the after data; null means nothing may be sent.
     */
    private var uuidsToSend: Pair<String, String>? = null

    /**
     * Wraps the payload as template_id plus data, the shape stored per point and sent to the
     * server.
     */
    fun updateContentMappingTemplate(point: ContentMappingPoint, id: Int, data: HashMap<String, Any>) {
        val dataToSend: HashMap<String, Any> = hashMapOf()
        dataToSend["template_id"] = id
        dataToSend["data"] = data

        setContentMappingTemplate(point, dataToSend)
    }

    private fun setContentMappingTemplate(point: ContentMappingPoint, data: HashMap<String, Any>) {
        // Shifts only when nothing is in beforePoint yet, the point is a feed point, or a
        // different point reports. For example, A then B gives before=A, after=B, and B again
        // keeps before=A. A feed point F reported twice ends with before=F, after=F.
        if (beforePoint?.first == null || point is FeedContentMappingPoint || afterPoint?.first != point) {
            beforePoint = afterPoint
        }

        afterPoint = Pair(point, data)
        // Stored under the point object itself, so the same instance must be passed to resume and
        // destroy.
        pointsList[point] = data

        tryToSend(point)
    }

    fun resume(point: ContentMappingPoint) {
        // Reporting the stored data again makes this point the latest and may trigger a send.
        if (pointsList[point] != null) {
            setContentMappingTemplate(point, pointsList[point]!!)
        }
    }

    fun destroy(point: ContentMappingPoint) {
        // Only drops the stored data; beforePoint and afterPoint keep any earlier reference.
        pointsList.remove(point)
    }

    fun tryToSend(point: ContentMappingPoint) {
        // Sends only for the point that reported last, so a point that is no longer the latest
        // cannot trigger a send.
        if (point == afterPoint?.first && uuidsToSend != null) {
            sendTemplates()
        }
    }

    fun setUuidsToSend(uuids: Pair<String, String>) {
        uuidsToSend = uuids
    }

    private fun sendTemplates() {
        Log.d("CONTENT_MAPPING", "sending before (https://${Likerro.getDomain()}/content/${uuidsToSend?.first} ): ${Gson().toJson(beforePoint?.second)}")
        Log.d("CONTENT_MAPPING", "sending after ( https://${Likerro.getDomain()}/content/${uuidsToSend?.second} ): ${Gson().toJson(afterPoint?.second)}")

        val parameters = OapiRequest.Parameters()
        // JSON object keyed by the two UUIDs, each mapped to its template payload.
        parameters["data"] = Gson().toJson(hashMapOf(uuidsToSend?.first to beforePoint?.second, uuidsToSend?.second to afterPoint?.second))
        // Cleared before the request starts, so further reports do not send the same pair again
        // until new UUIDs are set.
        uuidsToSend = null

        MainScope().launch(Dispatchers.Default) {
            // Runs off the main thread and its response is not checked.
            OapiRequestSync("content.update", parameters)
        }
    }

    /**
     * Calls onFinished with null when loading is not wanted, with current at once when a pair
     * already exists, and otherwise with the fetched pair, posted back on the main scope. Any
     * failed or throwing request yields null.
     */
    fun loadUuids(needToLoad: Boolean, current: Pair<String, String>?, onFinished: (Pair<String, String>?) -> Unit) {
        if (needToLoad) {
            if (current != null) {
                onFinished(current)
            } else {
                MainScope().launch(Dispatchers.Default) {
                    val parameters = OapiRequest.Parameters()

                    try {
                        val response = OapiRequestSync("content.getUUID", parameters)

                        if (response.success == true) {
                            val responseObj = Gson().fromJson(
                                (response.body as JsonObject).toString(),
                                UUIDResult::class.java
                            )
                            MainScope().launch {
                                onFinished(Pair(responseObj.before, responseObj.after))
                            }
                        } else {
                            MainScope().launch {
                                onFinished(null)
                            }
                        }
                    } catch (ex: Exception){
                        MainScope().launch {
                            onFinished(null)
                        }
                    }
                }
            }
        } else {
            onFinished(null)
        }
    }
}
