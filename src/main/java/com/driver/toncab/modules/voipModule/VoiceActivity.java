/*
 * Places or answers one voice call through the Twilio Voice SDK and shows its progress as the
 * toolbar subtitle. onCreate reads the intent. A serialized recipient fills the name and image,
 * and a parcelable incoming invite fills the caller's name and reveals the answer button. The
 * "isFromTrip" flag starts an outgoing call by first fetching an access token. The shared
 * callListener keeps activeCall and the subtitle in step with what the SDK reports. The mute and
 * hold buttons act only while activeCall is set. answer() turns callInvite into activeCall and
 * clears the invite. hangUp() ends whichever of the two exists, then finishes the activity.
 */
package com.driver.toncab.modules.voipModule;

import android.media.AudioManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;

import com.driver.toncab.activities.BaseCompatActivity;
import com.driver.toncab.app.Controller;
import com.driver.toncab.databinding.ActivityVoiceBinding;
import com.driver.toncab.grepixutils.WebService;
import com.driver.toncab.model.User;
import com.driver.toncab.utils.BaseConstants;
import com.driver.toncab.utils.Localizer;
import com.twilio.voice.Call;
import com.twilio.voice.CallException;
import com.twilio.voice.CallInvite;
import com.twilio.voice.ConnectOptions;
import com.twilio.voice.Voice;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * In-app call through Twilio Voice. From a trip ("isFromTrip") it fetches an access token for the
 * driver and calls "callerId", showing the "recipient"; from an incoming-call notification it
 * shows the caller of "INCOMING_CALL_INVITE" with answer and hang-up. The toolbar subtitle shows
 * the state the SDK reports.
 */
public class VoiceActivity extends BaseCompatActivity {

    private static final String TAG = VoiceActivity.class.getSimpleName();
    private ActivityVoiceBinding binding;
    private AudioManager audioManager;
    private CallInvite callInvite;
    private Call activeCall;

    /**
     * The SDK calls this listener for both outgoing and answered calls. activeCall is set on
     * connect and cleared on failure or disconnect, so mute and hold taps do nothing outside a
     * live call.
     */
    private final Call.Listener callListener = new Call.Listener() {
        @Override
        public void onConnectFailure(@NonNull Call call, @NonNull CallException error) {
            // After a failed connect there is no call left to mute, hold or disconnect. The
            // subtitle shows the SDK's own error text instead of a localized string.
            activeCall = null;
            showState(error.getMessage());
        }

        @Override
        public void onRinging(@NonNull Call call) {
            showState(Localizer.getLocalizerString("k_2_s44_ringing"));
        }

        @Override
        public void onConnected(@NonNull Call call) {
            // This reassigns the Call object that Voice.connect or accept already returned, so an
            // answered invite and an outgoing call end up in the same field.
            activeCall = call;
            showState(Localizer.getLocalizerString("k_3_s44_connected"));
            // The chronometer starts from the moment of connection, so it shows talk time and not
            // ringing time.
            binding.chronometer.setBase(SystemClock.elapsedRealtime());
            binding.chronometer.start();
        }

        @Override
        public void onReconnecting(@NonNull Call call, @NonNull CallException error) {
            showState(Localizer.getLocalizerString("k_4_s44_reconnecting"));
        }

        @Override
        public void onReconnected(@NonNull Call call) {
            showState(Localizer.getLocalizerString("k_3_s44_connected"));
        }

        @Override
        public void onDisconnected(@NonNull Call call, @Nullable CallException error) {
            activeCall = null;
            binding.chronometer.stop();
            // A disconnect that carries an error shows that error's message; a normal end shows
            // the localized "call ended" text.
            showState(error != null ? error.getMessage() : Localizer.getLocalizerString("k_5_s44_call_ended"));
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityVoiceBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);

        User recipient = (User) getIntent().getSerializableExtra("recipient");
        callInvite = getIntent().getParcelableExtra("INCOMING_CALL_INVITE");
        // The recipient takes precedence over the invite for the shown name. The answer button
        // below depends only on callInvite, so it still appears if both extras are present.
        if (recipient != null) {
            binding.tvRecipientName.setText(recipient.getU_name(false));
            // The profile image URI is the images host constant with the recipient's image path
            // appended.
            binding.ivRecipientImage.setImageURI(BaseConstants.HOST_IMAGES + recipient.getUProfileImagePath());
        } else if (callInvite != null) {
            binding.tvRecipientName.setText(callInvite.getFrom());
        }
        // Only an incoming call gets the answer button; an outgoing call has just hang-up and the
        // in-call controls.
        binding.callActionFab.setVisibility(callInvite != null ? View.VISIBLE : View.GONE);
        binding.callActionFab.setOnClickListener(v -> answer());
        binding.hangupActionFab.setOnClickListener(v -> hangUp());
        binding.muteActionFab.setOnClickListener(v -> {
            if (activeCall != null) {
                // Each tap toggles against the SDK's current state, so repeated taps alternate
                // between muted and unmuted.
                activeCall.mute(!activeCall.isMuted());
            }
        });
        binding.holdActionFab.setOnClickListener(v -> {
            if (activeCall != null) {
                activeCall.hold(!activeCall.isOnHold());
            }
        });
        // The speakerphone is a device audio setting rather than a call setting, so this toggle
        // works even before a call connects.
        binding.speakerActionFab.setOnClickListener(v -> audioManager.setSpeakerphoneOn(!audioManager.isSpeakerphoneOn()));

        // Only a launch from a trip dials out. A launch from an incoming call waits for the user
        // to tap answer.
        if (getIntent().getBooleanExtra("isFromTrip", false)) {
            getAccessTokenAndCall();
        }
    }

    @Override
    protected void onDestroy() {
        // Leaving the screen ends a live call. An invite that was never answered is left as it is
        // here.
        if (activeCall != null) {
            activeCall.disconnect();
        }
        super.onDestroy();
    }

    private void showState(String state) {
        binding.toolbar.setSubtitle(state);
    }

    /**
     * The token names the driver as "driver" + id; the call goes to the number in "callerId".
     */
    private void getAccessTokenAndCall() {
        // The subtitle stays on "connecting" until the token request answers; ContactTest waits
        // for it to change.
        showState(Localizer.getLocalizerString("k_1_s44_connecting"));
        Map<String, String> params = new HashMap<>();
        // The identity is "driver" followed by the logged-in driver's id, so driver 1 becomes
        // "driver1". It is the only parameter sent to the token server.
        params.put("identity", "driver" + Controller.getInstance().getLoggedDriver().getDriverId());
        WebService.executeRequest(this, params, BaseConstants.TWILIO_ACCESS_TOKEN_SERVER_URL, (data, isUpdate, error) -> {
            // Hung up before the token came: no call is placed.
            if (isFinishing()) return;
            // When isUpdate is false the request failed: the subtitle becomes "call failed" and no
            // call is attempted.
            if (!isUpdate) {
                showState(Localizer.getLocalizerString("k_6_s44_call_failed"));
                return;
            }
            try {
                // The reply is parsed as JSON and the token is read from its "response" field. Bad
                // JSON or a missing field throws, which the catch below turns into "call failed".
                String accessToken = new JSONObject(data.toString()).getString("response");
                Map<String, String> callParams = new HashMap<>();
                callParams.put("to", getIntent().getStringExtra("callerId"));
                // Voice.connect returns the Call at once and reports progress later through
                // callListener. Anything it throws, such as a missing native library under unit
                // tests, is logged under TAG and shown as "call failed".
                activeCall = Voice.connect(this, new ConnectOptions.Builder(accessToken).params(callParams).build(), callListener);
            } catch (Exception e) {
                Log.e(TAG, "getAccessTokenAndCall: " + e.getMessage(), e);
                showState(Localizer.getLocalizerString("k_6_s44_call_failed"));
            }
        });
    }

    private void answer() {
        // answer() is reachable only through the answer button, which is visible only when
        // callInvite was set. The incoming-call notification is removed, keyed by call SID and the
        // service's id, before the call is accepted.
        NotificationManagerCompat.from(this).cancel(callInvite.getCallSid(), IncomingCallNotificationService.NOTIFICATION_ID);
        binding.callActionFab.setVisibility(View.GONE);
        activeCall = callInvite.accept(this, callListener);
        // Clearing the invite makes a later hang-up disconnect the accepted call instead of
        // rejecting an invite that was already used.
        callInvite = null;
    }

    private void hangUp() {
        // An unanswered invite is rejected and its notification removed; otherwise a live call is
        // disconnected. The activity finishes in either case, and the token callback's isFinishing
        // check then keeps a late reply from placing a call.
        if (callInvite != null) {
            NotificationManagerCompat.from(this).cancel(callInvite.getCallSid(), IncomingCallNotificationService.NOTIFICATION_ID);
            callInvite.reject(this);
        } else if (activeCall != null) {
            activeCall.disconnect();
        }
        finish();
    }
}
