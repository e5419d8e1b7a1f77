/*
 * Orders Map.Entry objects by their Integer values from largest to smallest, by comparing rhs to
 * lhs.
 */
package util;

import java.util.Comparator;
import java.util.Map;

public final class EntryValueComparator implements Comparator {

    @Override
    public final int compare(Object lhs, Object rhs) {
        return ((Integer) ((Map.Entry) rhs).getValue()).compareTo((Integer) ((Map.Entry) lhs).getValue());
    }
}
