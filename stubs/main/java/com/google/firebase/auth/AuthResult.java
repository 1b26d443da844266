// Stand-in for firebase-auth (not served at any version): the answer of a sign-in.
package com.google.firebase.auth;

public interface AuthResult {
    FirebaseUser getUser();
}
