// Stand-in for the theteller Android SDK (JitPack only, not served): a billing stand-in that never pays.
package gh.com.payswitch.thetellerandroid;

import android.app.Activity;
import android.util.Log;

/** Collects the checkout's settings; no theteller checkout starts here, so nothing is paid. */
public class thetellerManager {
    public thetellerManager(Activity activity) {
    }

    /**
     * Each setter here drops its value and returns this, where the SDK keeps the value for the
     * checkout.
     */
    public thetellerManager setAmount(double value) {
        return this;
    }

    public thetellerManager setEmail(String value) {
        return this;
    }

    public thetellerManager setfName(String value) {
        return this;
    }

    public thetellerManager setlName(String value) {
        return this;
    }

    public thetellerManager setMerchant_id(String value) {
        return this;
    }

    public thetellerManager setNarration(String value) {
        return this;
    }

    public thetellerManager setApiUser(String value) {
        return this;
    }

    public thetellerManager setApiKey(String value) {
        return this;
    }

    public thetellerManager setTxRef(String value) {
        return this;
    }

    public thetellerManager set3dUrl(String value) {
        return this;
    }

    public thetellerManager acceptCardPayments(boolean value) {
        return this;
    }

    public thetellerManager acceptGHMobileMoneyPayments(boolean value) {
        return this;
    }

    public thetellerManager onStagingEnv(boolean value) {
        return this;
    }

    public thetellerManager withTheme(int value) {
        return this;
    }

    public void initialize() {
        Log.i("thetellerManager", "No theteller checkout here: nothing was paid.");
    }

    public void chooseCardOrNumber() {
        initialize();
    }
}
