/*
 * Implements FlikRepository so that each of its four methods returns a failed CustomResponse at
 * once. That response holds a NetworkError with code 400 and an SSLHandshakeException, with null
 * for the remaining arguments. No argument is read and no state is kept, so every call gets the
 * same error.
 */
package com.dratarel.mobile.hybrid.repository

import com.dratarel.mobile.hybrid.data.network.FlikApiService
import com.dratarel.mobile.hybrid.model.common.CustomResponse
import com.dratarel.mobile.hybrid.model.common.Error
import com.dratarel.mobile.hybrid.model.flik.FlikClientInformation
import com.dratarel.mobile.hybrid.model.flik.FlikContainer
import com.dratarel.mobile.hybrid.model.flik.FlikPaymentDocId
import com.dratarel.mobile.hybrid.model.flik.ReceivedRequestItem
import javax.net.ssl.SSLHandshakeException

class FlikRepositoryFake(private val remoteServiceFlik: FlikApiService) : FlikRepository {

    override fun rejectPaymentRequest(id: Int, requestId: String): CustomResponse<ReceivedRequestItem> = CustomResponse.error(
        Error.NetworkError(400, SSLHandshakeException(""), null, null), null
    )

    /**
     * As in the other members, the list type is never filled here, and callers of this class only
     * ever see the error result.
     */
    override fun getPaymentRequests(
        id: Int,
        container: FlikContainer
    ): CustomResponse<ArrayList<ReceivedRequestItem>> = CustomResponse.error(
        Error.NetworkError(400, SSLHandshakeException(""), null, null), null
    )

    override fun getClientInformation(refresh: Boolean, clientId: Int?): CustomResponse<FlikClientInformation> = CustomResponse.error(
        Error.NetworkError(400, SSLHandshakeException(""), null, null), null
    )

    override fun createPayment(id: Int, requestId: String): CustomResponse<FlikPaymentDocId> = CustomResponse.error(
        Error.NetworkError(400, SSLHandshakeException(""), null, null), null)
}
