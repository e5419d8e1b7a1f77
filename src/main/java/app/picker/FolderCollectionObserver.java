/*
 * Receives a folder image-collection result for a PickImageDialogFragment. Success becomes a
 * refresh of its image grid, failure becomes an error notice with code 115, and completion does
 * nothing.
 */
package app.picker;

import api.errors.ErrorResponse;

import app.errors.ErrorCallback;
import app.notice.NoticeType;

import com.tallatia.tallatia.mystuff.data.ImageList;

public final class FolderCollectionObserver extends ErrorCallback {
    public final PickImageDialogFragment owner;

    public FolderCollectionObserver(PickImageDialogFragment pickImageDialogFragment) {
        this.owner = pickImageDialogFragment;
    }

    @Override // app.errors.ErrorCallback
    public final void onComplete() {
    }

    @Override // app.errors.ErrorCallback
    public final void onSuccess(Object obj) {
        // The payload must be an ImageList; any other object throws ClassCastException at this
        // cast.
        ImageList imageList = (ImageList) obj;
        PickImageDialogFragment.updateImages(this.owner, imageList.getImages());
    }

    @Override // app.errors.ErrorCallback
    public final void onError(ErrorResponse errorResponse) {
        this.owner.showMessage(errorResponse, NoticeType.ERROR, 115);
    }
}
