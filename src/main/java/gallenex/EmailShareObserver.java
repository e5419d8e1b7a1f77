/*
 * Result handler for an email-preview request in GalleNexViewModel. An error is forwarded
 * unchanged to errors, and completion does nothing.
 */
package gallenex;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.app.data.models.EmailPreview;
import com.tallatia.tallatia.app.presentation.features.trending.ui.GalleNexViewModel;
import com.tallatia.tallatia.mystuff.data.FolderContents;
import com.tallatia.tallatia.mystuff.data.MyStuffItem;

import share.EmailShareRequest;
import app.errors.ErrorCallback;
import api.errors.ErrorResponse;

/**
 * Posts an email share request built from a preview, the folder token and the folder's items.
 */
public final class EmailShareObserver extends ErrorCallback {

    public final GalleNexViewModel viewModel;
    public final MyStuffItem folder;
    public final FolderContents documentList;

    public EmailShareObserver(GalleNexViewModel viewModel, MyStuffItem folder, FolderContents documentList) {

        this.viewModel = viewModel;
        this.folder = folder;
        this.documentList = documentList;
    }

    @Override
    public void onSuccess(@NonNull Object object) {

        // Any result that is not an EmailPreview throws ClassCastException.
        EmailPreview value = (EmailPreview) object;
        // The folder token and item list are read when the result arrives, not when the observer
        // is built, so changes to either object in between are included.
        EmailShareRequest item = new EmailShareRequest(value, folder.getFolderToken(), documentList.getItems());
        viewModel.emailShareRequest.setValue(item);
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onError(ErrorResponse e) {
        viewModel.errors.setValue(e);
    }
}
