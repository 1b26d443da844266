/*
 * Receives Firebase Cloud Messaging pushes for the driver app and turns each one into a Twilio
 * call event, a wallet refresh, a system notification, an on-screen message or a local broadcast.
 * onMessageReceived first offers the data payload to Twilio Voice. Only when Twilio rejects it do
 * the payload's trip_status, trip_id and type, compared with the trip id stored in preferences,
 * choose which private handler runs. Most handlers build a PendingIntent to an activity, post it
 * through pushNotification on one shared channel, and then ask Controller to show the message on
 * screen. onNewToken stores each new registration token, sends it to the server when a driver is
 * logged in, and subscribes to a topic.
 */
package com.driver.toncab.service;

import static com.driver.toncab.utils.Utils.isNullOrEmpty;
import static com.driver.toncab.utils.Utils.isNullOrEmptyOrZero;
import static com.zalnero.MyHelper.getFlagForPendingIntent;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.driver.toncab.R;
import com.driver.toncab.activities.FareSummaryActivity;
import com.driver.toncab.activities.HomeActivity;
import com.driver.toncab.activities.HomeTripActivity;
import com.driver.toncab.app.Controller;
import com.driver.toncab.grepixutils.CentralisedBroadcastManager;
import com.driver.toncab.model.Driver;
import com.driver.toncab.model.TripModel;
import com.driver.toncab.modules.chatModule.ChatActivity;
import com.driver.toncab.modules.newAuthModule.main.MainActivity;
import com.driver.toncab.modules.notificationsModule.NotificationActivity;
import com.driver.toncab.modules.voipModule.IncomingCallNotificationService;
import com.driver.toncab.webservice.ServerApiCall;
import com.driver.toncab.webservice.model.AppData;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.twilio.voice.CallException;
import com.twilio.voice.CallInvite;
import com.twilio.voice.CancelledCallInvite;
import com.twilio.voice.MessageListener;
import com.twilio.voice.Voice;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    private static final String TAG = MyFirebaseMessagingService.class.getSimpleName();
    /**
     * Assigned at the start of every onMessageReceived; the handlers, pushNotification and
     * isDriverAvailable read this field, so they must only run after that assignment.
     */
    private Controller controller;
    private int count;
    /**
     * Static, so one manager and one channel object are shared by every instance in the process;
     * the manager is refreshed on each message, while the channel is built only once.
     */
    private static NotificationManager mNotificationManager;
    private static NotificationChannel mChannel;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Must come first, because everything below, including the Twilio listener path, reads
        // this field rather than fetching the application again.
        controller = (Controller) getApplicationContext();
        // Initialised on every message because several branches below send local broadcasts
        // through this manager.
        CentralisedBroadcastManager.INSTANCE.initialize(getApplicationContext());
        mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Ensures the channel exists before any handler posts, since every builder here targets
        // channelId.
        checkAndCreateNotificationChannel();
        Log.d(TAG, "onMessageReceived: " + remoteMessage.getNotification());
        Log.e(TAG, "RemoteMessage : " + remoteMessage.getData());
        // A push that carries only a notification part and no data map is logged and otherwise
        // ignored.
        if (remoteMessage.getData().size() > 0) {
            // Twilio call messages are handled here; the current time serves as the notification ID
            boolean valid = Voice.handleMessage(this, remoteMessage.getData(), new MessageListener() {
                @Override
                public void onCallInvite(@NonNull CallInvite callInvite) {
                    // The cast keeps only the low 32 bits of the millisecond clock, so the id can
                    // be negative; two invites in the same millisecond would get the same id.
                    final int notificationId = (int) System.currentTimeMillis();
                    handleInvite(callInvite, notificationId);
                }

                @Override
                public void onCancelledCallInvite(@NonNull CancelledCallInvite cancelledCallInvite, @Nullable CallException callException) {
                    handleCanceledCallInvite(cancelledCallInvite);
                }
            });

            if (!valid) {
                Driver driver = controller.getLoggedDriver();
                Map<String, String> data = remoteMessage.getData();
                // The "price" key carries the text used as the notification body and on-screen
                // message in every branch below.
                String message = data.get("price");
                final String reqData = data.get("data");
                String tripStatus = data.get("trip_status");
                String notificationSound = data.get("sound");
                String isShare = data.get("is_share");
                if (isShare == null) isShare = "0";
                final String tripId = data.get("trip_id");
                String type = null;
                if (data.containsKey("type")) {
                    type = data.get("type");
                }

                // The trip id saved locally for the driver's current trip, used to tell updates
                // for that trip from updates for other trips.
                String localTripId = controller.pref.geTripIds();
                // Blank or whitespace-only ids count as no trip. For example, "  " trims to "" and
                // gives false.
                final boolean alreadyHasTrip = localTripId != null && !localTripId.trim().equalsIgnoreCase("");
                // Example: stored "42" and pushed "42" give isSameTrip true. Stored "42" and
                // pushed "43" give alreadyHasTrip true but isSameTrip false, so the second branch
                // below handles it.
                final boolean isSameTrip = alreadyHasTrip && localTripId.equals(tripId);
                boolean isShareRide = false;
                // The shared-ride flag is read from the cached trip model only when a trip is on
                // record; it stays false if the model or its trip is missing.
                if (alreadyHasTrip) {
                    TripModel tripModel = AppData.getInstance(MyFirebaseMessagingService.this).getTripModel();
                    if (tripModel != null && tripModel.trip != null) {
                        isShareRide = tripModel.trip.isShare();
                    }
                }

                // A logged-in driver with a type other than "notif" (compared case-insensitively)
                // goes through trip routing; a missing driver or a "notif" type falls to the
                // general-notification branch at the end.
                if (driver != null && (type == null || !type.equalsIgnoreCase("notif"))) {
                    if (type != null && type.equalsIgnoreCase("wallet_notif")) {
                        // Wallet updates post no notification: the profile is fetched again, the
                        // first parsed driver is saved, and wallet_notif_receiver is broadcast
                        // whether or not the fetch succeeded.
                        controller.getDriverProfile((response, isUpdate, error) -> {
                            if (isUpdate) {
                                List<Driver> driverInfo = Driver.parseResponseModelList(response.toString(), Driver.class);

                                if (driverInfo.size() > 0) {
                                    controller.saveDriver(driverInfo.get(0));
                                }
                            }

                            // Fire event through local broadcast manager
                            Intent broadcastIntent = new Intent("wallet_notif_receiver");
                            CentralisedBroadcastManager.INSTANCE.sendBroadcast(broadcastIntent);
                        });
                        // Returns straight away; the profile callback runs later, after
                        // onMessageReceived has finished.
                        return;
                    }

                    // Both a non-empty status and a trip id that is neither empty nor zero are
                    // required. Otherwise, for example with trip_id "0", a logged-in driver's
                    // message is dropped without a notification.
                    if (!isNullOrEmpty(tripStatus) && !isNullOrEmptyOrZero(tripId)) {
                        // One builder is made here and handed to whichever handler runs; isTrip is
                        // true at this point, so it gets the 10-second timeout.
                        NotificationCompat.Builder mBuilder = getNotificationBuilder(this, message, null, !isNullOrEmptyOrZero(tripId));

                        // Checked before the trip comparison, so a paid cancellation is handled
                        // the same way whether or not it concerns the stored trip.
                        if (tripStatus.equalsIgnoreCase("paid_cancel")) {
                            handlePaidCancelNotification(tripId, tripStatus, message, mBuilder, notificationSound, isSameTrip);
                            return;
                        }

                        // Stop the alert sound, clear all notifications and only update the screen
                        if (tripStatus.equalsIgnoreCase("hide_alert") ||
                                tripStatus.equalsIgnoreCase("missed")) {
                            // Stops the sound and removes every notification this app has posted,
                            // not only the one for this trip, before refreshing the screen.
                            controller.stopNotificationSound();
                            NotificationManagerCompat.from(this).cancelAll();
                            if (controller != null) {
                                controller.displayMessageOnScreen(this, message, tripStatus, tripId);
                            }
                            return;
                        }

                        // Matched with case-sensitive equals, unlike the other statuses, so "Chat"
                        // would not take this path.
                        if (tripStatus.equals("chat")) {
                            handleChatNotification(tripId, tripStatus, message, mBuilder, notificationSound);
                            return;
                        }

                        // Status updates for the trip on record; payment statuses open the fare
                        // summary, while progress and route changes reopen the trip screen.
                        if (isSameTrip) {
                            if (tripStatus.equalsIgnoreCase("Cash") ||
                                    tripStatus.equalsIgnoreCase("Initiated") ||
                                    tripStatus.equalsIgnoreCase("accept_payment_promo")) {

                                handlePaymentAndPromoNotification(tripId, tripStatus, message, mBuilder, notificationSound, isSameTrip);
                            } else if (tripStatus.equalsIgnoreCase("change_destination")){
                                handleOnGoingTripNotification(tripId, tripStatus, message, mBuilder, notificationSound, isSameTrip);
                            } else if (tripStatus.equalsIgnoreCase("add_stop")){
                                handleOnGoingTripNotification(tripId, tripStatus, message, mBuilder, notificationSound, isSameTrip);
                            } else if (tripStatus.equalsIgnoreCase("accept") ||
                                    tripStatus.equalsIgnoreCase("arrive") ||
                                    tripStatus.equalsIgnoreCase("begin") ||
                                    tripStatus.equalsIgnoreCase("completed")) {
                                handleOnGoingTripNotification(tripId, tripStatus, message, mBuilder, notificationSound, isSameTrip);
                            } else if (tripStatus.equalsIgnoreCase("cancel")) {
                                handlCancelTripRequestNotification(tripId, tripStatus, message, mBuilder, notificationSound, isSameTrip);
                            } else {
                                // Any status not listed above for the current trip falls back to a
                                // plain notification.
                                showGeneralNotification(message, notificationSound, tripStatus, !isNullOrEmptyOrZero(tripId));
                            }
                        } else if (alreadyHasTrip) {
                            // Read only here, because availability matters only for new requests
                            // arriving while another trip is active.
                            boolean isDriverAvailable = isDriverAvailable();

                            if (isShare.equalsIgnoreCase("1") && isShareRide) {
                            }


                            // A new request during an active trip is shown only when the driver's
                            // availability flag is "1" or "2"; with "0" it is dropped.
                            if (tripStatus.equalsIgnoreCase("request") && isDriverAvailable) {
                                handelRequestNotification(tripId, tripStatus, message, reqData, mBuilder, notificationSound, alreadyHasTrip);
                            } else if (tripStatus.equalsIgnoreCase("assigned")) {
                                showGeneralNotification(message, notificationSound, tripStatus, !isNullOrEmptyOrZero(tripId));
                                // Shows the message on screen in addition to posting the general
                                // notification.
                                Controller.getInstance().displayMessageOnScreen(this, message, tripStatus, tripId);
                            } else if (tripStatus.equalsIgnoreCase("accept") ||
                                    tripStatus.equalsIgnoreCase("arrive") ||
                                    tripStatus.equalsIgnoreCase("begin") ||
                                    tripStatus.equalsIgnoreCase("completed") ||
                                    tripStatus.equalsIgnoreCase("Cash") ||
                                    tripStatus.equalsIgnoreCase("Initiated")) {

                            } else if (tripStatus.equalsIgnoreCase("cancel")) {
                                // A cancellation for a trip other than the stored one posts
                                // nothing and only tells listeners through trip_cancel_receiver.
                                CentralisedBroadcastManager.INSTANCE.sendBroadcast(new Intent("trip_cancel_receiver"));
                            }
                        } else {
                            // With no trip on record, both new requests and assignments open the
                            // request flow; reqData is forwarded only for "request", and
                            // "assigned" passes null.
                            if (tripStatus.equalsIgnoreCase("request") || tripStatus.equalsIgnoreCase("assigned")) {
                                handelRequestNotification(tripId, tripStatus, message, tripStatus.equalsIgnoreCase("request") ? reqData : null, mBuilder, notificationSound, alreadyHasTrip);
                            } else if (tripStatus.equalsIgnoreCase("accept") ||
                                    tripStatus.equalsIgnoreCase("arrive") ||
                                    tripStatus.equalsIgnoreCase("begin") ||
                                    tripStatus.equalsIgnoreCase("completed")) {
                                // Progress updates for a trip not stored locally always open
                                // HomeActivity.
                                handleOnAdminTripNotification(tripId, tripStatus, message, mBuilder, notificationSound);
                            } else if (tripStatus.equalsIgnoreCase("cancel")) {
                                CentralisedBroadcastManager.INSTANCE.sendBroadcast(new Intent("trip_cancel_receiver"));
                            } else if (tripStatus.equalsIgnoreCase("Cash")) {
                                // A "Cash" status with no stored trip reuses the paid-cancel
                                // handler; isSameTrip is false here, so it targets HomeActivity.
                                handlePaidCancelNotification(tripId, tripStatus, message, mBuilder, notificationSound, isSameTrip);
                            } else {
                                showGeneralNotification(message, notificationSound, tripStatus, !isNullOrEmptyOrZero(tripId));
                            }
                        }
                    }
                } else {
                    // Reached when no driver is logged in or the type is "notif"; trip_id still
                    // decides whether the notification gets the 10-second timeout.
                    showGeneralNotification(message, notificationSound, tripStatus, !isNullOrEmptyOrZero(tripId));

                    // Fire event through local broadcast manager
                    Intent broadcastIntent = new Intent("notif_receiver");
                    broadcastIntent.putExtra("message", message);
                    broadcastIntent.putExtra("to", "driver");
                    CentralisedBroadcastManager.INSTANCE.sendBroadcast(broadcastIntent);
                }

            }
        }
    }


    /*
     * @return Returns true, if the logged driver's availability flag is "1" or "2"
     * */
    private boolean isDriverAvailable() {
        // Reads the driver cached by Controller; the only caller is reached after
        // onMessageReceived has already checked that a logged driver exists.
        String isAvailable = controller.getLoggedDriver().getD_is_available();
        return (isAvailable.equalsIgnoreCase("1") || isAvailable.equalsIgnoreCase("2"));
    }

    private void handleOnGoingTripNotification(String tripId, String tripStatus, String message, NotificationCompat.Builder mBuilder, String notificationSound, boolean isSameTrip) {
        Intent resultIntent;
        // Opens the trip screen when the update belongs to the stored trip, and the home screen
        // otherwise.
        resultIntent = new Intent(this, isSameTrip ? HomeTripActivity.class : HomeActivity.class);
        resultIntent.putExtra("trip_status", tripStatus);
        resultIntent.putExtra("message", message);
        resultIntent.putExtra("trip_id", tripId);
        resultIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Request code 0 together with FLAG_CANCEL_CURRENT means a newer PendingIntent for the
        // same activity replaces the older one, so a tap carries the latest extras.
        PendingIntent resultPendingIntent =
                PendingIntent.getActivity(this, 0, resultIntent, getFlagForPendingIntent(PendingIntent.FLAG_CANCEL_CURRENT));
        // Id 152 is shared by the trip, admin, request and payment handlers, so each new
        // notification of these kinds replaces the previous one in the shade.
        pushNotification(resultPendingIntent, mBuilder, 152, notificationSound, tripStatus);

        Controller.getInstance().displayMessageOnScreen(this, message, tripStatus, tripId);
    }

    /**
     * Used for trips that are not stored on this device, so the target is always HomeActivity.
     */
    private void handleOnAdminTripNotification(String tripId, String tripStatus, String message, NotificationCompat.Builder mBuilder, String notificationSound) {
        Intent resultIntent;
        resultIntent = new Intent(this, HomeActivity.class);
        resultIntent.putExtra("trip_status", tripStatus);
        resultIntent.putExtra("message", message);
        resultIntent.putExtra("trip_id", tripId);
        resultIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent resultPendingIntent =
                PendingIntent.getActivity(this, 0, resultIntent, getFlagForPendingIntent(PendingIntent.FLAG_CANCEL_CURRENT));
        pushNotification(resultPendingIntent, mBuilder, 152, notificationSound, tripStatus);

        Controller.getInstance().displayMessageOnScreen(this, message, tripStatus, tripId);
    }

    /**
     * Posts the request notification, shows the message, and then brings the matching home screen
     * to the front without waiting for a tap.
     */
    private void handelRequestNotification(String tripId, String status, String message, String reqData, NotificationCompat.Builder mBuilder, String notificationSound, boolean alreadyHasTrip) {
        Intent resultIntent = new Intent(this, alreadyHasTrip ? HomeTripActivity.class : HomeActivity.class);
        resultIntent.putExtra("trip_status", status);
        resultIntent.putExtra("message", message);
        resultIntent.putExtra("trip_id", tripId);
        resultIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent resultPendingIntent = PendingIntent.getActivity(this, 0, resultIntent, getFlagForPendingIntent(PendingIntent.FLAG_CANCEL_CURRENT));
        pushNotification(resultPendingIntent, mBuilder, 152, notificationSound, status);

        // Set to true only on this path; the payment, chat and cancel handlers set it to false.
        controller.isFromBackground = true;
        Controller.getInstance().displayMessageOnScreen(this, message, status, tripId);

        // Both branches start the same activity. Only when an activity is visible are the
        // ride-sharing refresh and new_request_list broadcasts also sent, the latter carrying the
        // raw reqData (null for "assigned").
        if (Controller.isActivityVisible()) {
            Intent i = new Intent();
            String mPackage = getPackageName();
            // The component is built from the package name plus a relative class name string, so
            // renaming or moving these activities would not be caught at compile time.
            i.setComponent(new ComponentName(mPackage, mPackage + (alreadyHasTrip ? ".activities.HomeTripActivity" : ".activities.HomeActivity")));
            i.putExtra("message", message);
            i.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from a Service
            // context rather than from an Activity.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(i);
            CentralisedBroadcastManager.INSTANCE.sendBroadcast(new Intent("refreshRideSharingFragments"));
            CentralisedBroadcastManager.INSTANCE.sendBroadcast(new Intent("new_request_list").putExtra("reqData", reqData));
        } else {
            Intent i = new Intent();
            String mPackage = getPackageName();
            i.setComponent(new ComponentName(mPackage, mPackage + (alreadyHasTrip ? ".activities.HomeTripActivity" : ".activities.HomeActivity")));
            i.putExtra("message", message);
            i.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(i);
        }
    }

    private void handlePaymentAndPromoNotification(String tripId, String tripStatus, String message, NotificationCompat.Builder mBuilder, String notificationSound, boolean isSameTrip) {
        // Payment and promo updates open the fare summary; the message is stored under both
        // "message" and "paymentNotificationMessage" for the activity to read.
        Intent resultIntent = new Intent(this, FareSummaryActivity.class);
        resultIntent.putExtra("trip_status", tripStatus);
        resultIntent.putExtra("message", message);
        resultIntent.putExtra("paymentNotificationMessage", message);
        resultIntent.putExtra("trip_id", tripId);
        resultIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        resultIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent resultPendingIntent = PendingIntent.getActivity(this, 0, resultIntent, getFlagForPendingIntent(PendingIntent.FLAG_CANCEL_CURRENT));
        pushNotification(resultPendingIntent, mBuilder, 152, notificationSound, tripStatus);

        controller.isFromBackground = false;
        Controller.getInstance().displayMessageOnScreen(this, message, tripStatus, tripId);
    }

    /**
     * Uses id 154, so a chat notification stands beside the trip notification instead of replacing
     * it.
     */
    private void handleChatNotification(String tripId, String tripStatus, String message, NotificationCompat.Builder mBuilder, String notificationSound) {
        // The trip id is put twice under the same key; the second put simply overwrites the first
        // with the same value.
        Intent resultIntent = new Intent(this, ChatActivity.class);
        resultIntent.putExtra("trip_id", tripId);
        resultIntent.putExtra("trip_status", tripStatus);
        resultIntent.putExtra("trip_id", tripId);
        resultIntent.putExtra("message", message);
        resultIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent resultPendingIntent = PendingIntent.getActivity(this, 0, resultIntent, getFlagForPendingIntent(PendingIntent.FLAG_CANCEL_CURRENT));
        pushNotification(resultPendingIntent, mBuilder, 154, notificationSound, tripStatus);

        controller.isFromBackground = false;
        Controller.getInstance().displayMessageOnScreen(this, message, tripStatus, tripId);
    }

    private void handlePaidCancelNotification(String tripId, String tripStatus, String message, NotificationCompat.Builder mBuilder, String notificationSound, boolean isSameTrip) {
        Intent resultIntent;
        // No extras are attached, so the opened screen receives none of the trip data from this
        // push.
        resultIntent = new Intent(this, isSameTrip ? HomeTripActivity.class : HomeActivity.class);

        // NEW_TASK with CLEAR_TASK starts the chosen screen on a fresh task; REORDER_TO_FRONT is
        // added only when no app activity is visible.
        resultIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        if (!Controller.isActivityVisible()) {
            resultIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        }

        PendingIntent resultPendingIntent = PendingIntent.getActivity(this, 0, resultIntent, getFlagForPendingIntent(PendingIntent.FLAG_CANCEL_CURRENT));
        // Uses id 1003, separate from the ids used by the other handlers.
        pushNotification(resultPendingIntent, mBuilder, 1003, notificationSound, tripStatus);
        Controller.getInstance().displayMessageOnScreen(this, message, tripStatus, tripId);
    }

    private void handlCancelTripRequestNotification(String tripId, String tripStatus, String message, NotificationCompat.Builder mBuilder, String notificationSound, boolean isSameTrip) {
        controller.isFromBackground = false;
        // Stops any alert that is still playing, for example a request sound, before the
        // cancellation is posted.
        controller.stopNotificationSound();

        Intent resultIntent = new Intent(this, isSameTrip ? HomeTripActivity.class : HomeActivity.class);
        resultIntent.putExtra("trip_status", tripStatus);
        resultIntent.putExtra("message", message);
        resultIntent.putExtra("trip_id", tripId);
        resultIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent resultPendingIntent = PendingIntent.getActivity(this, 0, resultIntent, getFlagForPendingIntent(PendingIntent.FLAG_CANCEL_CURRENT));

        pushNotification(resultPendingIntent, mBuilder, getFlagForPendingIntent(0), notificationSound, tripStatus);
        Controller.getInstance().displayMessageOnScreen(this, message, tripStatus, tripId);
        controller.playNotificationSound(notificationSound, tripStatus);
    }


    /**
     * Builds its own builder instead of using the caller's. A logged-in driver is sent to the
     * notification list on tap, and anyone else is sent to the login flow; it always posts under
     * id 144.
     */
    private void showGeneralNotification(String message, String notificationSound, String tripStatus, boolean isTrip) {
        NotificationCompat.Builder builder = getNotificationBuilder(this, message, null, isTrip);
        Controller controller = Controller.getInstance();
        Intent intent;
        if (controller.isLoggedIn()) {
            intent = new Intent(this, NotificationActivity.class);
        } else {
            intent = new Intent(this, MainActivity.class);
        }

        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, getFlagForPendingIntent(PendingIntent.FLAG_CANCEL_CURRENT));
        builder.setContentIntent(pendingIntent);
        pushNotification(pendingIntent, builder, 144, notificationSound, tripStatus);
    }

    /**
     * Every handler posts through here: it attaches the tap target, makes sure the channel exists,
     * and notifies. Because the notification and the channel are both silent, sound comes only
     * from the controller.
     */
    private void pushNotification(PendingIntent pendingIntent, NotificationCompat.Builder mBuilder, int notifyId, String notificationSound, String tripStatus) {
        mBuilder.setContentIntent(pendingIntent);

        checkAndCreateNotificationChannel();
        // Posting with an id that is already shown replaces that notification rather than adding
        // another one.
        mNotificationManager.notify(notifyId, mBuilder.build());

        controller.playNotificationSound(notificationSound, tripStatus);
    }

    /**
     * The same id is given to the channel and to every builder, so all of this service's
     * notifications share one channel's settings.
     */
    private static final String channelId = "app_notification_channel_id";

    private void checkAndCreateNotificationChannel() {
        // Channels exist only from API 26; on older devices the builder's own priority and light
        // settings apply instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Built once per process because the field is static; later calls only register the
            // existing object again.
            if (mChannel == null) {
                String channelName = getString(R.string.app_name_short) + " Notifications";

                mChannel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
                // Configure the notification channel.
                mChannel.enableLights(true);
                mChannel.setDescription(channelName);
                // A null sound keeps the channel silent, matching the silent builder, so the
                // controller's playback is the only audible alert.
                mChannel.setSound(null, null);
            }
            mNotificationManager.createNotificationChannel(mChannel);
        }
    }


    private NotificationCompat.Builder getNotificationBuilder(Context context, String message, String title, boolean isTrip) {
        // Falls back to the app name when no title is given; every caller in this class passes
        // null, so the title is always the app name.
        String appTitle = isNullOrEmpty(title) ? context.getString(R.string.app_name) : title;

        NotificationCompat.Builder builder;
        builder = new NotificationCompat.Builder(context, channelId);
        builder.setSmallIcon(R.mipmap.ic_launcher);

        // Decodes the launcher bitmap from resources again on every call.
        Bitmap largeIcon = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);

        builder.setContentTitle(appTitle);
        builder.setLargeIcon(largeIcon);
        builder.setContentText(message);
        builder.setStyle(new NotificationCompat.BigTextStyle().bigText(message));

        /**
         * Trigger a Light Flash
         */
        builder.setLights(Color.RED, 3000, 3000);

        /**
         * The notification itself stays silent; the sound is played through the controller
         */
        builder.setSound(null);
        builder.setAutoCancel(true);

        if (isTrip) {
            // Trip notifications dismiss themselves after 10L * 1000 = 10,000 ms; non-trip ones
            // stay until tapped or cleared.
            builder.setTimeoutAfter(10L * 1000);
        }

        // High priority is what makes heads-up display possible on pre-API-26 devices, where the
        // channel importance does not apply.
        builder.setPriority(NotificationCompat.PRIORITY_HIGH);
        Notification notification = builder.build();
        notification.flags = Notification.FLAG_INSISTENT | Notification.FLAG_AUTO_CANCEL;
        builder.setChannelId(channelId);
        return builder;
    }


    private void cancelNotifcation(final int NOTIFICATION_ID) {
        // The manager is assigned only in onMessageReceived, so before the first message this does
        // nothing.
        if (mNotificationManager != null) {
            mNotificationManager.cancel(NOTIFICATION_ID);
        }
    }

    private void sendRegistrationToServer(final String token) {
        // sending FCM token to server
        Controller controller = ((Controller) getApplicationContext());
        // When nobody is logged in, the token is only kept in preferences and nothing is sent.
        if (controller.isLoggedIn()) {
            driverTokenUpdateProfile(getApplicationContext(), token);
        }
    }

    /**
     * Sends the token together with a device description built from brand, product and model
     * joined by spaces, the SDK level as text (for example 33 becomes "33") and a fixed app
     * version string. The response is ignored by the empty callback.
     */
    public void driverTokenUpdateProfile(Context context, final String token) {

        Map<String, String> params = new HashMap<>();
        params.put("d_device_token", token);
        params.put("d_device_type", "Android");
        params.put("dev_type", Build.BRAND + " " + Build.PRODUCT + " " + Build.MODEL);
        params.put("os_ver", Build.VERSION.SDK_INT + "");
        params.put("app_ver", "1.0.4");

        ServerApiCall.callWithApiKeyAndDriverIdWithNoAlert(context, params, "https://api.rideapp.example/api/v1/driverapi/updatedriverprofile?", (data, isUpdate, error) -> {
        });
    }


    /**
     * @param token new FCM registration token
     */
    @Override
    public void onNewToken(@NonNull String token) {
        // Stores the token first, then sends it; storeRegIdInPref also calls
        // sendRegistrationToServer, so a logged-in driver's token is sent from both calls.
        super.onNewToken(token);
        storeRegIdInPref(token);
        sendRegistrationToServer(token);

        // Subscribing to the "global" topic lets pushes sent to that topic reach this device as
        // well as pushes addressed to its token.
        FirebaseMessaging.getInstance().subscribeToTopic("global");
    }

    private void storeRegIdInPref(String token) {
        // Kept in the private "ah_firebase" preferences under the key "regId".
        SharedPreferences pref = getApplicationContext().getSharedPreferences("ah_firebase", MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("regId", token);
        editor.apply();
        sendRegistrationToServer(token);
    }


    /*twilio lib code start from here */
    private void handleInvite(CallInvite callInvite, int notificationId) {
        // Passes the invite and the time-based id to IncomingCallNotificationService, which is
        // left to show or handle the call; the action string tells it this is an incoming call.
        Intent intent = new Intent(this, IncomingCallNotificationService.class);
        intent.setAction("ACTION_INCOMING_CALL");
        intent.putExtra("INCOMING_CALL_NOTIFICATION_ID", notificationId);
        intent.putExtra("INCOMING_CALL_INVITE", callInvite);

        startService(intent);
    }

    /*
     * Forwards the cancelled call invite to IncomingCallNotificationService.
     */
    private void handleCanceledCallInvite(CancelledCallInvite cancelledCallInvite) {
        // No notification id is attached here, unlike the invite path.
        Intent intent = new Intent(this, IncomingCallNotificationService.class);
        intent.setAction("ACTION_CANCEL_CALL");
        intent.putExtra("CANCELLED_CALL_INVITE", cancelledCallInvite);

        startService(intent);
    }
}
