/*
 * Mutable registration draft; name and age start null, gender MALE.
 */
package ru.dratatra.likerro.mvvm.signup.model

data class RegistrationUserModel(
    var name: String? = null,
    var age: Int? = null,
    var gender: Gender = Gender.MALE
)
