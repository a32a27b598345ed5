/*
 * Holds one currency and its current balance as strings. The fields are package-private and start
 * as null until set.
 */
package com.dratarel.mobile.model.QuickBalance;

public class BalanceData {
    String currency;
    String currentBalance;

    public String getCurrency() {
        return currency;
    }

    public String getCurrentBalance() {
        return currentBalance;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setCurrentBalance(String currentBalance) {
        this.currentBalance = currentBalance;
    }
}
