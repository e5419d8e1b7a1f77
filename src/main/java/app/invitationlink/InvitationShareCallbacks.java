/*
 * Handles the buttons of a call-out about an invitation in InvitationLinkFragment. The primary
 * action opens the share sheet through the fragment's presenter, the secondary action dismisses
 * only for one tip identifier, and taps on the call-out's own view are ignored.
 */
package app.invitationlink;

import android.view.View;

import androidx.annotation.NonNull;

import app.callout.SolveDor;
import com.tallatia.tallatia.app.data.models.ItemGroup;

public final class InvitationShareCallbacks implements SolveDor.PopupClickListener {

    public final InvitationLinkFragment presenterRef;
    public final ItemGroup invitation;

    public InvitationShareCallbacks(InvitationLinkFragment presenterRef, ItemGroup invitation) {
        this.presenterRef = presenterRef;
        this.invitation = invitation;
    }

    @Override
    public final void onViewClicked(@NonNull View view) {
    }

    @Override
    public final void onPrimaryAction() {
        presenterRef.presenter.openShareSheet();
    }

    /**
     * Dismisses only when the tip is the invite-friends-with-link tip.
     */
    @Override
    public final void onSecondaryAction() {
        if (this.invitation.getIdentifier().equals("invite_friends_with_link_share_with_friends_mobile")) {
            presenterRef.presenter.dismiss();
        }
    }

}
