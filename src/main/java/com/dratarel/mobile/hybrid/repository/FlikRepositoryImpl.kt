/*
 * Implements FlikRepository over the network, with the same steps in each method. It builds a call
 * on FlikApiService and runs it through GeneralRetrofitRequestHandler.execute. It then rewraps the
 * handler's result as a CustomResponse with the same status. Success passes the payload through.
 * An error keeps only the handler's error, with null as the second argument. Empty and loading
 * become their own bare responses. The methods share no state, and each call stands alone.
 */
package com.dratarel.mobile.hybrid.repository

import com.dratarel.mobile.hybrid.data.network.FlikApiService
import com.dratarel.mobile.hybrid.data.network.GeneralRetrofitRequestHandler
import com.dratarel.mobile.hybrid.model.common.CustomResponse
import com.dratarel.mobile.hybrid.model.common.ResponseStatus
import com.dratarel.mobile.hybrid.model.flik.FlikClientInformation
import com.dratarel.mobile.hybrid.model.flik.FlikContainer
import com.dratarel.mobile.hybrid.model.flik.FlikPaymentDocId
import com.dratarel.mobile.hybrid.model.flik.ReceivedRequestItem

class FlikRepositoryImpl(private val remoteServiceFlik: FlikApiService) : FlikRepository {

    /**
     * Calls the rejectPayment endpoint with the request id and client id.
     */
    override fun rejectPaymentRequest(id: Int, requestId: String): CustomResponse<ReceivedRequestItem> {
        // The service takes requestId first and the client id second, which is the reverse of this
        // method's parameters; keep that order if either signature changes.
        val result = GeneralRetrofitRequestHandler.execute(remoteServiceFlik.rejectPayment(requestId, id))

        // This when has no else branch, so it must name every ResponseStatus value, and a new
        // status will not compile here until a branch is added.
        return when (result.status) {
            ResponseStatus.SUCCESS -> CustomResponse.success(result.data)
            ResponseStatus.ERROR -> CustomResponse.error(result.error, null)
            ResponseStatus.EMPTY -> CustomResponse.empty()
            ResponseStatus.LOADING -> CustomResponse.loading()
        }
    }

    override fun getPaymentRequests(
        id: Int,
        container: FlikContainer
    ): CustomResponse<ArrayList<ReceivedRequestItem>> {
        // The container is sent by its name, not as the object itself.
        val result = GeneralRetrofitRequestHandler.execute(remoteServiceFlik.getPaymentRequests(id, container.name))

        return when (result.status) {
            ResponseStatus.SUCCESS -> CustomResponse.success(result.data)
            ResponseStatus.ERROR -> CustomResponse.error(result.error, null)
            ResponseStatus.EMPTY -> CustomResponse.empty()
            ResponseStatus.LOADING -> CustomResponse.loading()
        }
    }

    override fun getClientInformation(refresh: Boolean, clientId: Int?): CustomResponse<FlikClientInformation> {
        val result = GeneralRetrofitRequestHandler.execute(remoteServiceFlik.getFlikClientData(refresh, clientId))

        return when (result.status) {
            ResponseStatus.SUCCESS -> CustomResponse.success(result.data)
            ResponseStatus.ERROR -> CustomResponse.error(result.error, null)
            ResponseStatus.EMPTY -> CustomResponse.empty()
            ResponseStatus.LOADING -> CustomResponse.loading()
        }
    }

    override fun createPayment(id: Int, requestId: String): CustomResponse<FlikPaymentDocId> {
        val result = GeneralRetrofitRequestHandler.execute(remoteServiceFlik.createPayment(requestId, id))

        return when (result.status) {
            ResponseStatus.SUCCESS -> CustomResponse.success(result.data)
            ResponseStatus.ERROR -> CustomResponse.error(result.error, null)
            ResponseStatus.EMPTY -> CustomResponse.empty()
            ResponseStatus.LOADING -> CustomResponse.loading()
        }
    }
}
