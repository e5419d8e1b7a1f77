package util;

import android.content.SharedPreferences;
import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import logging.Logger2;

/**
 * Reads values written by the old encrypted preferences store, so AppLifecycleTracker can move
 * them into AppDataStore once. In the old store both the key and the value of every entry are
 * AES-encrypted with secretKey and Base64-encoded; AppLifecycleTracker loads preferences and
 * secretKey before any read, and removes the old entries (by toStorageKey) afterwards.
 */
public final class PreferencesMigrator {
    /** The default shared preferences that hold the old encrypted entries. */
    public static SharedPreferences preferences;

    /** Raw AES key the old entries were encrypted with. */
    public static byte[] secretKey;

    public PreferencesMigrator() { }

    /** The name under which the old store kept key: the key itself, encrypted. */
    public static String toStorageKey(String key) {
        return encrypt(key);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        String value = readDecrypted(key);
        return value == null ? defaultValue : Boolean.parseBoolean(value);
    }

    public int getInt(String key, int defaultValue) {
        String value = readDecrypted(key);
        if (value == null) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            throw new ClassCastException(e.getMessage());
        }
    }

    public long getLong(String key, long defaultValue) {
        String value = readDecrypted(key);
        if (value == null) {
            return defaultValue;
        }
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            throw new ClassCastException(e.getMessage());
        }
    }

    public String getString(String key, String defaultValue) {
        String value = readDecrypted(key);
        return value == null ? defaultValue : value;
    }

    /** The decrypted value stored for key, or null when there is none or it cannot be read. */
    private static String readDecrypted(String key) {
        String encrypted = preferences.getString(toStorageKey(key), null);
        if (encrypted == null) {
            return null;
        }
        return decrypt(encrypted);
    }

    private static String encrypt(String clearText) {
        if (clearText == null || clearText.length() == 0) {
            return clearText;
        }
        try {
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(secretKey, "AES"));
            return Base64.encodeToString(cipher.doFinal(clearText.getBytes("UTF-8")),
                    Base64.NO_PADDING | Base64.NO_WRAP);
        } catch (Exception e) {
            Logger2.logException(e);
            return null;
        }
    }

    private static String decrypt(String cipherText) {
        if (cipherText == null || cipherText.length() == 0) {
            return cipherText;
        }
        try {
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(secretKey, "AES"));
            return new String(cipher.doFinal(Base64.decode(cipherText, Base64.NO_PADDING | Base64.NO_WRAP)), "UTF-8");
        } catch (Exception e) {
            Logger2.logException(e);
            return null;
        }
    }
}
