/*
 * Models a contract licence with its permissions and checks whether a trustee may prepare a
 * document type under a contract.
 */
package com.dratarel.mobile.hybrid.model.permissions

data class License(
    val contractId: String,
    val contractNumber: String,
    val contractOwnerId: Int,
    val contractOwnerRegisterId: String,
    val contractType: String,
    val permissions: List<Permission>,
    val systemId: String
) {
    companion object {
        fun isTherePreparePermissionForDocumentType(documentType: String, licenses: List<License>?, trusteeId: Int, contractNumber: String?): Boolean {
            // A null or empty list, or a null or blank contract number, grants nothing.
            if (licenses == null || licenses.isEmpty() || contractNumber.isNullOrBlank()) return false

            for (license in licenses) {
                // Both contract number and owner must match; any matching prepare permission is
                // enough.
                if (license.contractNumber == contractNumber && license.contractOwnerId == trusteeId) {
                    for (permission in license.permissions) {
                        if (permission.documentType == documentType && permission.prepare) return true
                    }
                }
            }
            return false
        }
    }
}
