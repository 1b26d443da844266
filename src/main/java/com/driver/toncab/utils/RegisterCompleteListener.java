package com.driver.toncab.utils;

/**
 * <h>RegisterCompleteListener</h>
 * This interface is used to notify when registration is complete
 */
public interface RegisterCompleteListener {
    /**
     * Called once registration has finished.
     */
    void onRegisterComplete();
}
