/*
 * Sorts strings with nulls last, then those that start with a letter ahead of those that start
 * with anything else, and otherwise by the collator, which must be set before use.
 */
package text.sort;

import java.text.Collator;
import java.util.Comparator;

public final class LocaleAwareComparator implements Comparator {
    public Collator collator;

    @Override // java.util.Comparator
    public final int compare(Object lhs, Object rhs) {
        String lhsStr = (String) lhs;
        String rhsStr = (String) rhs;
        if (lhsStr == null && rhsStr == null) {
            return 0;
        }
        // Nulls sort after everything else
        if (lhsStr == null) {
            return 1;
        }
        if (rhsStr == null) {
            return -1;
        }
        // Only the first character is tested, so "9lives" sorts after "apple", while two strings
        // that both start with a digit fall through to the collator; non-null strings must be
        // non-empty, since charAt(0) is read.
        if (!Character.isLetter(lhsStr.charAt(0)) && Character.isLetter(rhsStr.charAt(0))) {
            return 1;
        }
        if (Character.isLetter(lhsStr.charAt(0)) && !Character.isLetter(rhsStr.charAt(0))) {
            return -1;
        }
        return this.collator.compare(lhsStr, rhsStr);
    }
}
