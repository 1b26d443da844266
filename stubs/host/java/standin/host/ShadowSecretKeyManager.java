// Stand-in for the native library libtoncab behind SecretKeyManager (not in the repository; under
// Robolectric System.loadLibrary does nothing): the key and IV come from settings the host sets.
package standin.host;

import com.driver.toncab.utils.SecretKeyManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Answers the AES key from system property {@code toncab.secret.key} and the IV from
 * {@code toncab.secret.iv}; whoever starts the app sets both to fresh random values.
 */
@Implements(SecretKeyManager.class)
public class ShadowSecretKeyManager {
    @Implementation
    protected String predefinedSecretKey() {
        return System.getProperty("toncab.secret.key");
    }

    @Implementation
    protected String predefinedIVKey() {
        return System.getProperty("toncab.secret.iv");
    }
}
