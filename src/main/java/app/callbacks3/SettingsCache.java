package app.callbacks3;

import java.util.HashMap;

/**
 * Shared in-memory key/value map.
 */
public final class SettingsCache {

    /**
     * Unsynchronized and mutable by any caller; concurrent writers must coordinate outside this
     * class.
     */
    public static final HashMap<String, Object> entries = new HashMap<>();
}
