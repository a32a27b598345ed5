package com.dratarel.mobile.hybrid.data.network

import com.dratarel.mobile.hybrid.model.openpay.OpenPayPaymentInfoRequest
import com.dratarel.mobile.hybrid.model.openpay.OpenPayPaymentInfoResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * OpenPay: the merchant payment named by an authorization code.
 */
interface OpenPayApiService {

    /**
     * The authorization code travels in the JSON body, not as a query parameter.
     */
    @POST("mobile/openpay/payment-info")
    fun prepareOpenPayPayment(@Body request: OpenPayPaymentInfoRequest): Call<OpenPayPaymentInfoResponse>
}
