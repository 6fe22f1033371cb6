/*
 * Checks a candidate name against a chain of validators and publishes each outcome as an
 * InputValidationModel through LiveData, which the fragment observes.
 */
package ru.dratatra.likerro.mvvm.signup

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import ru.dratatra.likerro.R
import ru.dratatra.likerro.mvvm.signup.model.InputValidationModel
import ru.dratatra.likerro.mvvm.utils.text.DefaultTextValidator
import ru.dratatra.likerro.mvvm.utils.text.decorators.OnlyAlphabetLettersValidator
import ru.dratatra.likerro.mvvm.utils.text.decorators.TextLengthValidator

class UsernameRegistrationViewModel : ViewModel() {
    /**
     * Decorators nest from the outside in: the letters check wraps the length check, which has
     * bounds 3 and 30, and that wraps DefaultTextValidator.
     */
    private val usernameValidator = OnlyAlphabetLettersValidator(
        validator = TextLengthValidator(
            min = 3,
            max = 30,
            validator = DefaultTextValidator()
        )
    )

    private val _validationLiveData = MutableLiveData<InputValidationModel>()
    val validationLiveData: MutableLiveData<InputValidationModel>
        get() = _validationLiveData

    fun validate(text: String) {
        val valid = usernameValidator.validate(text)
        // The same message id is set even when the text is valid. showError, not the id, decides
        // whether the fragment shows it.
        _validationLiveData.value = InputValidationModel(
            value = text,
            isValid = valid,
            showError = !valid,
            errorMessageResId = R.string.sign_up_error_empty_name
        )
    }
}
