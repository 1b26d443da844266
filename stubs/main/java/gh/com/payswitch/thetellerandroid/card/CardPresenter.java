// Stand-in for the theteller Android SDK (JitPack only, not served): nothing is saved here.
package gh.com.payswitch.thetellerandroid.card;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class CardPresenter {
    public CardPresenter(Context context, CardContract.View view) {
    }

    /** Cards saved by earlier checkouts for this e-mail: none, since no checkout runs here. */
    public List<String> checkForSavedCards(String email) {
        return new ArrayList<>();
    }
}
