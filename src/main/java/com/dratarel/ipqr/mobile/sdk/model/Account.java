package com.dratarel.ipqr.mobile.sdk.model;

import java.io.Serializable;
import java.util.Objects;

/**
 * Debtor account offered for IPQR payments; two accounts are equal when their numbers are.
 */
public class Account implements Serializable {
    /**
     * The fixed serialVersionUID keeps serialized accounts readable after the class changes.
     */
    private static final long serialVersionUID = 1L;

    private String accountNumber;
    private String balance;
    private String currency;

    public Account(String accountNumber, String balance, String currency) {
        this.accountNumber = accountNumber;
        this.balance = balance;
        this.currency = currency;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    /**
     * Equality uses only accountNumber, so balance and currency never affect it. hashCode follows
     * the same rule.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Account)) return false;
        return Objects.equals(accountNumber, ((Account) o).accountNumber);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(accountNumber);
    }

    @Override
    public String toString() {
        // The account number alone, which may be null.
        return accountNumber;
    }
}
