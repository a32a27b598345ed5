/*
 * Holds the fields of a push notification payload as public strings: client, contract, account,
 * document, action, payment request, message, authorization, thread, transaction and instance ids.
 * The getters return the fields unchanged, except getClientId, which normalizes the id through a
 * number conversion. setInstanceId is the only setter; the other fields can be written directly.
 */
package com.dratarel.mobile.model.notification;

public class Notification {

    public String clientId;
    public String contractId;
    public String accountId;
    public String accountDocId;
    public String documentType;
    public String docId;
    public String contractOwnerDocId;
    public String action;
    public String paymentRequestId;
    public String messageId;
    public String authzId;
    public String threadId;
    public String transactionExtId;
    public String instanceId;
    /**
     * A separate field from clientId; getClientIds returns it untouched, with no number
     * conversion.
     */
    public String clientIds;

    public String getAccountDocId() {
        return accountDocId;
    }

    public String getAccountId() {
        return accountId;
    }

    public String getAction() {
        return action;
    }

    public String getAuthzId() {
        return authzId;
    }

    /**
     * Parses the id as a double and keeps the integer part, so "123.0" becomes "123" and "12.9"
     * becomes "12". A null id throws NullPointerException and a non-numeric id throws
     * NumberFormatException; both return null. Values beyond the int range saturate to
     * Integer.MAX_VALUE or Integer.MIN_VALUE.
     */
    public String getClientId() {
        try {
            String res = String.valueOf(Double.valueOf(clientId).intValue());
            return res;
        } catch (NullPointerException | NumberFormatException ex) {
            return null;
        }
    }

    public String getClientIds() {
        return clientIds;
    }

    public String getContractId() {
        return contractId;
    }

    public String getContractOwnerDocId() {
        return contractOwnerDocId;
    }

    public String getDocId() {
        return docId;
    }

    public String getDocumentType() {
        return documentType;
    }

    public String getInstanceId() {
        return instanceId;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getPaymentRequestId() {
        return paymentRequestId;
    }


    public String getThreadId() {
        return threadId;
    }

    public String getTransactionExtId() {
        return transactionExtId;
    }

    public void setInstanceId(String instanceId) {
        this.instanceId = instanceId;
    }
}
