package com.tallatia.tallatia.app.presentation.features.authentication.viewmodels;

import util.AppUtils;
import static util.AppUtils.generateUniqueFileName;

import com.tallatia.tallatia.app.data.models.InvitationResponse;

import deeplink.AddAccountAction;
import io.reactivex.functions.Function;

/**
 * Second step of opening a group-folder invitation link: keeps the previewed invitation on the
 * action, then adds the invited account.
 */
public final class AddAccountFunction implements Function {

    public final AuthenticationViewModel viewModel;
    public final AddAccountAction action;

    public AddAccountFunction(AuthenticationViewModel viewModel, AddAccountAction action) {
        this.viewModel = viewModel;
        this.action = action;
    }

    @Override
    public final Object apply(Object input) {
        final InvitationResponse response = (InvitationResponse) input;
        // Store the basic fields.
        action.brandGroup = response;
        return viewModel.authRepo.checkGroupFolderUserExists(action.folderToken, action.invitationToken, AppUtils.generateUniqueFileName());
    }
}
