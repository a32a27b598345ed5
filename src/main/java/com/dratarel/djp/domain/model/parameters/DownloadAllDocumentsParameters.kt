/*
 * Pairs an instance UUID with a step ID in one immutable value.
 */
package com.dratarel.djp.domain.model.parameters

data class DownloadAllDocumentsParameters(
    val instanceUuid: String,
    val stepId: String
)
