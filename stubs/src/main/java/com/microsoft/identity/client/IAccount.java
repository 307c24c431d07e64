// Stand-in for com.microsoft.identity.client.IAccount (MSAL, whose runtime dependencies are not all
// served): a signed-in Microsoft account.
package com.microsoft.identity.client;

public interface IAccount {
    String getUsername();
}
