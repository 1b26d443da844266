// Stand-in for the theteller Android SDK (JitPack only, not served): nothing is saved here.
package gh.com.payswitch.thetellerandroid.ghmobilemoney;

public interface GhMobileMoneyContract {
    interface View {
    }
}
