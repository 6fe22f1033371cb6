/*
 * Turns one named server method call into a cold Flow that emits Loading, then a Success or an
 * Error. call builds parameters from method, version, map and an optional token, sends them
 * through NetworkModule.appApi.simpleMethod, and triggers any token renewal the response requests.
 * It then converts result.result into clazz with Gson. callWithAppCheck first fetches a Firebase
 * App Check token and hands back call's flow, with or without that token. The request runs only
 * when the flow is collected, on Dispatchers.IO.
 */
package ru.dratatra.likerro.mvvm.base.network

import com.google.firebase.appcheck.FirebaseAppCheck
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import retrofit2.HttpException
import ru.dratatra.likerro.fcm.FcmManager
import ru.dratatra.likerro.mvvm.base.network.client.NetworkModule
import ru.dratatra.likerro.mvvm.base.network.response.BaseResponse
import ru.dratatra.likerro.mvvm.base.repository.AccessTokenRepository
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class ApiRequest<T>(
  private val clazz: Class<T>,
  private val method: String,
  private val version: Int,
  private val map: HashMap<String, Any>
) {
  fun call(token: String? = null): Flow<ApiResponse<T>> {
    return try {
      flow {
        // Loading is emitted before any network work, so collectors see it even when the request
        // fails at once.
        emit(ApiResponse.Loading())
        try {
          val params = wrapRequestParameters(method, version, map, token)
          val result: BaseResponse<Any> = NetworkModule.appApi.simpleMethod(method, params.first, params.second)

          // Token refresh failures must not break the request itself
          try {
            if (result.token_refresh == true) {
              FcmManager.getInstance().renewToken()
            }

            if (result.access_token_refresh == true) {
              AccessTokenRepository().renewToken()
            }
          } catch (e: Exception) {}

          // Errors win over a result: if both are present, the result is dropped. Any token
          // renewal has already run by this point.
          if (result.errors != null) {
            emit(ApiResponse.Error(ErrorWrapper.ServerException(result.errors)))
            return@flow
          }

          if (result.result == null) {
            emit(ApiResponse.Error(ErrorWrapper.EmptyResponse(-1)))
            return@flow
          }

          // The loosely typed result goes back to JSON text and is then parsed into clazz, so its
          // fields are mapped by Gson's rules for that class.
          val data = Gson().fromJson(
            Gson().toJson(result.result),
            clazz
          )
          emit(ApiResponse.Success(data))
        } catch (e: Exception) {
          // A Retrofit HttpException keeps its HTTP status, so 503 becomes NetworkError(503, e).
          // Anything else, including parse failures, becomes GenericError(-1, e).
          emit(
            ApiResponse.Error(
              if (e is HttpException) ErrorWrapper.NetworkError(
                e.code(),
                e
              ) else ErrorWrapper.GenericError(-1, e)
            )
          )
        }
      }.flowOn(Dispatchers.IO)
    } catch (e: Exception) {
      // Same error mapping as the inner catch, but this flow emits only the error, with no Loading
      // first.
      flow {
        emit(
          ApiResponse.Error(
            if (e is HttpException) ErrorWrapper.NetworkError(
              e.code(),
              e
            ) else ErrorWrapper.GenericError(-1, e)
          )
        )
      }
    }
  }

  // Falls back to a call without an App Check token when fetching it fails
  suspend fun callWithAppCheck(): Flow<ApiResponse<T>> = suspendCoroutine { continuation ->
    FirebaseAppCheck.getInstance().getAppCheckToken(false)
      .addOnSuccessListener {
        // getAppCheckToken(false) lets a cached token be reused without forcing a refresh. The
        // value resumed is the flow that has not started yet, so the request goes out only when
        // the caller collects it.
        continuation.resume(
          call(it.token)
        )
      }.addOnFailureListener {
        continuation.resume(
          call()
        )
      }
  }
}
