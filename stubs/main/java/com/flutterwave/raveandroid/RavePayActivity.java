// Stand-in for Flutterwave rave-android (JitPack only, not served): the checkout's result codes.
package com.flutterwave.raveandroid;

/** Result codes of the Flutterwave checkout, answered for request code 4199. */
public final class RavePayActivity {
    public static final int RESULT_SUCCESS = 111;
    public static final int RESULT_ERROR = 222;
    public static final int RESULT_CANCELLED = 333;

    private RavePayActivity() {
    }
}
