/*
 * Request body that sendPayment fills field by field and posts to the payment API. Which fields
 * get values depends on the payment status. An INITIATED request carries the token and payer
 * reference, and a CREATED one carries the QR creditor, amount and reference data. Debtor fields,
 * status and otp are set on both.
 */
package com.dratarel.ipqr.mobile.sdk.model;

import java.io.Serializable;

/**
 * Mutable request body; unset fields remain null, and dratarelOneOnSameDevice defaults to false.
 */
public class PaymentRequest implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Amount stays as the exact text DataHolder gave. checkLimit parses a separator-stripped copy,
     * not this value.
     */
    private String amount;
    private String creditorAccountNo;
    private String creditorAddress;
    private String creditorName;
    private String currency;
    /**
     * sendPayment fills the debtor account number from the default account in DataHolder on every
     * call.
     */
    private String debtorAccountNo;
    private String debtorAddress;
    private String debtorName;
    private boolean dratarelOneOnSameDevice;
    /**
     * MCC is copied from the QR data on the CREATED path. The accessors keep the upper-case
     * spelling.
     */
    private String MCC;
    private String model;
    /**
     * Holds sendPayment's otp argument unchanged, including null.
     */
    private String otp;
    private String payeeReferenceNumber;
    /**
     * The payer reference is set only on the INITIATED path, from the user reference id. The payee
     * reference is set only on the CREATED path, from the QR reference.
     */
    private String payerReferenceNumber;
    private String paymentCode;
    private String paymentDescription;
    /**
     * Payment type has a setter but no getter; sendPayment fills it from the QR identification
     * code.
     */
    private String paymentType;
    private String posReferenceNumber;
    /**
     * Status is text holding the decimal form of a PaymentStatusCode integer.
     */
    private String status;
    /**
     * Set only for INITIATED payments; it stays null on CREATED ones.
     */
    private String tokenGenerated;

    public String getAmount() {
        return amount;
    }

    public String getCreditorAccountNo() {
        return creditorAccountNo;
    }

    public String getCreditorAddress() {
        return creditorAddress;
    }

    public String getCreditorName() {
        return creditorName;
    }

    public String getCurrency() {
        return currency;
    }

    public String getDebtorAccountNo() {
        return debtorAccountNo;
    }

    /**
     * The accessor pair spells the property debtorAddres while the field is named debtorAddress.
     * Callers must use these names as they stand.
     */
    public String getDebtorAddres() {
        return debtorAddress;
    }

    public String getDebtorName() {
        return debtorName;
    }

    public boolean isDratarelOneOnSameDevice() {
        return dratarelOneOnSameDevice;
    }

    public String getMCC() {
        return MCC;
    }

    public String getModel() {
        return model;
    }

    public String getOtp() {
        return otp;
    }

    public String getPayeeReferenceNumber() {
        return payeeReferenceNumber;
    }

    public String getPayerReferenceNumber() {
        return payerReferenceNumber;
    }

    public String getPaymentCode() {
        return paymentCode;
    }

    public String getPaymentDescription() {
        return paymentDescription;
    }

    public String getPosReferenceNumber() {
        return posReferenceNumber;
    }

    public String getStatus() {
        return status;
    }

    public String getTokenGenerated() {
        return tokenGenerated;
    }

    /**
     * Setters store values without checks, and the last call wins.
     */
    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCreditorAccountNo(String creditorAccountNo) {
        this.creditorAccountNo = creditorAccountNo;
    }

    public void setCreditorAddress(String creditorAddress) {
        this.creditorAddress = creditorAddress;
    }

    public void setCreditorName(String creditorName) {
        this.creditorName = creditorName;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setDebtorAccountNo(String debtorAccountNo) {
        this.debtorAccountNo = debtorAccountNo;
    }

    public void setDebtorAddres(String debtorAddres) {
        this.debtorAddress = debtorAddres;
    }

    public void setDebtorName(String debtorName) {
        this.debtorName = debtorName;
    }

    public void setDratarelOneOnSameDevice(boolean dratarelOneOnSameDevice) {
        this.dratarelOneOnSameDevice = dratarelOneOnSameDevice;
    }

    public void setMCC(String MCC) {
        this.MCC = MCC;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

    public void setPayeeReferenceNumber(String payeeReferenceNumber) {
        this.payeeReferenceNumber = payeeReferenceNumber;
    }

    public void setPayerReferenceNumber(String payerReferenceNumber) {
        this.payerReferenceNumber = payerReferenceNumber;
    }

    public void setPaymentCode(String paymentCode) {
        this.paymentCode = paymentCode;
    }

    public void setPaymentDescription(String paymentDescription) {
        this.paymentDescription = paymentDescription;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public void setPosReferenceNumber(String posReferenceNumber) {
        this.posReferenceNumber = posReferenceNumber;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTokenGenerated(String tokenGenerated) {
        this.tokenGenerated = tokenGenerated;
    }
}
