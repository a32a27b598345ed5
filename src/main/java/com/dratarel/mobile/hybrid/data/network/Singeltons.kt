package com.dratarel.mobile.hybrid.data.network

import com.dratarel.mobile.hybrid.HalApplication
import com.dratarel.mobile.hybrid.ssl.WebviewCookieHandler
import com.dratarel.mobile.hybrid.threading.AppDispatchers
import kotlinx.coroutines.Dispatchers
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The app's network services and dispatchers. The services are built on first use against the base URL from the
 * settings (mobile.http.scheme, mobile.http.authority, mobile.http.context), and share the WebView's cookies, so
 * they run in the session the web pages signed in.
 */
object Singeltons {

    val dispatchers = AppDispatchers(Dispatchers.Main, Dispatchers.IO, Dispatchers.Default)

    private val retrofit: Retrofit by lazy {
        Retrofit.Builder()
            .baseUrl(HalApplication.getInstance().baseUrl.trimEnd('/') + "/")
            .addConverterFactory(GsonConverterFactory.create())
            .client(OkHttpClient.Builder().cookieJar(WebviewCookieHandler()).build())
            .build()
    }

    val flikApiService: FlikApiService by lazy { retrofit.create(FlikApiService::class.java) }
    val generalApiService: GeneralApiService by lazy { retrofit.create(GeneralApiService::class.java) }
    val openPayApiService: OpenPayApiService by lazy { retrofit.create(OpenPayApiService::class.java) }
    val reactivationApiService: ReactivationApiService by lazy { retrofit.create(ReactivationApiService::class.java) }
}
