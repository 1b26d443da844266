// Stand-in for the theteller Android SDK (JitPack only, not served): a billing stand-in that never pays.
package gh.com.payswitch.thetellerandroid;

public final class thetellerConstants {
    /** The last checkout's answer; no checkout runs here, so none is ever set. */
    public static String theteller_results;

    private thetellerConstants() {
    }
}
