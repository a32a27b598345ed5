/*
 * Implements PermissionRepository with a fixed answer: getLicenses always succeeds with the same
 * two licenses built here. Both licenses share the contract id, number, owner, type and system id.
 * Each lists permissions for POSEPA, POFLIK and POOAT, and the two differ only in POFLIK.
 */
package com.dratarel.mobile.hybrid.repository

import com.dratarel.mobile.hybrid.data.network.GeneralApiService
import com.dratarel.mobile.hybrid.model.common.CustomResponse
import com.dratarel.mobile.hybrid.model.permissions.License
import com.dratarel.mobile.hybrid.model.permissions.Permission

class PermissionRepositoryFake(private val remoteService: GeneralApiService) : PermissionRepository {
    override fun getLicenses(): CustomResponse<List<License>> {
        // The first license grants prepare and read on POFLIK, with sign off. The second grants
        // nothing on any document type. Both grant nothing on POSEPA and POOAT.
        return CustomResponse.success(
            arrayListOf(
                License(
                    contractId = "HALID1",
                    contractNumber = "SI56010000003400030",
                    contractOwnerId = 8,
                    contractOwnerRegisterId = "346",
                    contractType = "TRANSACTION_ACCOUNT",
                    permissions = arrayListOf(Permission(documentType = "POSEPA", prepare = false, read = false, sign = false), Permission(documentType = "POFLIK", prepare = true, read = true, sign = false), Permission(documentType = "POOAT", prepare = false, read = false, sign = false)),
                    systemId = "KSPKSI22"
                ),
                License(
                    contractId = "HALID1",
                    contractNumber = "SI56010000003400030",
                    contractOwnerId = 8,
                    contractOwnerRegisterId = "346",
                    contractType = "TRANSACTION_ACCOUNT",
                    permissions = arrayListOf(Permission(documentType = "POSEPA", prepare = false, read = false, sign = false), Permission(documentType = "POFLIK", prepare = false, read = false, sign = false), Permission(documentType = "POOAT", prepare = false, read = false, sign = false)),
                    systemId = "KSPKSI22"
                ))
        )
    }
}
