/*
 * Decorator accepting text whose integer value lies in min..max inclusive, then defers to the
 * wrapped validator.
 */
package ru.dratatra.likerro.mvvm.utils.text.decorators

import ru.dratatra.likerro.mvvm.utils.text.TextValidator

class NumberRangeValidator(
    private val min: Int,
    private val max: Int,
    private val validator: TextValidator
) : TextValidator {

    override fun validate(text: String?): Boolean {
        return try {
            // Null counts as 0 here; "abc" throws and yields false.
            val number = text?.toInt() ?: 0
            (max>=number)&&(min<=number)&&validator.validate(text)
        } catch (nfe: NumberFormatException) {
            false
        }
    }
}
