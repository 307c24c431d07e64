// Stand-in for com.microsoft.identity.client.IAuthenticationResult (MSAL, whose runtime dependencies
// are not all served): the result of a successful sign-in.
package com.microsoft.identity.client;

public interface IAuthenticationResult {
    IAccount getAccount();
}
