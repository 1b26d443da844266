/*
 * Callback pair reporting a reference string on success or a reason string on failure.
 */
package com.driver.toncab.modules.paymentModule.flexPayModule;

public interface ResponseListener {
    void onSuccess(String reference);
    void onError(String reason);
}
