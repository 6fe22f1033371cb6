package ru.dratatra.likerro.mvvm.base.network.response

import com.google.gson.JsonObject

/**
 * Общая модель ожидаемого ответа от сервера.
 */


class BaseResponse<T>(
    val result: T,
    val errors: ArrayList<JsonObject>?,
    val token_refresh: Boolean?,
    val access_token_refresh: Boolean?
)
