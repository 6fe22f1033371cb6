/*
 * Gson-mapped record of one conversion event condition; each SerializedName ties a property to its
 * JSON key, such as event_name to eventName.
 */
package ru.dratatra.likerro.utils.statistics.conversion_events

import com.google.gson.annotations.SerializedName

data class ConversionEventCondition(@SerializedName("trigger") val trigger: String,
                                          @SerializedName("count") val count: Int,
                                          @SerializedName("event_name") val eventName: String,
                                          @SerializedName("partner") val partner: String)
