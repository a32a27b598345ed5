/*
 * Holds the ten fields of a pipe-delimited QR payload: createFromString parses it by position,
 * isValid checks the fields, and createString turns the object into JSON.
 */
package com.dratarel.mobile.hybrid.model.flik

import com.google.gson.Gson

data class FlikPosQrCodeResult(
    val version: String,
    val taBic: String,
    val tid: String,
    val retailerOrBranchId: String,
    val accountNumber: String,
    val amountAndCurrency: String,
    var remittanceInformation: String,
    val beneficiaryToOriginatorInfo: String,
    val transactionTime: String,
    val businessClassificationCode: String) {

    /**
     * Gson writes the property names as JSON keys, so this output is not the pipe format that
     * createFromString reads back.
     */
    fun createString(): String = Gson().toJson(this)

    // remittanceInformation may be blank
    fun isValid(): Boolean =
        this.version.isNotBlank() && this.taBic.isNotBlank() && this.tid.isNotBlank() &&
        this.retailerOrBranchId.isNotBlank() && this.accountNumber.isNotBlank() &&
        this.amountAndCurrency.isNotBlank() && this.beneficiaryToOriginatorInfo.isNotBlank() && this.transactionTime.isNotBlank() &&
        this.businessClassificationCode.isNotBlank()

    companion object{
        fun createFromString(response: String): FlikPosQrCodeResult? {
            return try {
                val list = response.split("|")
                // Fields are taken by index: "a|b" yields two parts, so list[2] throws and null is
                // returned. Parts after the tenth are ignored, and empty parts come through as
                // blank strings, so callers still need isValid.
                FlikPosQrCodeResult(list[0], list[1], list[2], list[3], list[4],
                list[5], list[6], list[7], list[8], list[9])
            } catch (e: Exception){ null }
        }
    }
}
