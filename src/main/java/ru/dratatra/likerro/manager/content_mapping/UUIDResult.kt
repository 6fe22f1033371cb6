/*
 * Holds a pair of string values, named before and after.
 */
package ru.dratatra.likerro.manager.content_mapping

data class UUIDResult(val before: String, val after: String)
