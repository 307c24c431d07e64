// Stand-in for com.microsoft.identity.client.exception.MsalException (MSAL, whose runtime
// dependencies are not all served): a failure of the Microsoft sign-in, with its error code.
package com.microsoft.identity.client.exception;

public class MsalException extends Exception {
    private final String errorCode;

    public MsalException(String errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
