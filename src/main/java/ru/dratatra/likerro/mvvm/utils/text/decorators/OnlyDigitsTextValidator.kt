/*
 * Requires all characters to be digits, then asks the wrapped validator.
 */
package ru.dratatra.likerro.mvvm.utils.text.decorators

import ru.dratatra.likerro.mvvm.utils.text.TextValidator

class OnlyDigitsTextValidator(private val validator: TextValidator) : TextValidator {

    override fun validate(text: String?): Boolean =
        if(text != null) {
            // Null fails; empty text passes this test.
            text.all { it.isDigit() }&&validator.validate(text)
        } else {
            false
        }
}
