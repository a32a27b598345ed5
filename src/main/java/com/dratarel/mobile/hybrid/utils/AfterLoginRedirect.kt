/*
 * Sealed set of redirect targets, each subclass holding only the identifiers it carries; FlikQR
 * holds none, so callers can match exhaustively.
 */
package com.dratarel.mobile.hybrid.utils

internal sealed class AfterLoginRedirect {
    class FlikReceivedReq(
        val paymentRequestId: String,
        val requestNumber: Int,
        val docId: String,
    ) : AfterLoginRedirect()

    class DjpOpenJourney(
        val instanceId: String,
        val clientId: String,
    ) : AfterLoginRedirect()

    class FlikArchive(
        val archiveId: Int,
    ) : AfterLoginRedirect()

    class FlikQR : AfterLoginRedirect()
}
