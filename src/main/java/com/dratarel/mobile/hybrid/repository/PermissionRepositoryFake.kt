package com.dratarel.mobile.hybrid.repository

import com.dratarel.mobile.hybrid.data.network.GeneralApiService
import com.dratarel.mobile.hybrid.model.common.CustomResponse
import com.dratarel.mobile.hybrid.model.permissions.License
import com.dratarel.mobile.hybrid.model.permissions.Permission

/**
 * Returns two fixed licenses for the same account; only the first grants POFLIK payment order and
 * transaction rights.
 */
class PermissionRepositoryFake(private val remoteService: GeneralApiService) : PermissionRepository {
    override fun getLicenses(): CustomResponse<List<License>> {
        // The second license is identical apart from having every permission false, so code that
        // keys licenses by id or account will see a duplicate.
        return CustomResponse.success(
            arrayListOf(
                License(
                    idSedaListEntry = "HALID1",
                    displayValueOfCardId = "SI56010000003400030",
                    clientId = 8,
                    dataOfBranchOffice = "346",
                    type = "TRANSACTION_ACCOUNT",
                    servicesList = arrayListOf(Permission(id = "POSEPA", paymentOrder = false, transaction = false, authorization = false), Permission(id = "POFLIK", paymentOrder = true, transaction = true, authorization = false), Permission(id = "POOAT", paymentOrder = false, transaction = false, authorization = false)),
                    ownerName = "KSPKSI22"
                ),
                License(
                    idSedaListEntry = "HALID1",
                    displayValueOfCardId = "SI56010000003400030",
                    clientId = 8,
                    dataOfBranchOffice = "346",
                    type = "TRANSACTION_ACCOUNT",
                    servicesList = arrayListOf(Permission(id = "POSEPA", paymentOrder = false, transaction = false, authorization = false), Permission(id = "POFLIK", paymentOrder = false, transaction = false, authorization = false), Permission(id = "POOAT", paymentOrder = false, transaction = false, authorization = false)),
                    ownerName = "KSPKSI22"
                ))
        )
    }
}
