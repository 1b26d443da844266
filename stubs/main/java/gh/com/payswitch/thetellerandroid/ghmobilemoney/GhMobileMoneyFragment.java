// Stand-in for the theteller Android SDK (JitPack only, not served): nothing is saved here.
package gh.com.payswitch.thetellerandroid.ghmobilemoney;

import androidx.fragment.app.Fragment;

public class GhMobileMoneyFragment extends Fragment implements GhMobileMoneyContract.View {
}
