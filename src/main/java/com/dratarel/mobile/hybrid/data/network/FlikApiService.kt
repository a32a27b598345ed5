package com.dratarel.mobile.hybrid.data.network

import com.dratarel.mobile.hybrid.model.flik.FlikClientInformation
import com.dratarel.mobile.hybrid.model.flik.FlikPaymentDocId
import com.dratarel.mobile.hybrid.model.flik.ReceivedRequestItem
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Flik requests of one client: list a container, reject or pay a received request, and the client's Flik state.
 */
interface FlikApiService {

    /**
     * Both POSTs send their arguments as query parameters, with no body.
     */
    @POST("mobile/flik/requests/reject")
    fun rejectPayment(@Query("requestId") requestId: String, @Query("clientId") id: Int): Call<ReceivedRequestItem>

    @GET("mobile/flik/requests")
    fun getPaymentRequests(@Query("clientId") id: Int, @Query("container") container: String): Call<ArrayList<ReceivedRequestItem>>

    /**
     * A null clientId makes Retrofit leave the parameter out of the query.
     */
    @GET("mobile/flik/client")
    fun getFlikClientData(@Query("refresh") refresh: Boolean, @Query("clientId") clientId: Int?): Call<FlikClientInformation>

    @POST("mobile/flik/payment")
    fun createPayment(@Query("requestId") requestId: String, @Query("clientId") id: Int): Call<FlikPaymentDocId>
}
