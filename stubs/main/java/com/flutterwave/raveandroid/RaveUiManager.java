// Stand-in for Flutterwave rave-android (JitPack only, not served): a billing stand-in that never pays.
package com.flutterwave.raveandroid;

import android.app.Activity;
import android.util.Log;

/** Collects the checkout's settings; initialize() starts no checkout here, so nothing is paid. */
public class RaveUiManager {
    /**
     * The activity and every value given to the setters below are dropped in this stub, while the
     * real RaveUiManager keeps them for the checkout that initialize() starts.
     */
    public RaveUiManager(Activity activity) {
    }

    public RaveUiManager setAmount(double amount) {
        return this;
    }

    public RaveUiManager setCurrency(String currency) {
        return this;
    }

    public RaveUiManager setEmail(String email) {
        return this;
    }

    public RaveUiManager setfName(String firstName) {
        return this;
    }

    public RaveUiManager setlName(String lastName) {
        return this;
    }

    public RaveUiManager setPhoneNumber(String phoneNumber, boolean displayPhoneNumber) {
        return this;
    }

    public RaveUiManager acceptCardPayments(boolean accept) {
        return this;
    }

    public RaveUiManager acceptMpesaPayments(boolean accept) {
        return this;
    }

    public RaveUiManager acceptFrancMobileMoneyPayments(boolean accept, String country) {
        return this;
    }

    public RaveUiManager acceptGHMobileMoneyPayments(boolean accept) {
        return this;
    }

    public RaveUiManager allowSaveCardFeature(boolean allow) {
        return this;
    }

    public RaveUiManager onStagingEnv(boolean staging) {
        return this;
    }

    public RaveUiManager setNarration(String narration) {
        return this;
    }

    public RaveUiManager setPublicKey(String publicKey) {
        return this;
    }

    public RaveUiManager setEncryptionKey(String encryptionKey) {
        return this;
    }

    public RaveUiManager setTxRef(String txRef) {
        return this;
    }

    public RaveUiManager shouldDisplayFee(boolean display) {
        return this;
    }

    public RaveUiManager showStagingLabel(boolean show) {
        return this;
    }

    public RaveUiManager withTheme(int theme) {
        return this;
    }

    /** No Flutterwave checkout can be reached from here: nothing starts and nothing is paid. */
    public void initialize() {
        Log.i("RaveUiManager", "No Flutterwave checkout here: nothing was paid.");
    }
}
