/*
 * Retrofit interface that POSTs to a relative path. Its body and header map match the pair that
 * wrapRequestParameters returns.
 */
package ru.dratatra.likerro.mvvm.base.network

import okhttp3.MultipartBody

import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path

import ru.dratatra.likerro.mvvm.base.network.response.BaseResponse

interface AppApi {
    @POST("{path}")
    suspend fun simpleMethod(@Path("path") path: String, @Body params: MultipartBody, @HeaderMap headers: HashMap<String, Any>): BaseResponse<Any>
}
