/*
 * Builds Retrofit builders whose OkHttp client stamps common headers on every request, and adds
 * the stored auth token in the authenticated variant. getClient and getAuthenticatedClient each
 * create a fresh NetworkClient from the app preferences. They also use the server URL from
 * AppConfig, which must already be loaded or the !! throws. Callers must call build() on the
 * returned builder.
 */
package com.dratarel.djp.data.network

import android.content.Context
import android.content.SharedPreferences

import com.dratarel.djp.domain.Constants
import com.google.gson.Gson

import java.util.UUID
import java.util.concurrent.TimeUnit

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

import util.config.AppConfig
import util.ik.PreferencesAccess

class RetrofitClient(val context: Context) {

    private class NetworkClient(
        val sharedPreferences: SharedPreferences,
        withAuthorization: Boolean,
    ) {
        val client: OkHttpClient

        init {
            if (withAuthorization) {
                // Fails fast with IllegalArgumentException when an authenticated client is
                // requested before any token is stored.
                require(
                    sharedPreferences.getString(
                        Constants.AUTH_TOKEN_SHARED_PREFERENCES,
                        null
                    ) != null
                )
            }
            client = getBaseHttpClientBuilder(withAuthorization).build()
        }

        private fun addBaseHeaders(chain: Interceptor.Chain): Request.Builder {
            val requestBuilder = chain.request().newBuilder()
            AppConfig.config?.systemId?.let {
                // X-systemId is sent only when the loaded config has a system id.
                requestBuilder.addHeader("X-systemId", AppConfig.config?.systemId!!)
            }
            sharedPreferences.getString(
                Constants.HEADERS, null
            )?.let {
                // Stored headers are a JSON object saved under Constants.HEADERS and parsed again
                // on each request, and every value must be a string because of the cast.
                for ((key, value) in Gson().fromJson(it, HashMap::class.java)) {
                    requestBuilder.addHeader(key as String, value as String)
                }
            }
            requestBuilder.addHeader("Content-Type", "application/json")
            // A UUID without hyphens has 32 hex digits, and takeLast(24) keeps the final 24 as a
            // per-request id.
            requestBuilder.addHeader(
                "X-requestId",
                UUID.randomUUID().toString().replace("-", "", true).takeLast(24)
            )
            return requestBuilder
        }

        private fun getBaseHttpClientBuilder(withAuthorization: Boolean) =
            OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(120, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .addInterceptor(getInterceptorForHandlingAuthorization(withAuthorization))

        /**
         * The token is read from preferences on every request rather than at construction, so a
         * token stored later is picked up by an existing client.
         */
        private fun getInterceptorForHandlingAuthorization(withAuthorization: Boolean) =
            Interceptor { chain ->
                val authToken = sharedPreferences.getString(
                    Constants.AUTH_TOKEN_SHARED_PREFERENCES,
                    null
                )
                val requestWithAuthorization = if (withAuthorization)
                    getRequestWithAuthorization(authToken, chain)
                else
                    getRequestWithoutAuthorization(chain)
                chain.proceed(requestWithAuthorization)
            }

        private fun getRequestWithAuthorization(authToken: String?, chain: Interceptor.Chain): Request {
            // The config flag chooses between sending the token in a Bearer Authorization header
            // or as the raw Cookie value.
            if (AppConfig.config!!.useBearerToken) {
                return addBaseHeaders(chain).addHeader("Authorization", "Bearer $authToken").build()
            } else {
                return addBaseHeaders(chain).addHeader("Cookie", "$authToken").build()
            }
        }

        private fun getRequestWithoutAuthorization(chain: Interceptor.Chain) =
            addBaseHeaders(chain).build()
    }

    fun getClient() = getClient(false)
    fun getAuthenticatedClient() = getClient(true)

    private fun getClient(withAuthorization: Boolean): Retrofit.Builder {
        val preferences = PreferencesAccess.getPreferences(context)

        return Retrofit.Builder()
            .baseUrl(AppConfig.config!!.server.url)
            .addConverterFactory(GsonConverterFactory.create())
            .client(NetworkClient(preferences, withAuthorization).client)
    }
}
