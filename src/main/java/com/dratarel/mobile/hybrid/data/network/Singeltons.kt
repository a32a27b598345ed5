package com.dratarel.mobile.hybrid.data.network

import com.dratarel.mobile.hybrid.HalApplication
import com.dratarel.mobile.hybrid.ssl.WebviewCookieHandler
import com.dratarel.mobile.hybrid.threading.AppDispatchers
import kotlinx.coroutines.Dispatchers
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The app's network services and dispatchers. The services are built against the base URL from the
 * settings (mobile.http.scheme, mobile.http.authority, mobile.http.context), and share the WebView's cookies, so
 * they run in the session the web pages signed in.
 */
object Singeltons {

    val dispatchers = AppDispatchers(Dispatchers.Main, Dispatchers.IO, Dispatchers.Default)

    private var retrofit: Retrofit? = null

    /** Built again when the base URL setting has changed (the debug page can change it). */
    @Synchronized
    private fun retrofit(): Retrofit {
        val baseUrl = HalApplication.getInstance().baseUrl.trimEnd('/') + "/"
        // Reused only while the setting is unchanged, compared as the same normalised string.
        retrofit?.takeIf { it.baseUrl().toString() == baseUrl }?.let { return it }
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .client(OkHttpClient.Builder().cookieJar(WebviewCookieHandler()).build())
            .build()
            .also { retrofit = it }
    }

    /**
     * These are getters: each read re-checks the base URL and creates a new service, so a held
     * service keeps the old URL.
     */
    val flikApiService: FlikApiService get() = retrofit().create(FlikApiService::class.java)
    val generalApiService: GeneralApiService get() = retrofit().create(GeneralApiService::class.java)
    val openPayApiService: OpenPayApiService get() = retrofit().create(OpenPayApiService::class.java)
    val reactivationApiService: ReactivationApiService get() = retrofit().create(ReactivationApiService::class.java)
}
