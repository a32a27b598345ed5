/*
 * Maps numeric client type ids to constants. An id that matches no constant gives null, not
 * UNKNOWN.
 */
package com.dratarel.mobile.model.web

enum class ClientType(val clientTypeId: Int) {
    UNKNOWN(-1),
    MULTISIGNER(10),
    SINGLEUSER(11),
    MULTIUSER(12),
    BANK(13),
    MULTIBANKUSER(14);

    companion object {
        fun findClientTypeById(clientTypeId: Int): ClientType? {
            return with(InlineFunctions) { ClientType::clientTypeId.findBy(clientTypeId) }
        }
    }
}
