// Stand-in for Firebase's com.google.firebase.auth.FirebaseUser: an account that FirebaseAuth created.
package com.google.firebase.auth;

public class FirebaseUser {
    private final String uid;

    FirebaseUser(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }
}
