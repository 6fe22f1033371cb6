/*
 * Holds one input field's text, validity and optional error resource.
 */
package ru.dratatra.likerro.mvvm.signup.model

data class InputValidationModel(
    val value: String,
    val isValid: Boolean,
    val showError: Boolean,
    val errorMessageResId: Int?
)
