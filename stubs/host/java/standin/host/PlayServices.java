// The host's part: Google Play services and the Play Store (the system apps the Play services
// client library checks for) are not on these machines; this makes the device's package manager
// list them, as a phone with Google Play services would.
package standin.host;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;

import com.google.android.gms.common.GoogleApiAvailability;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/** Lists the Play services and Play Store packages, signed with the certificate the client library knows them by. */
public final class PlayServices {
    private PlayServices() {
    }

    public static void install(Context context) {
        install(context, GoogleApiAvailability.GOOGLE_PLAY_SERVICES_PACKAGE);
        install(context, "com.android.vending");
    }

    private static void install(Context context, String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionCode = Integer.MAX_VALUE;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        info.applicationInfo.enabled = true;
        info.signatures = new Signature[]{new Signature(knownCertificate())};
        shadowOf(context.getPackageManager()).installPackage(info);
    }

    /** The first of the Google certificates the library itself checks a Play services package against. */
    private static byte[] knownCertificate() {
        try {
            Field known = Class.forName("com.google.android.gms.common.zzm").getDeclaredField("zza");
            known.setAccessible(true);
            Object first = ((Object[]) known.get(null))[0];
            Method bytes = Class.forName("com.google.android.gms.common.zzj").getDeclaredMethod("zzf");
            bytes.setAccessible(true);
            return (byte[]) bytes.invoke(first);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("the Play services library's known certificates: " + e, e);
        }
    }
}
