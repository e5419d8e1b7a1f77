package analytics2;

import android.content.Context;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Helpers for analytics values: event labels from string resources, and hashed user identifiers
 * so that no plain email leaves the app.
 */
public final class AnalyticsHasher {

    private AnalyticsHasher() {
    }

    public static String getLabel(Context context, int resId) {
        return context.getString(resId);
    }

    public static String getString(Context context, int resId) {
        return getLabel(context, resId);
    }

    /** SHA-256 of the value, as lower-case hex. */
    public static String hash(String value) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] bytes = digest.digest(value.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(bytes.length * 2);
            for (byte b : bytes) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
