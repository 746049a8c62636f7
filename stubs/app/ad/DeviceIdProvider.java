// Stand-in for the AMap SDK's internal device id (PrivacyStore's cipher key; AdEventBridge reads
// it from a provider object). getId gives 32 hex characters derived from the Android id and the
// package name, the same on every call.
package app.ad;

import android.content.Context;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public interface DeviceIdProvider {
    String getDeviceId();

    static String getId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String seed = (androidId == null ? "" : androidId) + "/" + context.getPackageName();
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            return StringCodec.toHex(md.digest(seed.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
