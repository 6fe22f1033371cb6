/*
 * Partners a condition can name; sendEvent matches the condition's partner against these strings.
 */
package ru.dratatra.likerro.utils.statistics.conversion_events

enum class Partner(val string: String) {
    facebook("facebook"),
    google("google")
}
