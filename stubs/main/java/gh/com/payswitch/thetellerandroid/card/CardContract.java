// Stand-in for the theteller Android SDK (JitPack only, not served): nothing is saved here.
package gh.com.payswitch.thetellerandroid.card;

public interface CardContract {
    interface View {
    }
}
