/*
 * Holds one account's number, balance and currency as plain strings, with getters and setters for
 * each. Nothing is parsed or checked, so a balance stays in whatever text form it was given.
 */
package com.dratarel.mobile.model.IPQR;

public class AccountData {
    private String accountBalance;
    private String accountNumber;
    private String currency;
    /**
     * Arguments come in the order number, balance, currency, not the field order, so callers must
     * pass the account number first.
     */
    public AccountData(String accountNumber, String accountBalance, String currency){
       this.accountNumber= accountNumber;
       this.accountBalance= accountBalance;
       this.currency= currency;
    }

    public String getAccountBalance() {
        return accountBalance;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getCurrency() {
        return currency;
    }

    public void setAccountBalance(String accountBalance) {
        this.accountBalance = accountBalance;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }
}
