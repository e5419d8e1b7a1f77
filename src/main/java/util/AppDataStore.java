/*
 * Wraps the app's default shared preferences so that every key and value passes through AES-GCM
 * encryption and Base64 before it is stored. Booleans and numbers are stored as encrypted strings
 * as well, so every typed getter reads a string and parses it after decrypting. The constructor
 * must run before encrypt or decrypt is used, because it fills the static key, iv and delegate
 * that all instances, the static helpers and PrefsEditor share. It finds the AES key in the
 * preferences under a name derived with PBKDF2 from the package name and Android ID, and creates
 * and stores the key there if it is absent.
 */
package util;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Base64;

import logging.Logger2;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public final class AppDataStore implements SharedPreferences {
    /**
     * Set only by the constructor; iv is a copy of the first 12 bytes of key. Both stay null if
     * the constructor fails on first run.
     */
    public static byte[] key, iv;
    /**
     * Static and assigned only once, so every later instance uses the preferences of the first
     * Context passed in.
     */
    public static SharedPreferences delegate;
    public AppDataStore(final Context context) {
        if (delegate == null) {
            delegate = PreferenceManager.getDefaultSharedPreferences(context);
        }

        try {
            // PBKDF2 uses the package name as password, the Android ID bytes as salt, 1000 rounds
            // and a 256-bit output. The same app on the same device therefore always derives the
            // same preference name.
            final char[] packageChar = context.getPackageName().toCharArray();
            final byte[] androidIdBytes = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID).getBytes();
            final PBEKeySpec spec = new PBEKeySpec(packageChar, androidIdBytes, 1000, 256);
            final SecretKey pbeKey = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(spec);
            final String prefName = Base64.encodeToString(pbeKey.getEncoded(), Base64.NO_PADDING | Base64.NO_WRAP);
            String strKey = delegate.getString(prefName, null);
            // No stored key yet, so generate one and persist it under the derived name.
            if (strKey == null) {
                final SecureRandom rand = new SecureRandom();
                final KeyGenerator generator = KeyGenerator.getInstance("AES");
                // Try 256-bit AES, then fall back to 192 and then 128 if the provider rejects a
                // size.
                try {
                    generator.init(256, rand);
                } catch (final Exception e) {
                    try {
                        generator.init(192, rand);
                    } catch (final Exception e2) {
                        generator.init(128, rand);
                    }
                }
                strKey = Base64.encodeToString(generator.generateKey().getEncoded(), Base64.NO_PADDING | Base64.NO_WRAP);
                // apply writes in the background; key is set from the in-memory strKey just below
                // either way.
                delegate.edit().putString(prefName, strKey).apply();
            }
            key = Base64.decode(strKey, Base64.NO_PADDING | Base64.NO_WRAP);
            // The first 12 bytes of the key serve as the GCM IV
            ByteBuffer.wrap(key).get(iv = new byte[12]);
        } catch (final Exception e) {
            // On any failure key and iv keep their previous values, so encrypt and decrypt then
            // fail inside and return null.
            Logger2.logException(e);
        }
    }

    /**
     * The name key is stored under in the underlying preferences (keys are encrypted too), as
     * passed to change listeners; null if it cannot be encrypted.
     */
    public String prefKey(final String key) {
        return encrypt(key);
    }

    @Override
    public boolean contains(final String key) {
        // With a fixed key and iv, the same plaintext always encrypts to the same text, so an
        // encrypted key name can be looked up directly.
        return delegate.contains(encrypt(key));
    }

    @Override
    public Editor edit() {
        return new PrefsEditor();
    }

    @Override
    public Map<String, String> getAll() {
        // Entries here include the plain-named AES key entry. Because decrypt returns null instead
        // of throwing on text it cannot open, such parts go into the map as null.
        final Map<String, ?> prefsAll = delegate.getAll();
        final Map<String, String> result = new HashMap<>(prefsAll.size());
        for (Map.Entry<String, ?> stringEntry : prefsAll.entrySet()) {
            try {
                String key = decrypt(stringEntry.getKey());
                String value = decrypt(stringEntry.getValue().toString());
                result.put(key, value);
            } catch (Exception e) {
            }

        }
        return result;
    }

    @Override
    public boolean getBoolean(final String key, final boolean defValue) {
        // Every value type is stored with putString, so reads always use getString.
        final String result = delegate.getString(encrypt(key), null);
        if (result == null) {
            return defValue;
        }
        try {
            // parseBoolean gives false for null or anything but "true", ignoring case.
            return Boolean.parseBoolean(decrypt(result));
        } catch (final Exception e) {
            Logger2.logThrowable("Exception caught with getBoolean: ", e);
        }
        return defValue;
    }

    @Override
    public float getFloat(final String key, final float defValue) {
        final String result = delegate.getString(encrypt(key), null);
        if (result == null) {
            return defValue;
        }
        try {
            // requireNonNull turns a failed decrypt into an exception, which falls through to
            // defValue.
            return Float.parseFloat(Objects.requireNonNull(decrypt(result)));
        } catch (final Exception e) {
            Logger2.logThrowable("Exception caught with getFloat: ", e);
        }
        return defValue;
    }

    @Override
    public int getInt(final String key, final int defValue) {
        final String result = delegate.getString(encrypt(key), null);
        if (result == null) {
            return defValue;
        }
        try {
            return Integer.parseInt(Objects.requireNonNull(decrypt(result)));
        } catch (final Exception e) {
            Logger2.logThrowable("Exception caught with getInt: ", e);
        }
        return defValue;
    }

    @Override
    public long getLong(final String key, final long defValue) {
        final String result = delegate.getString(encrypt(key), null);
        if (result == null) {
            return defValue;
        }
        try {
            return Long.parseLong(Objects.requireNonNull(decrypt(result)));
        } catch (final Exception e) {
            Logger2.logThrowable("Exception caught with getLong: ", e);
        }
        return defValue;
    }

    @Override
    public String getString(final String key, final String defValue) {
        final String result = delegate.getString(encrypt(key), null);
        // A stored value that fails to decrypt gives null here, not defValue.
        return result != null ? decrypt(result) : defValue;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public Set<String> getStringSet(final String key, final Set<String> defValues) {
        final Set<String> set = delegate.getStringSet(encrypt(key), null);
        if (set == null) {
            return defValues;
        }
        final Set<String> result = new HashSet<>(set.size());
        for (final String string : set) {
            result.add(decrypt(string));
        }
        return result;
    }

    @Override
    public void registerOnSharedPreferenceChangeListener(
            final OnSharedPreferenceChangeListener listener) {
        // Listeners receive the encrypted key names; prefKey maps a plain name to the one they
        // will see.
        delegate.registerOnSharedPreferenceChangeListener(listener);
    }

    @Override
    public void unregisterOnSharedPreferenceChangeListener(
            final OnSharedPreferenceChangeListener listener) {
        delegate.unregisterOnSharedPreferenceChangeListener(listener);
    }

    /**
     * Null or empty input is returned unchanged. Otherwise the input is Base64-decoded, decrypted
     * with a 128-bit GCM tag, and read as UTF-8. A tag mismatch throws, which is logged and turned
     * into null.
     */
    public static String decrypt(final String src) {
        String result = src;
        if (result != null && result.length() != 0) {
            try {
                final Cipher c = Cipher.getInstance("AES/GCM/NoPadding");
                c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new GCMParameterSpec(128, iv));
                result = new String(c.doFinal(Base64.decode(result, Base64.NO_PADDING | Base64.NO_WRAP)), StandardCharsets.UTF_8);
            } catch (final Exception e) {
                Logger2.logException(e);
                result = null;
                Logger2.logDebug(AppDataStore.class.getName(), "decrypt", e);
            }
        }
        return result;
    }

    /**
     * Null or empty input is returned unchanged. For "a", the output is 1 cipher byte plus a
     * 16-byte tag, which makes 17 bytes and 23 Base64 characters without padding.
     */
    public static String encrypt(final String src) {
        String result = src;
        if (result != null && result.length() != 0) {
            try {
                final Cipher c = Cipher.getInstance("AES/GCM/NoPadding");
                c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new GCMParameterSpec(128, iv));
                result = Base64.encodeToString(c.doFinal(result.getBytes(StandardCharsets.UTF_8)), Base64.NO_PADDING | Base64.NO_WRAP);
            } catch (final Exception e) {
                Logger2.logException(e);
                result = null;
                Logger2.logDebug(AppDataStore.class.getName(), "encrypt", e);
            }
        }
        return result;
    }


    /**
     * Every put encrypts both the name and the value before handing them to an editor of the
     * shared delegate.
     */
    public static final class PrefsEditor implements Editor {
        /**
         * Taken from the static delegate when the editor is created.
         */
        public final Editor delegate = AppDataStore.delegate.edit();

        @TargetApi(Build.VERSION_CODES.GINGERBREAD)
        @Override
        public void apply() {
            delegate.apply();
        }

        @Override
        public Editor clear() {
            // Also drops the entry holding the AES key, so the next constructor run after saving
            // generates a new key.
            delegate.clear();
            return this;
        }

        @Override
        public boolean commit() {
            return delegate.commit();
        }

        @Override
        public Editor putBoolean(final String key, final boolean value) {
            // Stored as the encrypted text "true" or "false".
            delegate.putString(encrypt(key), encrypt(Boolean.toString(value)));
            return this;
        }

        @Override
        public Editor putFloat(final String key, final float value) {
            delegate.putString(encrypt(key), encrypt(Float.toString(value)));
            return this;
        }

        @Override
        public Editor putInt(final String key, final int value) {
            delegate.putString(encrypt(key), encrypt(Integer.toString(value)));
            return this;
        }

        @Override
        public Editor putLong(final String key, final long value) {
            delegate.putString(encrypt(key), encrypt(Long.toString(value)));
            return this;
        }

        @Override
        public Editor putString(final String key, final String value) {
            delegate.putString(encrypt(key), encrypt(value));
            return this;
        }

        @TargetApi(Build.VERSION_CODES.HONEYCOMB)
        @Override
        public Editor putStringSet(final String key, final Set<String> values) {
            // values must not be null. Each member is encrypted on its own, and since equal
            // plaintexts give equal results, the set keeps its size.
            final Set<String> set = new HashSet<>(values.size());
            for (String value : values) {
                set.add(encrypt(value));
            }
            delegate.putStringSet(encrypt(key), set);
            return this;
        }

        @Override
        public Editor remove(final String key) {
            delegate.remove(encrypt(key));
            return this;
        }
    }
}
