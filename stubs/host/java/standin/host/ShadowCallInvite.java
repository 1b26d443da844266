// Stand-in for the check Twilio Voice's native library (libtwilio_voice_android_so, a device part
// no host here has) makes of a push message: is it a Twilio call invite?
package standin.host;

import android.content.Context;

import com.twilio.voice.CallInvite;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Map;

/** A push is a call invite when Twilio marks it as one (twi_message_type); the app's own pushes are not. */
@Implements(CallInvite.class)
public class ShadowCallInvite {
    @Implementation
    protected static boolean isValid(Context context, Map<String, String> data) {
        return "twilio.voice.call".equals(data.get("twi_message_type"));
    }
}
