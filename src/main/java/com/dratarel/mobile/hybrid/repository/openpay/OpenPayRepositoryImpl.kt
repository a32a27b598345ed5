/*
 * Fetches OpenPay payment details for an authorization code through OpenPayApiService and
 * GeneralRetrofitRequestHandler, then maps the handler's status onto a new CustomResponse.
 */
package com.dratarel.mobile.hybrid.repository.openpay

import com.dratarel.mobile.hybrid.data.network.GeneralRetrofitRequestHandler
import com.dratarel.mobile.hybrid.data.network.OpenPayApiService
import com.dratarel.mobile.hybrid.model.common.CustomResponse
import com.dratarel.mobile.hybrid.model.common.ResponseStatus
import com.dratarel.mobile.hybrid.model.openpay.OpenPayPaymentInfoRequest
import com.dratarel.mobile.hybrid.model.openpay.OpenPayPaymentInfoResponse

class OpenPayRepositoryImpl(
    remoteServiceOpenPay: OpenPayApiService
): OpenPayRepository {

    private val apiService = remoteServiceOpenPay

    override fun getPaymentInfo(authorizationCode: String, navigatedFromQrScanner: Boolean): CustomResponse<OpenPayPaymentInfoResponse> {

        val call = apiService.prepareOpenPayPayment(
            OpenPayPaymentInfoRequest(
                authorizationCode = authorizationCode
            )
        )

        val response = GeneralRetrofitRequestHandler.execute(call)

        return when (response.status) {
            ResponseStatus.SUCCESS -> {

                // On success, the request's authorization code and the QR-scanner flag are copied
                // onto the returned data, so later steps get them along with the payment info.
                // When the data is null, the safe calls skip both, and a success with null data is
                // returned.
                response.data?.authCode = authorizationCode
                response.data?.navigatedFromQrScanner = navigatedFromQrScanner

                CustomResponse.success(response.data)
            }
            ResponseStatus.LOADING -> CustomResponse.loading()
            ResponseStatus.ERROR -> CustomResponse.error(response.error, null)
            ResponseStatus.EMPTY -> CustomResponse.empty()
        }
    }
}
