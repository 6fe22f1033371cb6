/*
 * Extends the welcome screen by starting AdMob and AppLovin MAX initialization on an IO coroutine
 * before the base onCreate runs. Screen creation therefore goes ahead without waiting for either
 * SDK.
 */
package ru.dratatra.likerro.activity

import android.os.Bundle
import com.applovin.sdk.AppLovinPrivacySettings
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkConfiguration
import com.google.android.gms.ads.MobileAds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WelcomeActivityExtended : WelcomeActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // The launch is fire-and-forget, so nothing here waits for the SDKs to finish or handles
        // their failure.
        CoroutineScope(Dispatchers.IO).launch {
            initAdmob()
            initApplovinMax()
        }
        super.onCreate(savedInstanceState)
    }

    private fun initAdmob() {
        MobileAds.initialize(this) {

        }
    }


    private fun initApplovinMax() {
        val sdk = AppLovinSdk.getInstance(this)
        sdk.setMediationProvider("max")
        AppLovinSdk.initializeSdk(
            this
        ) { configuration: AppLovinSdkConfiguration ->
            if (configuration.consentDialogState == AppLovinSdkConfiguration.ConsentDialogState.APPLIES) {
               AppLovinPrivacySettings.setHasUserConsent(false, this)
            }

            // AppLovin SDK is initialized
            val sdk = AppLovinSdk.getInstance(this)
            // The mediation provider is set again on an instance fetched inside the init callback.
            sdk.mediationProvider = "max"
        }
    }
}
