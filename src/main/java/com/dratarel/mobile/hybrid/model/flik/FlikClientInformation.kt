/*
 * Flik state of a client: activation, permission search outcome, optional contract number and a
 * change flag.
 */
package com.dratarel.mobile.hybrid.model.flik

data class FlikClientInformation(
    val isFlikActivated: Boolean,
    val noClientWithFlikPermissionsFound: Boolean,
    val clientWithFlikPermissions: Int,
    val contractNumber: String?,
    val wasClientChanged: Boolean
)
