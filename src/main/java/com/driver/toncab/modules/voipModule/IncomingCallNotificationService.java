/*
 * Posts or removes the incoming-call notification for a Twilio call invite, handling one start
 * command at a time. ACTION_INCOMING_CALL builds a high-priority, full-screen notification whose
 * tap opens VoiceActivity with all the starting extras. ACTION_CANCEL_CALL removes the
 * notification carrying the cancelled call's SID. After either action, or any other, the service
 * stops itself for that start id.
 */
package com.driver.toncab.modules.voipModule;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.driver.toncab.R;
import com.driver.toncab.utils.Localizer;
import com.twilio.voice.CallInvite;
import com.twilio.voice.CancelledCallInvite;

/**
 * Shows a Twilio call invite as a notification that opens VoiceActivity with the invite
 * ("ACTION_INCOMING_CALL"), and removes it when the caller gives up ("ACTION_CANCEL_CALL").
 * The notification is tagged with the call's SID, so either side can remove it.
 */
public class IncomingCallNotificationService extends Service {

    /**
     * Every call uses this same id; the call SID tag is what keeps two calls' notifications apart.
     */
    static final int NOTIFICATION_ID = 1;
    private static final String CHANNEL_ID = "incoming_call";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // The intent is used without a null check. A null intent comes only from a sticky restart,
        // which START_NOT_STICKY below rules out.
        if ("ACTION_INCOMING_CALL".equals(intent.getAction())) {
            CallInvite callInvite = intent.getParcelableExtra("INCOMING_CALL_INVITE");
            // putExtras carries the invite and every other starting extra into VoiceActivity's
            // intent. FLAG_ACTIVITY_NEW_TASK is needed to start an activity from a service.
            Intent voiceIntent = new Intent(this, VoiceActivity.class)
                    .putExtras(intent)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The notification id extra is the request code. Invites with different ids therefore
            // get separate PendingIntents, and FLAG_UPDATE_CURRENT refreshes the extras of one
            // with the same id.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, intent.getIntExtra("INCOMING_CALL_NOTIFICATION_ID", 0), voiceIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            // Channels exist only from Android O on. Creating a channel that already exists does
            // not fail, so this runs for every invite.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH));
            }
            Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle(callInvite.getFrom())
                    .setContentText(Localizer.getLocalizerString("k_7_s44_incoming_call"))
                    .setCategory(NotificationCompat.CATEGORY_CALL)
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setContentIntent(pendingIntent)
                    .setFullScreenIntent(pendingIntent, true)
                    .setAutoCancel(true)
                    .build();
            // The cancel below must use the same SID tag and id pair. With setAutoCancel, a tap
            // also removes the notification.
            notificationManager.notify(callInvite.getCallSid(), NOTIFICATION_ID, notification);
        } else if ("ACTION_CANCEL_CALL".equals(intent.getAction())) {
            CancelledCallInvite cancelledCallInvite = intent.getParcelableExtra("CANCELLED_CALL_INVITE");
            notificationManager.cancel(cancelledCallInvite.getCallSid(), NOTIFICATION_ID);
        }
        // stopSelf(startId) stops the service only if no newer start command has arrived, so a
        // cancel that follows closely on an invite is still handled.
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
