/*
 * Checks that length lies in min..max inclusive, then defers inward.
 */
package ru.dratatra.likerro.mvvm.utils.text.decorators

import ru.dratatra.likerro.mvvm.utils.text.TextValidator

class TextLengthValidator(
    val min: Int = 1,
    val max: Int = Int.MAX_VALUE,
    private val validator: TextValidator
) : TextValidator {

    /**
     * Null text has no length and fails; with min 2, "A" fails.
     */
    override fun validate(text: String?): Boolean =
        ((min..max).contains(text?.length) && validator.validate(text))
}
