/*
 * Groups one account's quick-balance view: a nickname, a main currency, a list of per-currency
 * balances, a list of transactions, a waiting-orders value and a status. The lists are stored and
 * returned by reference. A new instance holds null in every field until its setters are called.
 */
package com.dratarel.mobile.model.QuickBalance;

import java.util.List;

public class QuickBalanceData {

    /**
     * The outcome carried with the data; each constant's value() is its own name, so JWT_EXPIRED
     * yields the string "JWT_EXPIRED".
     */
    public enum Status {
        OK,
        PERMISSION_ERROR,
        SHOW_INSTRUCTIONS,
        JWT_EXPIRED;

        public String value() {
            return name();
        }
    }

    String accountNickname;
    List<BalanceData> balances;
    String mainCurrency;
    /**
     * Kept as a string, not a number, so no count or format is enforced here.
     */
    String waitingOrders;
    Status status;
    List<TransactionData> transactions;

    public String getAccountNickname() {
        return accountNickname;
    }

    public List<BalanceData> getBalances() {
        return balances;
    }

    public String getMainCurrency() {
        return mainCurrency;
    }

    public Status getStatus() {
        return status;
    }

    public List<TransactionData> getTransactions() {
        return transactions;
    }

    public String getWaitingOrders() {
        return waitingOrders;
    }

    public void setAccountNickname(String accountNickname) {
        this.accountNickname = accountNickname;
    }

    public void setBalances(List<BalanceData> balances) {
        this.balances = balances;
    }

    public void setMainCurrency(String mainCurrency) {
        this.mainCurrency = mainCurrency;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public void setTransactions(List<TransactionData> transactions) {
        this.transactions = transactions;
    }

    public void setWaitingOrders(String waitingOrders) {
        this.waitingOrders = waitingOrders;
    }
}
