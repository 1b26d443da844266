/*
 * Application-level helper that tracks the resumed activity through lifecycle callbacks, reacts to
 * connectivity and location-provider broadcasts, and posts a repeating trip notification while the
 * app is in the background. onCreate registers the lifecycle callbacks, and activateSDK must be
 * called to register the broadcast receivers. onActivityResumed and onActivityPaused set the
 * static foreground flags and store the activity, which the location dialog, splash restart and
 * notification code all read. setForeground starts the notification timer from the texts and icons
 * stored in ConfigApp, and stops it once the app is back in the foreground.
 */
package com.zalnero;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.driver.toncab.R;
import com.driver.toncab.grepixutils.CentralisedBroadcastManager;

import java.util.Timer;
import java.util.TimerTask;

public class MyHelper extends Application implements Application.ActivityLifecycleCallbacks {
    /**
     * Static, so isActivityVisible can read it without an instance; it is true between
     * onActivityResumed and onActivityPaused.
     */
    private static boolean isActive = false;
    private static boolean isAppForeground = false;
    /**
     * While true, the next online connectivity check that finds the splash activity current
     * restarts it once and clears this flag.
     */
    private static boolean isSplashHold = false;
    public Activity activity;
    private NotificationChannel channel;
    private Timer timer;
    private Dialog networkDialog = null;
    private Dialog locationDialog = null;
    private boolean isNetworkDialogOpen = false;
    private boolean isLocationDialogOpen = false;
    /**
     * Fixed id, so every post uses one channel; showNotification creates the channel under this id
     * before building.
     */
    private String channelId = "user_channelid_001";
    private boolean isTripRunning = false;
    /**
     * Set by setForeground after it asks for the timer; cancelNotification and setForeground read
     * it to decide whether to stop.
     */
    private boolean isNotificationRunning = false;
    /**
     * Registered by addNetworkNotifier for CONNECTIVITY_CHANGE; each delivery reruns the
     * connectivity check with the receiving context.
     */
    private BroadcastReceiver networkBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            MyHelper.this.checkNetworkConnection(context);
        }
    };
    /**
     * The action check filters out any other intent delivered here, so only provider changes run
     * checkLocation.
     */
    private BroadcastReceiver mGpsSwitchStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("android.location.PROVIDERS_CHANGED".equalsIgnoreCase(intent.getAction())) {
                MyHelper.this.checkLocation(context);
            }
        }
    };
    private NotificationManager mNotificationManager;
    private NotificationManagerCompat managerCompat;

    public static void setSplashHold(boolean isSplashHoldTemp) {
        isSplashHold = isSplashHoldTemp;
    }

    // Adds FLAG_IMMUTABLE on Android 12 and later
    public static int getFlagForPendingIntent(int flag) {
        // API 31 and later require a mutability flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return PendingIntent.FLAG_IMMUTABLE | flag;
        }
        // Below API 31 the caller's flags pass through unchanged, for example FLAG_UPDATE_CURRENT
        // alone.
        return flag;
    }

    public static boolean isActivityVisible() {
        return isActive;
    }

    /**
     * Sends network_state_changed inside the app when an activity is known, then splits on
     * isOnline. When online with the splash hold set and the splash activity current, it restarts
     * the splash and returns early. When offline, it calls aNetworkDialog unless
     * isNetworkDialogOpen is set.
     */
    private void checkNetworkConnection(Context context) {
        if (this.activity != null) {
            new Intent("network_state_changed");
            CentralisedBroadcastManager.INSTANCE.sendBroadcast(new Intent("network_state_changed"));
        }
        if (isOnline(context)) {
            hideNetworkDialog();
            // The activity is matched by simple class name, case-insensitively. Clearing the flag
            // before the restart makes this happen once per setSplashHold(true).
            if (isSplashHold && this.activity != null && this.activity.getClass().getSimpleName().equalsIgnoreCase("SplashScreenActivity")) {
                isSplashHold = false;
                triggerRebirth(this.activity);
                Log.e("Restart-> ", "Activity Restart");
                return;
            }
            Log.d("Network-> ", "Online Connect Internet ");
            return;
        }
        hideNetworkDialog();
        if (!this.isNetworkDialogOpen) {
            aNetworkDialog("Slow or no internet connection. Please check your internet settings");
        }
        Log.d("Network-> ", "Connectivity Failure !!! ");
    }

    protected void hideNetworkDialog() {
    }

    private void hideLocationDialog() {
        try {
            if (this.locationDialog != null) {
                this.locationDialog.dismiss();
                this.isLocationDialogOpen = false;
            }
        } catch (Exception ex) {
            Log.e("Network-> ", "Connectivity Failure !!! checkNetworkConnection: " + ex.getMessage(), ex);
        }
    }

    /**
     * Shows the location dialog only when both the GPS and network providers are off; either one
     * on hides it. A null LocationManager counts as both off.
     */
    private void checkLocation(Context context) {
        boolean isGpsEnabled = false;
        boolean isNetworkEnabled = false;
        LocationManager lm = (LocationManager) context.getSystemService("location");
        if (lm != null) {
            isGpsEnabled = lm.isProviderEnabled("gps");
            isNetworkEnabled = lm.isProviderEnabled("network");
        }
        if (!isGpsEnabled && !isNetworkEnabled) {
            showLocationDialog();
            Log.e("Location-> ", "Location Disable ");
            return;
        }
        hideLocationDialog();
        Log.e("Location-> ", "Location Enable ");
    }

    /**
     * Hiding first resets isLocationDialogOpen when a dialog exists, so each call replaces the
     * previous dialog with a new one. If dismissing throws, the flag stays set and no new dialog
     * is built.
     */
    public void showLocationDialog() {
        hideLocationDialog();
        if (!this.isLocationDialogOpen) {
            createLocationServiceErrorDialog("To re-enable, please go to Settings and turn on Location Service for this app.");
        }
    }

    public boolean isNotificationService() {
        return ConfigApp.isNoti;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(this);
    }

    /**
     * Registration goes through the shared broadcast manager with the application context rather
     * than an activity.
     */
    public void addNetworkNotifier() {
        if (this.networkBroadcastReceiver != null) {
            CentralisedBroadcastManager.INSTANCE.registerReceiverSystemWide(getApplicationContext(), this.networkBroadcastReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"), true);
        }
    }

    private void addLocationNotifier() {
        if (this.mGpsSwitchStateReceiver != null) {
            CentralisedBroadcastManager.INSTANCE.registerReceiverSystemWide(getApplicationContext(), this.mGpsSwitchStateReceiver, new IntentFilter("android.location.PROVIDERS_CHANGED"), true);
        }
    }

    /**
     * Going to the background while a trip runs starts the notification timer, but only if
     * usedNotificationService enabled notifications. Example: with a trip running, isNoti true and
     * value false, it calls showNotifications and sets isNotificationRunning; a later call with
     * true runs cancelNotification and clears the flag. Without a helper interface or a running
     * trip, going to the background does nothing.
     */
    public void setForeground(boolean value) {
        isAppForeground = value;
        if (!isAppForeground && ConfigApp.myHelperInterface != null && ConfigApp.myHelperInterface.isTripRunning()) {
            if (isNotificationService()) {
                showNotifications();
                this.isNotificationRunning = true;
                return;
            }
            return;
        }
        if (isAppForeground && this.isNotificationRunning) {
            cancelNotification();
            this.isNotificationRunning = false;
        }
    }

    /**
     * Online means an active network that reports connected. A null context, a missing
     * ConnectivityManager or no active network gives false.
     */
    public boolean isOnline(Context context) {
        boolean isConnected = false;
        if (context == null) {
            return false;
        }
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService("connectivity");
            NetworkInfo netInfo = null;
            if (cm != null) {
                netInfo = cm.getActiveNetworkInfo();
            }
            if (netInfo != null && netInfo.isConnected()) {
                isConnected = true;
            }
            return isConnected;
        } catch (NullPointerException e) {
            // Treated as online when the connectivity state cannot be read
            Log.e(MyHelper.class.getSimpleName(), "isOnline: " + e.getMessage(), e);
            return true;
        }
    }

    /**
     * A null argument keeps the last activity, so this field can still refer to a paused activity.
     */
    public void setActivityContext(Activity mActivity) {
        if (mActivity != null) {
            this.activity = mActivity;
        }
    }

    private void aNetworkDialog(String msg) {
    }

    /**
     * Builds a full-screen dialog from my_helper_layout over the stored activity, fills in the
     * message, images and fixed title and button text, and marks it open once shown. Without an
     * activity it does nothing.
     */
    private void createLocationServiceErrorDialog(String massage) {
        try {
            if (this.activity == null) {
                return;
            }
            this.locationDialog = new Dialog(this.activity, android.R.style.Theme_DeviceDefault_Light_NoActionBar);
            this.locationDialog.setCancelable(false);
            this.locationDialog.setContentView(R.layout.my_helper_layout);
            this.locationDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // 4 is KEYCODE_BACK; consuming it keeps the back key from closing the dialog.
                    if (keyCode == 4) {
                        return true;
                    }
                    return false;
                }
            });
            TextView dialogButton = (TextView) this.locationDialog.findViewById(R.id.dialogButtonOK);
            TextView msg = (TextView) this.locationDialog.findViewById(R.id.textIn);
            ImageView imageView = (ImageView) this.locationDialog.findViewById(com.facebook.R.id.image);
            imageView.setImageResource(R.drawable.location_service);
            msg.setText(massage);
            TextView tvTitle = (TextView) this.locationDialog.findViewById(com.facebook.R.id.text);
            ImageView imageLogo = (ImageView) this.locationDialog.findViewById(R.id.imageLogo);
            imageLogo.setImageResource(ConfigApp.appIcon);
            dialogButton.setText("Check Setting");
            tvTitle.setText("Ooops!");
            // Missing font assets only leave the default typefaces, and the dialog is still shown.
            try {
                Typeface typeBold = Typeface.createFromAsset(getAssets(), "Karla-Bold.ttf");
                Typeface typeReg = Typeface.createFromAsset(getAssets(), "Karla-Regular.ttf");
                msg.setTypeface(typeReg);
                tvTitle.setTypeface(typeBold);
                dialogButton.setTypeface(typeReg);
            } catch (Exception e) {
                e.printStackTrace();
            }
            dialogButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the system location settings from the stored activity; the dialog
                    // stays until a later provider check hides it.
                    Intent intent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
                    MyHelper.this.activity.startActivity(intent);
                }
            });
            this.locationDialog.setCanceledOnTouchOutside(true);
            this.locationDialog.show();
            this.isLocationDialogOpen = true;
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Starts ConfigApp.activitySplash from the given activity and finishes that activity, so the
     * splash runs again as a fresh instance.
     */
    private void triggerRebirth(Activity mActivity) {
        if (mActivity != null) {
            try {
                Intent mainIntent = new Intent(mActivity, ConfigApp.activitySplash);
                mActivity.startActivity(mainIntent);
                mActivity.finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Runs on the Timer thread and uses this.activity for resources, system services and the
     * pending intent, so an activity must have been stored earlier. It returns without posting
     * when no helper interface is set. Otherwise it posts under the fixed id 122, so each tick
     * replaces the previous notification instead of adding another.
     */
    private void showNotification() {
        if (ConfigApp.myHelperInterface == null) {
            return;
        }
        Bitmap appIconBitmap = null;
        // A large icon is decoded only for a non-zero id; the overloads without one leave it 0,
        // giving only the small icon.
        if (ConfigApp.appIcon != 0) {
            appIconBitmap = BitmapFactory.decodeResource(this.activity.getResources(), ConfigApp.appIcon);
        }
        this.isTripRunning = ConfigApp.myHelperInterface.isTripRunning();
        Log.i("Notification", "NotifyBuilderStart");
        // Android 8 and later need a channel before notifying; creating it again with the same id
        // only updates it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            this.channel = new NotificationChannel(this.channelId, "Noti", NotificationManager.IMPORTANCE_HIGH);
            this.mNotificationManager = (NotificationManager) this.activity.getSystemService("notification");
            this.mNotificationManager.createNotificationChannel(this.channel);
        }
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this.activity, this.channelId).setSmallIcon(ConfigApp.smallIcon).setContentTitle(ConfigApp.titles).setDefaults(-1).setContentText(ConfigApp.massage).setPriority(1).setCategory("msg").setAutoCancel(true).setVisibility(1);
        if (appIconBitmap != null) {
            mBuilder.setSmallIcon(ConfigApp.smallIcon);
            mBuilder.setLargeIcon(appIconBitmap);
        }
        // Tapping the notification opens ConfigApp.mainAcivity.
        Intent notificationIntent = new Intent(this.activity, ConfigApp.mainAcivity);
        // FLAG_UPDATE_CURRENT: every repost reuses the same pending intent with fresh extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(this.activity, 0, notificationIntent, getFlagForPendingIntent(PendingIntent.FLAG_UPDATE_CURRENT));
        mBuilder.setContentIntent(pendingIntent);
        this.managerCompat = NotificationManagerCompat.from(this.activity);
        this.managerCompat.notify(122, mBuilder.build());
        Log.i("Notification", "Created");
    }

    /**
     * Schedules showNotification first after 3000 ms and then every 10000 ms, for example at 3 s,
     * 13 s and 23 s after going to the background, until the timer is cancelled. The trip and
     * foreground state are checked only here, when scheduling, and not on each tick.
     */
    private void showNotifications() {
        long timeIntervalForTaskOne = 10000;
        int timeDelayForTaskOne = 3000;
        if (ConfigApp.myHelperInterface.isTripRunning() && !isAppForeground) {
            this.timer = new Timer();
            this.timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    MyHelper.this.showNotification();
                    Log.i("Timer", "Running ");
                }
            }, timeDelayForTaskOne, timeIntervalForTaskOne);
        }
    }

    /**
     * Stops the timer and removes all of the app's notifications only when the timer was started.
     * Otherwise it only clears the flag, and only when a manager exists.
     */
    private void cancelNotification() {
        if (this.isNotificationRunning && this.timer != null) {
            this.timer.cancel();
            if (this.managerCompat != null) {
                this.managerCompat.cancelAll();
            }
            Log.i("Notification", "Canceled");
        } else if (this.managerCompat != null) {
            this.isNotificationRunning = false;
        }
    }

    /**
     * Cancels regardless of state: stops any timer and removes all notifications, falling back to
     * the application context when nothing was posted yet. It leaves isNotificationRunning
     * unchanged.
     */
    public void notiCancel() {
        try {
            if (this.timer != null) {
                this.timer.cancel();
            }
            if (this.managerCompat == null) {
                this.managerCompat = NotificationManagerCompat.from(this);
            }
            this.managerCompat.cancelAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Before API 28, both the GPS and network providers must be on; from API 28 the device-wide
     * location switch decides. This is stricter than isLocationEnabled, which accepts either
     * provider.
     */
    public boolean isEnableLocation() {
        LocationManager locationManager = (LocationManager) getSystemService("location");
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            boolean isGpsProviderEnabled = locationManager.isProviderEnabled("gps");
            boolean isNetworkProviderEnabled = locationManager.isProviderEnabled("network");
            return isGpsProviderEnabled && isNetworkProviderEnabled;
        }
        return locationManager.isLocationEnabled();
    }

    @Override
    public void onActivityCreated(Activity mActivity, Bundle mBundle) {
        Log.e("AppForeground", "Created");
    }

    @Override
    public void onActivityStarted(Activity mActivity) {
    }

    @Override
    public void onActivityResumed(Activity mActivity) {
        // Storing the resumed activity first lets the connectivity check and the dialogs below use
        // it.
        setActivityContext(mActivity);
        isAppForeground = true;
        isActive = true;
        checkNetworkConnection(mActivity);
        // The Handler binds to the calling thread's looper, here the main thread, and rechecks
        // connectivity one second after resume.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (MyHelper.this.isOnline(MyHelper.this)) {
                    MyHelper.this.hideNetworkDialog();
                }
            }
        }, 1000L);
    }

    @Override
    public void onActivityPaused(Activity mActivity) {
        // Keeps the paused activity as the stored one and closes the dialogs while it is not
        // visible.
        setActivityContext(mActivity);
        isAppForeground = false;
        isActive = false;
        hideNetworkDialog();
        hideLocationDialog();
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity mActivity, Bundle mBundle) {
    }

    @Override
    public void onActivityDestroyed(Activity mActivity) {
    }

    /**
     * 1 registers the connectivity receiver, 2 the location-provider receiver and 3 both; any
     * other value registers nothing.
     */
    public void activateSDK(int type) {
        if (type == 1) {
            addNetworkNotifier();
        } else if (type == 2) {
            addLocationNotifier();
        } else if (type == 3) {
            addNetworkNotifier();
            addLocationNotifier();
        }
    }

    /**
     * True when either provider is enabled; a null LocationManager gives false.
     */
    public boolean isLocationEnabled(Context context) {
        boolean isGps = false;
        boolean isNetwork = false;
        LocationManager lm = (LocationManager) context.getSystemService("location");
        if (lm != null) {
            isGps = lm.isProviderEnabled("gps");
            isNetwork = lm.isProviderEnabled("network");
        }
        if (isGps || isNetwork) {
            return true;
        }
        return false;
    }
}
