/*
 * Record of one payment: the parties with their accounts and banks, amount and currency, reference
 * numbers, status with its description, and lifecycle dates. Values are set once through the
 * single constructor and read through getters; there are no setters. It is serializable so it can
 * travel inside PaymentListResponse and IPResponse.
 */
package com.dratarel.ipqr.mobile.sdk.model;

import java.io.Serializable;
import java.util.Date;

public class Payment implements Serializable {
    /**
     * The fixed serialVersionUID keeps earlier serialized forms readable after compatible field
     * changes. Fields added later read back as null or zero.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Boxed, so amount may be null, and unboxing it into a double then throws
     * NullPointerException.
     */
    private Double amount;
    /**
     * The Date fields are mutable objects stored and returned by reference, so changing a returned
     * Date changes this Payment.
     */
    private Date birthDate;
    private String creditorAccountNo;
    private String creditorAddress;
    private String creditorName;
    private String currency;
    private String debtorAccountNo;
    private String debtorAddress;
    private String debtorName;
    private Date executedDate;
    private Date expiredDate;
    private String fromBankId;
    /**
     * The accessor keeps the upper-case name as it stands, getMCC, the same as
     * PaymentRequest.getMCC.
     */
    private String MCC;
    private String model;
    private String payeeReferenceNumber;
    private String payerReferenceNumber;
    private String paymentCode;
    private String paymentDescription;
    private String paymentId;
    private String posReferenceNumber;
    private String reference;
    private Date rejectedDate;
    private Date sentDate;
    /**
     * A primitive int, so status cannot be null, unlike statusDescription.
     */
    private int status;
    private String statusDescription;
    private String toBankId;
    /**
     * Token text as given. PaymentRequest has a field of the same name, which sendPayment fills
     * only on the INITIATED path.
     */
    private String tokenGenerated;
    private String transactionId;
    private String userReferenceId;
    /**
     * Validity time is kept as text, not as a Date like the other time values.
     */
    private String validityTime;

    /**
     * Parameter order differs from field order, and most arguments are adjacent Strings, so
     * swapped arguments still compile. Callers must follow this signature exactly: paymentId, then
     * transactionId, then userReferenceId, and so on.
     */
    public Payment(String paymentId, String transactionId, String userReferenceId, String debtorAccountNo, String fromBankId,
                   String debtorName, String debtorAddress, String creditorAccountNo, String toBankId, String creditorName,
                   String creditorAddress, String paymentDescription, String paymentCode,
                   String payerReferenceNumber, String payeeReferenceNumber, String posReferenceNumber,
                   String MCC, Double amount, String currency, String model, String reference, String tokenGenerated,
                   String validityTime, int status, String statusDescription, Date birthDate, Date sentDate,
                   Date executedDate, Date rejectedDate, Date expiredDate) {

        // Every argument is stored as given, with no null check or copying.
        this.paymentId = paymentId;
        this.transactionId = transactionId;
        this.userReferenceId = userReferenceId;
        this.debtorAccountNo = debtorAccountNo;
        this.fromBankId = fromBankId;
        this.debtorName = debtorName;
        this.debtorAddress = debtorAddress;
        this.creditorAccountNo = creditorAccountNo;
        this.toBankId = toBankId;
        this.creditorName = creditorName;
        this.creditorAddress = creditorAddress;
        this.paymentDescription = paymentDescription;
        this.paymentCode = paymentCode;
        this.payerReferenceNumber = payerReferenceNumber;
        this.payeeReferenceNumber = payeeReferenceNumber;
        this.posReferenceNumber = posReferenceNumber;
        this.MCC = MCC;
        this.amount = amount;
        this.currency = currency;
        this.model = model;
        this.reference = reference;
        this.tokenGenerated = tokenGenerated;
        this.validityTime = validityTime;
        this.status = status;
        this.statusDescription = statusDescription;
        this.birthDate = birthDate;
        this.sentDate = sentDate;
        this.executedDate = executedDate;
        this.rejectedDate = rejectedDate;
        this.expiredDate = expiredDate;
    }

    /**
     * Returns null when no amount was supplied.
     */
    public Double getAmount() {
        return amount;
    }

    public Date getBirthDate() {
        return birthDate;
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

    public String getDebtorAddress() {
        return debtorAddress;
    }

    public String getDebtorName() {
        return debtorName;
    }

    public Date getExecutedDate() {
        return executedDate;
    }

    public Date getExpiredDate() {
        return expiredDate;
    }

    public String getFromBankId() {
        return fromBankId;
    }

    public String getMCC() {
        return MCC;
    }

    public String getModel() {
        return model;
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

    public String getPaymentId() {
        return paymentId;
    }

    public String getPosReferenceNumber() {
        return posReferenceNumber;
    }

    public String getReference() {
        return reference;
    }

    public Date getRejectedDate() {
        return rejectedDate;
    }

    public Date getSentDate() {
        return sentDate;
    }

    /**
     * Status comes straight from the constructor; this class does not interpret its values.
     */
    public int getStatus() {
        return status;
    }

    public String getStatusDescription() {
        return statusDescription;
    }

    public String getToBankId() {
        return toBankId;
    }

    public String getTokenGenerated() {
        return tokenGenerated;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getUserReferenceId() {
        return userReferenceId;
    }

    /**
     * Returns the raw text; any parsing is left to the caller.
     */
    public String getValidityTime() {
        return validityTime;
    }
}
