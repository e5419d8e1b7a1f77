/*
 * Orders a mixed list of paging markers, members, invitations and workspaces by fixed type and
 * status rules, and hands any ties to a subclass's compareItems. Paging markers come first, with
 * Idle before Loading. Invitations with an open-link accept URL come before members, and members
 * come before the other invitations. Invitations, and members that are owners or dismissable, come
 * before workspaces. Within a single type, owners lead, then dismissable members, and open-link
 * invitations lead the other invitations.
 */
package app.groupfolder.members;

import androidx.annotation.NonNull;

import app.groupfolder.model.PagingState;

import com.tallatia.tallatia.mystuff.data.Member;
import com.tallatia.tallatia.mystuff.data.Invitation;

import workspace.model.Workspace;

import java.text.Collator;
import java.util.Comparator;

public abstract class ItemComparator implements Comparator<Object> {
    public final Collator collator;
    /**
     * reversed and groupsFirst are only stored here, since these rules ignore them, and subclasses
     * apply them in compareItems.
     */
    public final boolean groupsFirst;
    public final boolean reversed;

    public ItemComparator(boolean reversed, boolean groupsFirst) {
        this.reversed = reversed;
        this.groupsFirst = groupsFirst;
        this.collator = Collator.getInstance();
        // Strength 1 is Collator.SECONDARY, so accents count but case does not: "anna" and "Anna"
        // compare as equal.
        this.collator.setStrength(1);
    }

    @Override
    public final int compare(Object first, Object second) {
        // Paging markers sort ahead of any content item, in either argument order.
        if (((first instanceof PagingState.Idle) || (first instanceof PagingState.Loading)) && ((second instanceof Member) || (second instanceof Invitation) || (second instanceof Workspace))) {
            return -1;
        }
        if (((first instanceof Member) || (first instanceof Invitation) || (first instanceof Workspace)) && ((second instanceof PagingState.Idle) || (second instanceof PagingState.Loading))) {
            return 1;
        }
        if ((first instanceof PagingState.Idle) && (second instanceof PagingState.Loading)) {
            return -1;
        }
        if ((first instanceof PagingState.Loading) && (second instanceof PagingState.Idle)) {
            return 1;
        }
        if ((first instanceof Member) && (second instanceof Invitation)) {
            // For a member against an invitation, returning 1 when the invitation has an open-link
            // accept URL puts that invitation first; otherwise the member goes first.
            return ((Invitation) second).hasOpenLinkAcceptUrl() ? 1 : -1;
        }
        if ((first instanceof Invitation) && (second instanceof Member)) {
            return ((Invitation) first).hasOpenLinkAcceptUrl() ? -1 : 1;
        }
        // A plain member, neither owner nor dismissable, skips these workspace rules and is
        // ordered against the workspace by compareItems.
        if ((first instanceof Member) && (second instanceof Workspace) && (((Member) first).isOwner() || ((Member) first).isDismissable())) {
            return -1;
        }
        if ((first instanceof Invitation) && (second instanceof Workspace)) {
            return -1;
        }
        if ((first instanceof Workspace) && (second instanceof Member) && (((Member) second).isOwner() || ((Member) second).isDismissable())) {
            return 1;
        }
        if ((first instanceof Workspace) && (second instanceof Invitation)) {
            return 1;
        }
        // Owners come first, then dismissable members. Remaining ties go to compareItems.
        if ((first instanceof Member) && (second instanceof Member)) {
            if (((Member) first).isOwner() && !((Member) second).isOwner()) {
                return -1;
            }
            if (((Member) second).isOwner() && !((Member) first).isOwner()) {
                return 1;
            }
            if (((Member) first).isDismissable() && !((Member) second).isDismissable()) {
                return -1;
            }
            if (((Member) second).isDismissable() && !((Member) first).isDismissable()) {
                return 1;
            }
        }
        if ((first instanceof Invitation) && (second instanceof Invitation)) {
            if (((Invitation) first).hasOpenLinkAcceptUrl() && !((Invitation) second).hasOpenLinkAcceptUrl()) {
                return -1;
            }
            if (((Invitation) second).hasOpenLinkAcceptUrl() && !((Invitation) first).hasOpenLinkAcceptUrl()) {
                return 1;
            }
        }
        // This is reached by same-type pairs that tie on status, by plain members against
        // workspaces, and by any pair that no branch above matched.
        return compareItems(first, second);
    }

    public abstract int compareItems(@NonNull Object first, @NonNull Object second);
}
