/*
 * Wrapper holding the list of conversion event conditions under data.
 */
package ru.dratatra.likerro.utils.statistics.conversion_events

data class ConversionConditionResponse(val data: ArrayList<ConversionEventCondition>)
