/*
 * Pairs an UpRequest with its ApiVersion and an optional expiration.
 */
package util.network

import util.control.ApiVersion
import util.protocol.UpRequest

internal data class UpRequestsPoolItem(
    val protocolVersion: ApiVersion,
    val upRequest: UpRequest,
    val expiration: Long?
)
