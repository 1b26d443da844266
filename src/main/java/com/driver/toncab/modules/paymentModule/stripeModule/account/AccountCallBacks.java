/*
 * Callback pair that receives a raw success body, or an error message with its status code.
 */
package com.driver.toncab.modules.paymentModule.stripeModule.account;

public interface AccountCallBacks {
    void onSuccess(String response);
    void onError(String response, int errorCode);
}
