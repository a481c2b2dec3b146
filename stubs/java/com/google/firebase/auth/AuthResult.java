// Stand-in for Firebase Auth (not served here): the result of a sign-in, holding the user it
// signed in.
package com.google.firebase.auth;

import androidx.annotation.Nullable;

public interface AuthResult {
    @Nullable
    FirebaseUser getUser();
}
