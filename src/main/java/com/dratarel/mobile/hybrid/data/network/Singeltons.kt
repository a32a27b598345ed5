package com.dratarel.mobile.hybrid.data.network

import android.webkit.CookieManager
import com.dratarel.mobile.hybrid.HalApplication
import com.dratarel.mobile.hybrid.threading.AppDispatchers
import kotlinx.coroutines.Dispatchers
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The app's shared network services and dispatchers. The services talk to the bank server at the
 * configured base URL, sending the web session's cookies, so they act for the logged-in user.
 */
object Singeltons {

    val dispatchers = AppDispatchers(Dispatchers.Main, Dispatchers.IO, Dispatchers.Default)

    private val retrofit: Retrofit by lazy {
        val baseUrl = HalApplication.getInstance().baseUrl
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            val request = chain.request().newBuilder()
            CookieManager.getInstance().getCookie(baseUrl)?.let { request.addHeader("Cookie", it) }
            request.addHeader("User-Agent", HalApplication.mobileBandCode)
            chain.proceed(request.build())
        }.build()
        Retrofit.Builder()
            .baseUrl(if (baseUrl.endsWith("/")) baseUrl else "$baseUrl/")
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    val flikApiService: FlikApiService by lazy { retrofit.create(FlikApiService::class.java) }
    val generalApiService: GeneralApiService by lazy { retrofit.create(GeneralApiService::class.java) }
    val openPayApiService: OpenPayApiService by lazy { retrofit.create(OpenPayApiService::class.java) }
    val reactivationApiService: ReactivationApiService by lazy { retrofit.create(ReactivationApiService::class.java) }
}
