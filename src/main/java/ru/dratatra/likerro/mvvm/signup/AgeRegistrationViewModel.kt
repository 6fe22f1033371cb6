package ru.dratatra.likerro.mvvm.signup

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import ru.dratatra.likerro.R
import ru.dratatra.likerro.mvvm.signup.model.InputValidationModel
import ru.dratatra.likerro.mvvm.utils.text.DefaultTextValidator
import ru.dratatra.likerro.mvvm.utils.text.decorators.NumberRangeValidator
import ru.dratatra.likerro.mvvm.utils.text.decorators.OnlyDigitsTextValidator

class AgeRegistrationViewModel : ViewModel() {
    /**
     * Input must be digits only and fall in the 18 to 99 range set on NumberRangeValidator; the
     * validators wrap each other, each adding one rule.
     */
    private val ageValidator: OnlyDigitsTextValidator = OnlyDigitsTextValidator(
        NumberRangeValidator(18, 99, DefaultTextValidator())
    )

    private val _validationLiveData = MutableLiveData<InputValidationModel>()
    val validationLiveData get() = _validationLiveData
    fun validate(text: String) {
        val valid = ageValidator.validate(text)
        // A new model is emitted on every call, even for unchanged text. showError is always
        // the inverse of isValid, and the message is set even when valid.
        _validationLiveData.value = InputValidationModel(
            value = text,
            isValid = valid,
            showError = !valid,
            errorMessageResId = R.string.sign_up_error_empty_age_bad
        )
    }
}
