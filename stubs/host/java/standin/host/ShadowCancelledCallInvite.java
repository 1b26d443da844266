// Stand-in for the check Twilio Voice's native library (a device part no host here has) makes of a
// push message: is it a Twilio cancelled call invite?
package standin.host;

import com.twilio.voice.CancelledCallInvite;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Map;

/** A push is a cancelled invite when Twilio marks it as one (twi_message_type). */
@Implements(CancelledCallInvite.class)
public class ShadowCancelledCallInvite {
    @Implementation
    protected static boolean isValid(Map<String, String> data) {
        return "twilio.voice.cancel".equals(data.get("twi_message_type"));
    }
}
