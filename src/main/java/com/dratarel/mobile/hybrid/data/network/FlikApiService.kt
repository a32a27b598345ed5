package com.dratarel.mobile.hybrid.data.network

import com.dratarel.mobile.hybrid.model.flik.FlikClientInformation
import com.dratarel.mobile.hybrid.model.flik.FlikPaymentDocId
import com.dratarel.mobile.hybrid.model.flik.ReceivedRequestItem
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Flik (instant payment requests) endpoints of the bank server, relative to the base URL.
 */
interface FlikApiService {

    @POST("flik/requests/{requestId}/reject")
    fun rejectPayment(@Path("requestId") requestId: String, @Query("clientId") id: Int): Call<ReceivedRequestItem>

    @GET("flik/requests")
    fun getPaymentRequests(@Query("clientId") id: Int, @Query("container") container: String): Call<ArrayList<ReceivedRequestItem>>

    @GET("flik/client")
    fun getFlikClientData(@Query("refresh") refresh: Boolean, @Query("clientId") clientId: Int?): Call<FlikClientInformation>

    @POST("flik/requests/{requestId}/payment")
    fun createPayment(@Path("requestId") requestId: String, @Query("clientId") id: Int): Call<FlikPaymentDocId>
}
