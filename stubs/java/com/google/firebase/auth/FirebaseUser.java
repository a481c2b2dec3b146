// Stand-in for Firebase Auth (not served here): the signed-in user. Only anonymous users exist in
// this stand-in, each with its own generated uid.
package com.google.firebase.auth;

import androidx.annotation.NonNull;

public class FirebaseUser {
    private final String uid;
    private final boolean anonymous;

    FirebaseUser(@NonNull String uid, boolean anonymous) {
        this.uid = uid;
        this.anonymous = anonymous;
    }

    @NonNull
    public String getUid() {
        return uid;
    }

    public boolean isAnonymous() {
        return anonymous;
    }

    @NonNull
    @Override
    public String toString() {
        return "FirebaseUser(" + uid + (anonymous ? ", anonymous)" : ")");
    }
}
