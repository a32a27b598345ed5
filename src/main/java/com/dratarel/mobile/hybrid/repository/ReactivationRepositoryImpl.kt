/*
 * Serves the reactivation flow by turning each ReactivationApiService call into a call object and
 * running it through GeneralRetrofitRequestHandler.execute. checkCredentials and
 * getSecurityQuestions rebuild the handler's CustomResponse status by status. The methods that
 * return a ResponseBody pass the handler's result back unchanged. The class holds no state beyond
 * the injected service.
 */
package com.dratarel.mobile.hybrid.repository

import com.dratarel.mobile.hybrid.data.network.GeneralRetrofitRequestHandler
import com.dratarel.mobile.hybrid.data.network.ReactivationApiService
import com.dratarel.mobile.hybrid.model.common.CustomResponse
import com.dratarel.mobile.hybrid.model.common.ResponseStatus
import com.dratarel.mobile.hybrid.model.reactivation.ArReactivationReactivateRequest
import com.dratarel.mobile.hybrid.model.reactivation.ArReactivationUserDataSaveRequest
import com.dratarel.mobile.hybrid.model.reactivation.CheckCredentials
import com.dratarel.mobile.hybrid.model.reactivation.ReactivationSecurityQuestions
import okhttp3.ResponseBody

class ReactivationRepositoryImpl(
   reactivationApiService: ReactivationApiService
): ReactivationRepository {
    private val apiService = reactivationApiService


    override fun checkCredentials(username: String, email: String): CustomResponse<CheckCredentials> {

        val call = apiService.checkCredentials(username, email)
        val response = GeneralRetrofitRequestHandler.execute(call)

        // Because this when is used as an expression, it must name every ResponseStatus value. An
        // ERROR keeps the handler's error but passes null as the data, so any payload on a failed
        // response is dropped.
        return when (response.status) {
            ResponseStatus.SUCCESS -> CustomResponse.success(response.data)
            ResponseStatus.ERROR -> CustomResponse.error(
                response.error, null
            )
            ResponseStatus.EMPTY -> CustomResponse.empty()
            ResponseStatus.LOADING -> CustomResponse.loading()
        }

    }


    /**
     * A null id is handed to the service as it is. This method and the other methods returning a
     * ResponseBody do no status mapping.
     */
    override fun saveUserData(id : Int?, saveRequest: ArReactivationUserDataSaveRequest): CustomResponse<ResponseBody> {

        val call = apiService.saveReactivationUserData(id,saveRequest)
        return GeneralRetrofitRequestHandler.execute(call)
    }

    override fun reactivate(id: Int, saveRequest: ArReactivationReactivateRequest): CustomResponse<ResponseBody> {

        val call = apiService.reactivateAccount(id,saveRequest)
        return GeneralRetrofitRequestHandler.execute(call)
    }

    override fun getSecurityQuestions(): CustomResponse<List<ReactivationSecurityQuestions>> {

        val call = apiService.getReactivationSecurityQuestions()
        val response = GeneralRetrofitRequestHandler.execute(call)

        // Uses the same status mapping as checkCredentials, here for the list of security
        // questions. A success with null data is still returned as a success.
        return when (response.status) {
            ResponseStatus.SUCCESS -> CustomResponse.success(response.data)
            ResponseStatus.ERROR -> CustomResponse.error(
                response.error, null
            )
            ResponseStatus.EMPTY -> CustomResponse.empty()
            ResponseStatus.LOADING -> CustomResponse.loading()
        }

    }

    override fun unblockPin(id: Int,  saveRequest: ArReactivationReactivateRequest): CustomResponse<ResponseBody> {

        val call = apiService.unblockPin(id,saveRequest)
        return GeneralRetrofitRequestHandler.execute(call)

    }

    override fun getReactivationStatus(id : Int?): CustomResponse<ResponseBody> {

        val call = apiService.getReactivationStatus(id)
        return GeneralRetrofitRequestHandler.execute(call)

    }
}
