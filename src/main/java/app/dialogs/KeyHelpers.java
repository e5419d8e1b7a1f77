/*
 * String-building, map and theme helpers sit next to an ExoPlayer ListenerSet.Event that ignores
 * its constructor arguments and only null-checks the listener in invoke.
 */
package app.dialogs;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

import app.folderview.FolderFragment;

import java.util.HashMap;

public final class KeyHelpers implements ListenerSet.Event {

    public KeyHelpers(AnalyticsListener.EventTime event, long value) {
    }

    public static String join(int capacity, String first, int second) {
        return new StringBuilder(capacity).append(first).append(second).toString();
    }

    /**
     * new StringBuilder(prefix) throws NullPointerException for a null prefix; concat("id", 42L)
     * gives "id42".
     */
    public static String concat(String prefix, long value) {
        return new StringBuilder(prefix).append(value).toString();
    }

    /**
     * requireContext throws IllegalStateException if the fragment is not attached; passing force
     * as true lets the style overwrite attributes already in the theme.
     */
    public static void applyTheme(FolderFragment fragment, int styleId, boolean force) {
        fragment.requireContext().getTheme().applyStyle(styleId, force);
    }

    public static void appendAll(StringBuilder builder, String first, String second, String third, String fourth) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        builder.append(fourth);
    }

    /**
     * A null value is stored as null; if both keys are equal, otherValue replaces it.
     */
    public static void putTwo(HashMap map, String key, Integer value, int otherValue, String otherKey) {
        map.put(key, value);
        map.put(otherKey, otherValue);
    }

    @Override // ListenerSet.Event
    public final void invoke(Object obj) {
        ((AnalyticsListener) obj).getClass();
    }
}
