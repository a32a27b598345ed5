/*
 * Fetches licenses from GeneralApiService.getPermissions through
 * GeneralRetrofitRequestHandler.execute and carries the result's status over to a CustomResponse.
 */
package com.dratarel.mobile.hybrid.repository

import com.dratarel.mobile.hybrid.data.network.GeneralApiService
import com.dratarel.mobile.hybrid.data.network.GeneralRetrofitRequestHandler
import com.dratarel.mobile.hybrid.model.common.CustomResponse
import com.dratarel.mobile.hybrid.model.common.ResponseStatus
import com.dratarel.mobile.hybrid.model.permissions.License

class PermissionRepositoryImpl(private val remoteService: GeneralApiService) : PermissionRepository {
    override fun getLicenses(): CustomResponse<List<License>> {
        val result = GeneralRetrofitRequestHandler.execute(remoteService.getPermissions())

        // Each status maps to a response of the same kind, and the error branch keeps only the
        // handler's error; with no else, the when must list every status.
        return when (result.status) {
            ResponseStatus.SUCCESS -> CustomResponse.success(result.data)
            ResponseStatus.ERROR -> CustomResponse.error(result.error, null)
            ResponseStatus.EMPTY -> CustomResponse.empty()
            ResponseStatus.LOADING -> CustomResponse.loading()
        }
    }
}
