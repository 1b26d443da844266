package com.driver.toncab.utils;

import com.google.firebase.auth.FirebaseAuth;

/**
 * <h>FirebaseLoginResponseListener</h>
 * This interface reports the result of a Firebase login.
 */

public interface FirebaseLoginResponseListener {
    /**
     * Called with the signed-in FirebaseAuth instance once login succeeds.
     */
    void onResponseSuccess(FirebaseAuth firebaseAuth );
    /**
     * Receives the error that made login fail.
     */
    void onResponseFailure(Exception e);
}
