/*
 * Holds the balance string from the getBalance reply, read-only.
 */
package com.valnobex.Model;

public class BalanceModel {
    String balance;

    public String getBalance() {
        return balance;
    }
}
