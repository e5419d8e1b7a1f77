/*
 * Reacts to the result of a request made for one invitation on behalf of InvitationLinkPresenter.
 * On success it shows that invitation and copies the presenter's role and the item's
 * allow-anyone-to-share flag onto the presenter's current invitation link. On failure it resets
 * the role from the current link, shows that value again and reports the error.
 */
package app.invitationlink;

import androidx.annotation.NonNull;

import api.errors.ErrorResponse;
import com.tallatia.tallatia.app.presentation.features.mystuff.groupfolder.invitationlink.InvitationLinkPresenter;
import com.tallatia.tallatia.mystuff.data.ApiResponse;
import com.tallatia.tallatia.mystuff.data.Invitation;
import app.errors.ErrorCallback;

public final class InvitationLinkLoadObserver extends ErrorCallback<ApiResponse> {
	public final InvitationLinkPresenter presenter;
	public final Invitation item;

	public InvitationLinkLoadObserver(InvitationLinkPresenter invitationLinkPresenter, Invitation entity) {
		this.presenter = invitationLinkPresenter;
		this.item = entity;
	}

	@Override
	public final void onComplete() {

	}

	@Override
	public final void onNext(@NonNull ApiResponse apiResponse) {
		presenter.view.showMyStuffItem(item);
		presenter.invitationLink.setRole(presenter.role);
		presenter.invitationLink.setAllowAnyoneToShare(item.isAllowAnyoneToShare());
	}

	@Override
	public final void onError(ErrorResponse errorResponse) {

		// Restore the role from the current invitation
		presenter.role = presenter.invitationLink.getTitle();
		presenter.view.showLink(presenter.invitationLink.getTitle());

		presenter.view.showError(errorResponse);
	}
}
