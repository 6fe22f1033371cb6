/*
 * Requires every character to be a letter before consulting the wrapped validator.
 */
package ru.dratatra.likerro.mvvm.utils.text.decorators

import ru.dratatra.likerro.mvvm.utils.text.TextValidator

class OnlyAlphabetLettersValidator(private val validator: TextValidator): TextValidator {
    override fun validate(text: String?): Boolean =
        if(text != null) {
            // Empty text passes all; the inner check decides.
            text.all { it.isLetter() }&&validator.validate(text)
        } else {
            false
        }
}
