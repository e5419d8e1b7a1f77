/*
 * Listens for the dismissal of a call-out shown by InvitationLinkFragment. canDismiss has the
 * presenter remove the invitation and always allows the dismissal, and onDismiss then clears the
 * fragment's call-out reference and turns sharing off.
 */
package app.invitationlink;

import app.callout.SolveDor;
import com.tallatia.tallatia.app.data.models.ItemGroup;

public final class InvitationDismissCallbacks implements SolveDor.DismissListener {
    public final InvitationLinkFragment presenterRef;
    public final ItemGroup invitation;

    public InvitationDismissCallbacks(InvitationLinkFragment presenterRef, ItemGroup invitation) {
        this.presenterRef = presenterRef;
        this.invitation = invitation;
    }
    @Override
    public final void onDismiss() {
        this.presenterRef.solveDor = null;
        this.presenterRef.presenter.setShareEnabled(false);
    }

    @Override
    public final boolean canDismiss() {
        this.presenterRef.presenter.removeInvitation(invitation);
        return true;
    }

}
