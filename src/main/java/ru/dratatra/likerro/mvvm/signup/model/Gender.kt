/*
 * Lists the two gender choices a registering user can hold.
 */
package ru.dratatra.likerro.mvvm.signup.model

enum class Gender{
    MALE,
    FEMALE
}
