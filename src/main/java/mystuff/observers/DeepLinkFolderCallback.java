/*
 * Turns the result of an invitation lookup for a folder deep link into events on the My Stuff view
 * model. A response with folder info is posted on itemEvent. A response without folder info but
 * with a non-blank folder token fires closeEvent instead. A request error is posted on errorEvent.
 */
package mystuff.observers;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.app.data.models.InvitationResponse;
import com.tallatia.tallatia.home.MyStuffViewModel;

import app.errors.ErrorCallback;

import api.errors.ErrorResponse;

import util.AppUtils;

public final class DeepLinkFolderCallback extends ErrorCallback {

    public final MyStuffViewModel viewModel;

    public DeepLinkFolderCallback(MyStuffViewModel myStuffViewModel) {
        this.viewModel = myStuffViewModel;
    }

    @Override
    public final void onComplete() {
    }

    @Override
    public final void onSuccess(@NonNull Object o) {
        InvitationResponse invitationResponse = (InvitationResponse) o;
        MyStuffViewModel myStuffViewModel = this.viewModel;
        // The pending deep link is cleared before either branch, so it is consumed even when no
        // event fires, which happens when there is no folder info and the token is blank.
        myStuffViewModel.deepLink = null;
        if (invitationResponse.getFolderInfo() == null && AppUtils.isNotBlank(invitationResponse.getFolderToken())) {
            // In MyStuffFragment, closeEvent is observed by NavigationObserver id 0, which builds
            // a folder from _lastSearchQuery. The token is therefore held there only around the
            // event and reset to an empty string right after.
            myStuffViewModel._lastSearchQuery = invitationResponse.getFolderToken();
            myStuffViewModel.closeEvent.setValue(null);
            myStuffViewModel._lastSearchQuery = "";
        } else if (invitationResponse.getFolderInfo() != null) {
            myStuffViewModel.itemEvent.post(invitationResponse);
        }
    }

    @Override
    public final void onError(ErrorResponse errorResponse) {
        this.viewModel.errorEvent.post(errorResponse);
    }
}
