// Stand-in for Firebase's com.google.firebase.auth.FirebaseAuthException: why FirebaseAuth refused a sign-in or a new
// account, with Firebase's error code.
package com.google.firebase.auth;

public class FirebaseAuthException extends Exception {
    private final String errorCode;

    public FirebaseAuthException(String errorCode, String detailMessage) {
        super(detailMessage);
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
