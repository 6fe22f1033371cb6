/*
 * Holds one process-wide flag, initially true, read and overwritten through the companion's getter
 * and setter.
 */
package ru.dratatra.likerro.utils

class ShowDistanceManager {
    companion object {
        private var hideDistance = true

        fun getHideDistance(): Boolean {
            return hideDistance
        }

        fun setHideDistance(hideDistance: Boolean) {
            Companion.hideDistance = hideDistance
        }
    }
}
