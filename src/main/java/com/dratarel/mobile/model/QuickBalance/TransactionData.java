/*
 * Holds one transaction line: amount, currency, due date, partner, payment details and a numeric
 * type. Amount and due date stay as text and are never parsed, so their format is whatever the
 * setter was given. The fields are package-private and start as null, except type.
 */
package com.dratarel.mobile.model.QuickBalance;

public class TransactionData {
        String amount;
        String currency;
        String dueDate;
        String partner;
        String paymentDetails;
        /**
         * A primitive int, so it reads 0 when never set; the class gives no meaning to its values.
         */
        int type;

        public String getAmount() {
                return amount;
        }

        public String getCurrency() {
                return currency;
        }

        public String getDueDate() {
                return dueDate;
        }

        public String getPartner() {
                return partner;
        }

        public String getPaymentDetails() {
                return paymentDetails;
        }

        public int getType() {
                return type;
        }

        public void setAmount(String amount) {
                this.amount = amount;
        }

        public void setCurrency(String currency) {
                this.currency = currency;
        }

        public void setDueDate(String dueDate) {
                this.dueDate = dueDate;
        }

        public void setPartner(String partner) {
                this.partner = partner;
        }

        public void setPaymentDetails(String paymentDetails) {
                this.paymentDetails = paymentDetails;
        }

        public void setType(int type) {
                this.type = type;
        }
}
