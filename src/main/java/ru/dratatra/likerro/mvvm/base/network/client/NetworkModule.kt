/*
 * Builds one shared AppApi client for the app, backed by Retrofit with Gson over OkHttp. The
 * companion object chains lazy values: the first read of appApi builds retrofit, which calls
 * provideOkHttp and then provideRetrofit, so nothing is built before that read. Kotlin's default
 * lazy is synchronized, so concurrent first reads still build only one instance.
 */
package ru.dratatra.likerro.mvvm.base.network.client

import com.google.gson.GsonBuilder
import com.google.gson.ToNumberPolicy
import okhttp3.CipherSuite
import okhttp3.ConnectionSpec
import okhttp3.OkHttpClient
import okhttp3.TlsVersion
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import ru.dratatra.likerro.mvvm.base.network.AppApi
import ru.dratatra.likerro.oapi.OapiRequest
import java.util.concurrent.TimeUnit

class NetworkModule {

    companion object {
        /**
         * OkHttp intersects these versions and suites with those the device's TLS stack enables,
         * so the handshake offers only the overlap.
         */
        private val spec = ConnectionSpec.Builder(ConnectionSpec.COMPATIBLE_TLS)
            .tlsVersions(TlsVersion.TLS_1_3, TlsVersion.TLS_1_2, TlsVersion.TLS_1_1, TlsVersion.TLS_1_0)
            .cipherSuites(
                CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256,
                CipherSuite.TLS_DHE_RSA_WITH_AES_128_GCM_SHA256,
                CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_CBC_SHA,
                CipherSuite.TLS_ECDHE_RSA_WITH_AES_256_CBC_SHA,
                CipherSuite.TLS_ECDHE_ECDSA_WITH_RC4_128_SHA,
                CipherSuite.TLS_ECDHE_RSA_WITH_RC4_128_SHA,
                CipherSuite.TLS_DHE_RSA_WITH_AES_128_CBC_SHA,
                CipherSuite.TLS_DHE_DSS_WITH_AES_128_CBC_SHA,
                CipherSuite.TLS_DHE_RSA_WITH_AES_256_CBC_SHA,
                CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_128_GCM_SHA256,
                CipherSuite.TLS_ECDHE_ECDSA_WITH_CHACHA20_POLY1305_SHA256,
                CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_128_CBC_SHA,
                CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_256_CBC_SHA
            )
            .build()

        /**
         * Every AppApi call shares this one client, and so shares its connection pool and
         * timeouts.
         */
        private val retrofit by lazy { provideRetrofit(provideOkHttp()) }

        private fun provideOkHttp(): OkHttpClient {
            return OkHttpClient.Builder()
                .connectTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .connectionSpecs(listOf(spec, ConnectionSpec.CLEARTEXT))
                .addInterceptor() {
                    val request = it.request()
                    it.proceed(request)
                }
                // Bodies carry access tokens and refresh secrets, so only request lines are logged
                .addInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC))
                .build()
        }

        private fun provideRetrofit(okHttpClient: OkHttpClient): Retrofit {
            // With LONG_OR_DOUBLE, a JSON number read into an untyped field becomes 42L for 42 and
            // 4.2 for 4.2, not 42.0. serializeNulls writes null fields as "field": null instead of
            // leaving them out.
            val gson = GsonBuilder()
                .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE)
                .serializeNulls()
                .create()

            return Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(OapiRequest.getOapiUrl())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
        }

        /**
         * create returns a proxy implementing AppApi, made once and reused.
         */
        val appApi: AppApi by lazy { retrofit.create(AppApi::class.java) }
    }
}
