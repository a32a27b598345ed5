/*
 * Performs the login call and reduces its outcome to a single LoginData emitted by a cold flow.
 * The request runs inside the flow builder, so nothing is sent until a collector subscribes, and
 * each new collection repeats the call. Each handled outcome becomes one emission.
 */
package com.dratarel.djp.data.repositories.implementations

import com.dratarel.djp.data.api.ILoginApi
import com.dratarel.djp.data.model.responses.LoginResponse
import com.dratarel.djp.data.model.responses.toLoginData
import com.dratarel.djp.data.network.GeneralRetrofitRequestHandler
import com.dratarel.djp.domain.model.parameters.LoginParameters
import com.dratarel.djp.domain.model.responses.LoginData
import com.dratarel.djp.domain.repositories.ILoginRepository

import util.common.ApiResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class LoginRepositoryImpl @Inject constructor(
    private val loginApi: ILoginApi
) : ILoginRepository {
    override suspend fun doLogin(loginParams: LoginParameters): Flow<LoginData> =
        flow {
            // GeneralRetrofitRequestHandler wraps the raw API result in an ApiResult, and the
            // subtype of that result selects the branch below.
            when (val response = GeneralRetrofitRequestHandler.executeRequest(loginApi.getLoginToken(loginParams))) {
                is ApiResult.Success -> {
                    emit(response.data!!.toLoginData())
                }
                is ApiResult.Empty -> {
                    // An empty result becomes a synthetic response with status "PENDING", so the
                    // collector still receives a LoginData rather than no value.
                    emit(LoginResponse(status = "PENDING").toLoginData())
                }
                is ApiResult.Error -> {
                    // Every error code (HTTP status, timeout, handshake, other exception) collapses
                    // into the same ERROR status, so callers cannot tell them apart.
                    emit(LoginResponse(status = "ERROR").toLoginData())
                }
            }
        }

}
