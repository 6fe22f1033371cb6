/*
 * Innermost validator: passes text that is non-null and not empty.
 */
package ru.dratatra.likerro.mvvm.utils.text

class DefaultTextValidator : TextValidator {
    override fun validate(text: String?): Boolean {
        return (text?.length ?: 0) > 0
    }
}
