/*
 * Holds app-wide notification settings in static fields that MyHelper reads to build its
 * background trip notification. All four overloads funnel into the five-argument method. The
 * three- and four-argument forms pass 0 as the large icon, and the forms without an interface pass
 * null.
 */
package com.zalnero;

public class ConfigApp {
    public static int appIcon;
    public static Class mainAcivity;
    public static MyHelperInterface myHelperInterface;
    public static Class activitySplash = null;
    protected static boolean isNoti = false;
    protected static String massage = "";
    protected static String titles = "";
    protected static int smallIcon = 0;

    private ConfigApp() {
    }

    public static void usedNotificationService(String msg, String title, int smallIconId, int largeIconId) {
        usedNotificationService(msg, title, smallIconId, largeIconId, null);
    }

    /**
     * The helper interface is always replaced, even with null. The texts, the icons and the
     * enabled flag change only when both msg and title are non-null.
     */
    public static void usedNotificationService(String msg, String title, int smallIconId, int largeIconId, MyHelperInterface myHelperInterfaces) {
        myHelperInterface = myHelperInterfaces;
        if (msg != null && title != null) {
            massage = msg;
            titles = title;
            smallIcon = smallIconId;
            appIcon = largeIconId;
            isNoti = true;
        }
    }

    public static void usedNotificationService(String msg, String title, int smallIconId) {
        usedNotificationService(msg, title, smallIconId, 0, null);
    }

    public static void usedNotificationService(String msg, String title, int smallIconId, MyHelperInterface myHelperInterfaces) {
        usedNotificationService(msg, title, smallIconId, 0, myHelperInterfaces);
    }
}
