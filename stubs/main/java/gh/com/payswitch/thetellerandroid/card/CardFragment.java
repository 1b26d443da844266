// Stand-in for the theteller Android SDK (JitPack only, not served): nothing is saved here.
package gh.com.payswitch.thetellerandroid.card;

import androidx.fragment.app.Fragment;

public class CardFragment extends Fragment implements CardContract.View {
}
