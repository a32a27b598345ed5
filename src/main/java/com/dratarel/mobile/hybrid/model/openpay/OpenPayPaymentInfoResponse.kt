/*
 * Carries the details of a scanned payment and flattens them into a string map of request
 * parameters, with a few fixed values added.
 */
package com.dratarel.mobile.hybrid.model.openpay

import java.math.BigDecimal

/**
 * authCode must be set before toHashMap is called, because the `!!` there throws
 * NullPointerException on null; navigatedFromQrScanner is never read by this class.
 */
data class OpenPayPaymentInfoResponse(
    var authCode: String?,
    var navigatedFromQrScanner: Boolean?,
    val institutionId: String,
    val terminalId: String,
    val amount: BigDecimal,
    val merchantId: String,
    val timestamp: String,
    val orderNo: String,
    val transactionTime: String,
    val merchantName: String,
    val statusId: String,
    val merchantInvoiceNo: String,
    val transactionFee: BigDecimal,
    val merchantIban: String,
    val currencyCode: String
) {
    // Builds the payment request parameters; amounts use a comma as decimal separator
    fun toHashMap(): Map<String, String> {
        // BigDecimal.toString keeps the value's scale, so an amount of 1500.00 becomes "1500,00"
        // and a fee of 0.5 becomes "0,5". paymentDetails joins orderNo and merchantInvoiceNo into
        // one string, and hashMapOf does not keep the order of the entries.
        return hashMapOf(
            "openPayInstitutionId" to institutionId,
            "openPayAuthorizationCode" to authCode!!,
            "openPayMerchantInvoiceNo" to merchantInvoiceNo,
            "openPayTimestamp" to timestamp,
            "openPayStatusId" to statusId,
            "posqr.terminalDeviceId" to terminalId,
            "posqr.retailerId" to merchantId,
            "posqr.uniqueCode" to orderNo,
            "posqr.transactionTime" to transactionTime,
            "amount" to amount.toString()
                .replace(".", ","),
            "currencyName" to currencyCode,
            "creditorAccount" to merchantIban,
            "creditorName" to merchantName,
            "creditorAddress" to "Albania",
            "creditorCity" to "Albania",
            "paymentDetails" to "Order_no:${orderNo} Merchant_invoice_no:${merchantInvoiceNo}",
            "commissionAmount" to transactionFee.toString()
                .replace(".", ","),
            "type" to "POQROPENPAY",
            "chargeDetails" to "SHA"
        )
    }
}
