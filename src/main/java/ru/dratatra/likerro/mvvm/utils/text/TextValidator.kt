/*
 * Contract for validators; decorators wrap one and chain checks.
 */
package ru.dratatra.likerro.mvvm.utils.text

interface TextValidator {
    fun validate(text: String?): Boolean
}
