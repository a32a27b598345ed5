/*
 * Holds the values taken from a payment QR code as a plain mutable bean with one getter and setter
 * per field and no logic of its own. Setters store whatever they are given, including null, with
 * no validation or trimming, so callers must check any value they read back.
 */
package com.dratarel.ipqr.mobile.sdk.model;

public class QrData {

    /**
     * Every text field starts as null, so a getter returns null both for a value never set and for
     * one explicitly cleared.
     */
    private String code = null;
    private String version = null;
    private String charset = null;
    /**
     * Kept as text rather than a number, so its formatting reaches callers unchanged and any
     * parsing is the caller's job.
     */
    private String amount = null;
    private String currency = null;
    private String mcc = null;
    private String merchantName = null;
    private String merchantAddress = null;
    private String merchantCity = null;
    private String paymentCode = null;
    private String merchantAccountNumber = null;
    private String paymentDetails = null;
    private String merchantReferenceNumber = null;
    private String merchantModelNumber = null;
    private String merchantPOSReferenceNumber = null;

    /**
     * These flags start false and are independent of each other and of the text fields; nothing
     * here sets one when a related string is filled in.
     */
    private boolean roTagExists = false;
    private boolean rlTagExists = false;
    private boolean rpTagExists = false;

    public String getAmount() {
        return amount;
    }

    public String getCharset() {
        return charset;
    }

    public String getCode() {
        return code;
    }

    public String getCurrency() {
        return currency;
    }

    public String getMcc() {
        return mcc;
    }

    public String getMerchantAccountNumber() {
        return merchantAccountNumber;
    }

    public String getMerchantAddress() {
        return merchantAddress;
    }

    public String getMerchantCity() {
        return merchantCity;
    }

    public String getMerchantModelNumber() {
        return merchantModelNumber;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public String getMerchantPOSReferenceNumber() {
        return merchantPOSReferenceNumber;
    }

    public String getMerchantReferenceNumber() {
        return merchantReferenceNumber;
    }

    public String getPaymentCode() {
        return paymentCode;
    }

    public String getPaymentDetails() {
        return paymentDetails;
    }

    public String getVersion() {
        return version;
    }

    /**
     * Boolean getters use the is prefix, so bean introspection reads them as properties named
     * rlTagExists, roTagExists and rpTagExists.
     */
    public boolean isRlTagExists() {
        return rlTagExists;
    }

    public boolean isRoTagExists() {
        return roTagExists;
    }

    public boolean isRpTagExists() {
        return rpTagExists;
    }

    /**
     * Any string is accepted, including null or empty; no check ties its format to the currency
     * field.
     */
    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCharset(String charset) {
        this.charset = charset;
    }

    /**
     * Like every setter here, it replaces the previous value outright, with no merge and no record
     * of earlier values.
     */
    public void setCode(String code) {
        this.code = code;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setMcc(String mcc) {
        this.mcc = mcc;
    }

    public void setMerchantAccountNumber(String merchantAccountNumber) {
        this.merchantAccountNumber = merchantAccountNumber;
    }

    public void setMerchantAddress(String merchantAddress) {
        this.merchantAddress = merchantAddress;
    }

    public void setMerchantCity(String merchantCity) {
        this.merchantCity = merchantCity;
    }

    public void setMerchantModelNumber(String merchantModelNumber) {
        this.merchantModelNumber = merchantModelNumber;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public void setMerchantPOSReferenceNumber(String merchantPOSReferenceNumber) {
        this.merchantPOSReferenceNumber = merchantPOSReferenceNumber;
    }

    public void setMerchantReferenceNumber(String merchantReferenceNumber) {
        this.merchantReferenceNumber = merchantReferenceNumber;
    }

    public void setPaymentCode(String paymentCode) {
        this.paymentCode = paymentCode;
    }

    public void setPaymentDetails(String paymentDetails) {
        this.paymentDetails = paymentDetails;
    }

    public void setRlTagExists(boolean rlTagExists) {
        this.rlTagExists = rlTagExists;
    }

    public void setRoTagExists(boolean roTagExists) {
        this.roTagExists = roTagExists;
    }

    public void setRpTagExists(boolean rpTagExists) {
        this.rpTagExists = rpTagExists;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
