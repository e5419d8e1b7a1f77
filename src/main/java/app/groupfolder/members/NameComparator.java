/*
 * Sorts members, invitations and workspaces by a display string, giving the name-based tie-break
 * for ItemComparator. compareNames picks a string for each side according to its type, compares
 * the two with the given collator, and negates the result when reverse is set.
 */
package app.groupfolder.members;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.mystuff.data.Member;
import com.tallatia.tallatia.mystuff.data.Invitation;

import workspace.model.Workspace;

import java.text.Collator;

import util.AppUtils;

public final class NameComparator extends ItemComparator {

    public NameComparator(boolean reverse, boolean groupsFirst) {
        super(reverse, groupsFirst);
    }

    public static int compareNames(@NonNull Object first, @NonNull Object second, boolean groupsFirst, boolean reverse, @NonNull Collator collator) {
        String left;
        String right;
        if ((first instanceof Member) && (second instanceof Member)) {
            // When groupsFirst is set, members are compared by getSafeHandle instead of
            // getDisplayName, and the same choice applies when a member is paired with a
            // workspace.
            if (groupsFirst) {
                left = ((Member) first).getSafeHandle();
                right = ((Member) second).getSafeHandle();
            } else {
                left = ((Member) first).getDisplayName();
                right = ((Member) second).getDisplayName();
            }
        } else if ((first instanceof Invitation) && (second instanceof Invitation)) {
            String firstHandle = ((Invitation) first).getHandle();
            String secondHandle = ((Invitation) second).getHandle();
            // Fall back to the e-mail when there is no handle; strip the leading "@" otherwise.
            if (AppUtils.isBlank(firstHandle)) {
                left = ((Invitation) first).getEmail();
            } else {
                left = firstHandle;
                // For example, a handle of "@sam" becomes "sam", and a blank handle uses the
                // e-mail instead, so handles and addresses sort together.
                if (left.contains("@")) {
                    left = left.substring(1);
                }
            }
            if (AppUtils.isBlank(secondHandle)) {
                right = ((Invitation) second).getEmail();
            } else {
                right = secondHandle;
                if (right.contains("@")) {
                    right = right.substring(1);
                }
            }
        } else if ((first instanceof Workspace) && (second instanceof Workspace)) {
            left = ((Workspace) first).getName();
            right = ((Workspace) second).getName();
        } else if ((first instanceof Workspace) && (second instanceof Member)) {
            left = ((Workspace) first).getName();
            if (groupsFirst) {
                right = ((Member) second).getSafeHandle();
            } else {
                right = ((Member) second).getDisplayName();
            }
        } else if ((first instanceof Member) && (second instanceof Workspace)) {
            if (groupsFirst) {
                left = ((Member) first).getSafeHandle();
            } else {
                left = ((Member) first).getDisplayName();
            }
            right = ((Workspace) second).getName();
        } else {
            // Any other pairing, such as a member against an invitation or a paging marker,
            // compares two empty strings and yields 0, which stays 0 after negation.
            right = "";
            left = right;
        }
        int result = collator.compare(left, right);
        if (reverse) {
            // For example, a collator result of 1 becomes -1 when reverse is true, which flips
            // only the name order and not ItemComparator's type rules.
            return result * (-1);
        }
        return result;
    }

    @Override
    public final int compareItems(@NonNull Object first, @NonNull Object second) {
        // Passes the fields set in the ItemComparator constructor, so a given instance always uses
        // the same direction and name source.
        return compareNames(first, second, this.groupsFirst, this.reversed, this.collator);
    }
}
