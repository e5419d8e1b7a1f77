/*
 * Handles a loaded workspace for InvitationLinkPresenter: it stops the loading indicator, stores
 * the workspace's first open invitation in the presenter and, when there is one, shows that
 * invitation and its title on the presenter's view. The accept URL then goes to the owner view or
 * the member view, chosen by flags fixed at construction.
 */
package app.invitationlink;

import androidx.annotation.NonNull;

import api.errors.ErrorResponse;
import com.tallatia.tallatia.app.presentation.features.mystuff.groupfolder.invitationlink.InvitationLinkPresenter;
import com.tallatia.tallatia.mystuff.data.Workspace;
import app.errors.ErrorCallback;

/**
 * Observer which shows the first open invitation link of a loaded workspace.
 */
public final class InvitationLinkCountObserver extends ErrorCallback<Workspace> {

	public final InvitationLinkPresenter presenter;

	public final boolean isOwner;
	public final boolean isMember;

	public InvitationLinkCountObserver(InvitationLinkPresenter presenter, boolean isOwner, boolean isMember) {
		this.presenter = presenter;
		this.isOwner = isOwner;
		this.isMember = isMember;
	}

	@Override
	public final void onComplete() {

	}

	@Override
	public final void onNext(@NonNull Workspace workspace) {

		presenter.view.hideLoading();

		presenter.invitationLink = workspace.getFirstOpenInvitation();

		// With no open invitation the stored link becomes null and nothing more is shown; loading
		// is already hidden by this point.
		if (presenter.invitationLink == null) {
			return;
		}

		presenter.view.showItem(presenter.invitationLink);

		presenter.view.showMyStuffItem(presenter.invitationLink);

		presenter.view.showLink(presenter.invitationLink.getTitle());

		// Owner wins when both flags are set; with neither flag set, no accept URL is shown.
		if (isOwner) {
			presenter.view.showOwnerLink(presenter.invitationLink.getOpenLinkAcceptUrl());
		} else if (isMember) {
			presenter.view.showMemberLink(presenter.invitationLink.getOpenLinkAcceptUrl());
		}
	}

	@Override
	public final void onError(ErrorResponse error) {

		presenter.view.showError(error);
		presenter.view.hideLoading();

	}
}
