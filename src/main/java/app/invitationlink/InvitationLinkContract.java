/*
 * Contract that a presenter of the invitation-link screen fulfils for its InvitationLinkView. It
 * exposes the link text, the owner flag, the selected invitation, and the current and parent
 * folders. It also declares the actions for sharing, dismissal, refreshing, loading, folder
 * navigation, and adding or removing invitations, leaving all behaviour to implementations.
 */
package app.invitationlink;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.app.data.models.ItemGroup;
import com.tallatia.tallatia.app.presentation.base.MvpPresenter;
import com.tallatia.tallatia.mystuff.data.Folder2;
import com.tallatia.tallatia.mystuff.data.Invitation;

/**
 * Presenter for an invitation URL.
 */
public interface InvitationLinkContract extends MvpPresenter<InvitationLinkView> {

    String getLinkText();

    void removeInvitation(ItemGroup invitationLink);

    void setShareEnabled(boolean shareEnabled);

    boolean isOwner();

    Invitation getSelectedItem();

    void openShareSheet();

    void setSelectedItem(Invitation invitationLink);

    Folder2 getFolder();

    void refreshList();

    void setFolder(Folder2 folder);

    void dismiss();

    Folder2 getParentFolder();

    void onRefresh();

    void showFolder(Folder2 folder);

    void onBack();

    void setTitle(String title);

    void setLoading(boolean isLoading);

    void showEmptyState();

    void showMessage(String shareMessage);

    void addInvitation(@NonNull ItemGroup invitation);

}
