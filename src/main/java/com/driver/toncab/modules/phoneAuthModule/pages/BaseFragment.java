/*
 * Base for the phone-auth pages, giving each page no-op hooks for back presses and for data pushed
 * in by the host.
 */
package com.driver.toncab.modules.phoneAuthModule.pages;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

public abstract class BaseFragment extends Fragment {

    public void onBackPressed() {
    }

    public void incomingData(Bundle bundle) {
    }
}
