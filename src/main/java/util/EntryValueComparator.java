package util;

import java.util.Comparator;
import java.util.Map;

/**
 * Sorts map entries by Integer value, largest first; values that are not Integer throw
 * ClassCastException.
 */
public final class EntryValueComparator implements Comparator {

    @Override
    public final int compare(Object obj, Object obj2) {
        return ((Integer) ((Map.Entry) obj2).getValue()).compareTo((Integer) ((Map.Entry) obj).getValue());
    }
}
