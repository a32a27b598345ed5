/*
 * Mutable holder for app settings; server must be assigned before it is read, or lateinit access
 * throws.
 */
package com.dratarel.djp.domain.model.config

class Config {
    lateinit var server: Server
    var showFormValidationModal: Boolean = false
    var systemId: String? = null
    var useBearerToken: Boolean = true
    var showToolbar: Boolean = true
    var showDividers: Boolean = true
    var optionalFieldStarIndicator: Boolean = true
    var maxFileUploadSize: Float = 5F
    var input = InputConfiguration()
}
