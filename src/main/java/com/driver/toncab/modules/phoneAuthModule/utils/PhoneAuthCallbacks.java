/*
 * Callback that receives the country code and phone number a user entered, as two separate
 * strings.
 */
package com.driver.toncab.modules.phoneAuthModule.utils;

public interface PhoneAuthCallbacks {
    public void onPhoneEntered(String countryCode,String phone);
}
