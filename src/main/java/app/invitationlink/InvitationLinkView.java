package app.invitationlink;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.app.data.models.ItemGroup;
import com.tallatia.tallatia.app.presentation.base.MvpView;
import com.tallatia.tallatia.mystuff.data.Invitation;

/**
 * View for an invitation link.
 */
public interface InvitationLinkView extends MvpView {

    /**
     * Everything the invitation-link screen can display, from the item and its links to the share
     * sheet and copied notice.
     */
    void showCallOut(@NonNull ItemGroup invitation);

    void refreshCallOuts();

    void showShareSheet();

    void showOwnerLink(@NonNull String link);

    void showMemberLink(@NonNull String link);

    void showItem(@NonNull Invitation invitation);

    void showMyStuffItem(@NonNull Invitation invitation);

    void showLinkCopied();

    void showLink(@NonNull String linkText);

   void close();

    /** Clears what the dialog shows over its inputs (the guided call-out) before it closes. */
    void resetViews();

    /** Opens the role picker for the link. */
    void onCancel();

}
