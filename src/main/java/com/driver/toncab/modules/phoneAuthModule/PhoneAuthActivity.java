package com.driver.toncab.modules.phoneAuthModule;

import com.driver.toncab.activities.BaseCompatActivity;

/**
 * The host of the phone-auth pages (modules/phoneAuthModule/pages). The auth screens of the
 * navigation graph only ask whether they run in it, to reach its support button.
 */
public class PhoneAuthActivity extends BaseCompatActivity {
}
