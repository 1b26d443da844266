// Stand-in for the theteller Android SDK (JitPack only, not served): nothing is saved here.
package gh.com.payswitch.thetellerandroid.ghmobilemoney;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class GhMobileMoneyPresenter {
    public GhMobileMoneyPresenter(Context context, GhMobileMoneyContract.View view) {
    }

    /** Mobile-money numbers saved by earlier checkouts for this e-mail: none, since no checkout runs here. */
    public List<String> checkForSavedGHMobileMoney(String email) {
        return new ArrayList<>();
    }
}
