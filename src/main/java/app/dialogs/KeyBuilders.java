/*
 * Static string, hash and map helpers sit beside an ExoPlayer ListenerSet.Event. Its constructor
 * ignores its arguments, and invoke only null-checks the listener it is given.
 */
package app.dialogs;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

import java.util.HashMap;

public final class KeyBuilders implements ListenerSet.Event {

    public KeyBuilders(AnalyticsListener.EventTime event, String name, long first, long second) {
    }

    /**
     * Example: 0.0f hashes to 0, so scaledHash(0.0f, 3, 31) returns (0 + 3) * 31 = 93; large
     * inputs wrap around under int overflow.
     */
    public static int scaledHash(float value, int offset, int factor) {
        return (Float.hashCode(value) + offset) * factor;
    }

    /**
     * capacity only sizes the builder and never truncates: join(2, "a", 1, "b", 2) still returns
     * "a1b2".
     */
    public static String join(int capacity, String first, int second, String third, int fourth) {
        return new StringBuilder(capacity).append(first).append(second).append(third).append(fourth).toString();
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    public static String concatThree(String first, String second, String third) {
        return first + second + third;
    }

    /**
     * Appends to the caller's builder, so the result includes whatever the builder already held.
     */
    public static String appendAndBuild(StringBuilder builder, String first, String second, String third, String fourth) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        builder.append(fourth);
        return builder.toString();
    }

    /**
     * If key equals otherKey, the second put wins and the map keeps otherValue.
     */
    public static void putTwo(int value, HashMap map, String key, int otherValue, String otherKey) {
        map.put(key, value);
        map.put(otherKey, otherValue);
    }

    @Override // ListenerSet.Event
    public final void invoke(Object obj) {
        ((AnalyticsListener) obj).getClass();
    }
}
