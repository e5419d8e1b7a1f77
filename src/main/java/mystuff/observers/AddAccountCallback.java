package mystuff.observers;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.app.data.models.InvitationResponse;
import com.tallatia.tallatia.home.MyStuffViewModel;

import app.errors.ErrorCallback;

import api.errors.ErrorResponse;

/**
 * Finishes a group folder invitation link once the invitation has been checked: a user who is
 * already in the folder is taken to it, anyone else is shown the invitation.
 */
public final class AddAccountCallback extends ErrorCallback {

    public final MyStuffViewModel viewModel;
    public final String folderToken;

    public AddAccountCallback(MyStuffViewModel myStuffViewModel, String folderToken) {
        this.viewModel = myStuffViewModel;
        this.folderToken = folderToken;
    }

    @Override
    public final void onComplete() {
    }

    @Override
    public final void onSuccess(@NonNull Object o) {
        InvitationResponse invitationResponse = (InvitationResponse) o;
        MyStuffViewModel myStuffViewModel = this.viewModel;
        // The link is consumed whatever the response holds.
        myStuffViewModel.deepLink = null;
        if (invitationResponse.isOwner() || invitationResponse.isAlreadyAMember()) {
            myStuffViewModel.progressEvent.post(null);
            myStuffViewModel.openFolderEvent.post(MyStuffViewModel.createFolderRequest("", folderToken));
        } else {
            myStuffViewModel.progressEvent.post(null);
            myStuffViewModel.itemEvent.post(invitationResponse);
        }
    }

    @Override
    public final void onError(ErrorResponse errorResponse) {
        this.viewModel.progressEvent.post(null);
        this.viewModel.errorEvent.post(errorResponse);
    }
}
