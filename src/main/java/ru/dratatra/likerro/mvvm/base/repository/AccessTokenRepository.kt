/*
 * Renews the session token through auth.authorize, sending the current token and the stored
 * refresh secret, and opens the login screen when renewal fails. renewToken collects
 * renewTokenRequest's flow on the IO dispatcher. A Success with status "OK" stores the new token
 * and refresh secret. Any other status, or an Error, opens AuthMainActivity unless that screen is
 * already showing.
 */
package ru.dratatra.likerro.mvvm.base.repository

import android.content.Intent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import ru.dratatra.likerro.Likerro
import ru.dratatra.likerro.activity.AuthMainActivity
import ru.dratatra.likerro.mvvm.base.network.ApiRequest
import ru.dratatra.likerro.mvvm.base.network.ApiResponse
import ru.dratatra.likerro.mvvm.base.network.response.AuthorizeResponse
import ru.dratatra.likerro.oapi.OapiSession
import ru.dratatra.likerro.utils.LifecycleHandler
import ru.dratatra.likerro.utils.SharedPrefs

class AccessTokenRepository {
    private fun renewTokenRequest(): Flow<ApiResponse<AuthorizeResponse>> {
        return ApiRequest(
            AuthorizeResponse::class.java,
            "auth.authorize",
            1,
            hashMapOf(
                "app_id" to Likerro.getAppId(),
                "type" to 4,
                "adv_id" to Likerro.getGoogleAid(),
                "access_token" to OapiSession.getInstance().token,
                "refresh_secret" to SharedPrefs.getInstance().getLong("refresh_secret"),
                "track_id" to SharedPrefs.getPersistInstance().get("trackId")
            )
        ).call()
    }

    fun renewToken() {
        val scope = MainScope()
        scope.launch(Dispatchers.IO) {
            renewTokenRequest().collect { response ->
                when (response) {
                    is ApiResponse.Success -> {
                        if (response.data.status != "OK") {
                            // Skipped only when the app is visible and AuthMainActivity was opened
                            // last. A background app, or a visible app on another screen, gets the
                            // login screen.
                            if(!LifecycleHandler.isApplicationVisible() || "AuthMainActivity" != LifecycleHandler.sLastOpenedActivityName) {
                                openAuth()
                            }

                        } else {

                            OapiSession.getInstance().setToken(response.data.token)
                            // Runs after the token is saved. A null secret keeps the old one, and
                            // a non-numeric secret makes toLong throw after the new token is
                            // already stored.
                            response.data.refresh_secret?.let { SharedPrefs.getInstance().set("refresh_secret", it.toLong()) }
                        }
                    }
                    is ApiResponse.Error -> {
                        if(!LifecycleHandler.isApplicationVisible()  || "AuthMainActivity" != LifecycleHandler.sLastOpenedActivityName) {
                            openAuth()
                        }
                    }
                    is ApiResponse.Loading -> {
                    }
                }
            }
        }
    }

    internal fun openAuth() {
        val intent = Intent(Likerro.getAppContext(), AuthMainActivity::class.java)
        // NEW_TASK is needed to start an activity from the application context. CLEAR_TASK wipes
        // the existing back stack, so Back cannot return to screens of the expired session.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        Likerro.getAppContext().startActivity(intent)
    }
}
