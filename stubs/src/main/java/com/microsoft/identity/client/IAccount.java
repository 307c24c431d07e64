package com.microsoft.identity.client;

/**
 * Stand-in for com.microsoft.identity.client.IAccount (MSAL, whose runtime dependencies are not all
 * served): a signed-in Microsoft account.
 */
public interface IAccount {
    String getUsername();
}
