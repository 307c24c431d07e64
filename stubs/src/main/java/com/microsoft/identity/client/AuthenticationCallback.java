// Stand-in for com.microsoft.identity.client.AuthenticationCallback (MSAL, whose runtime dependencies
// are not all served): receives the outcome of an interactive sign-in.
package com.microsoft.identity.client;

import com.microsoft.identity.client.exception.MsalException;

public interface AuthenticationCallback {
    void onSuccess(IAuthenticationResult authenticationResult);

    void onError(MsalException exception);

    void onCancel();
}
