package app.dialogs2;

import android.os.Bundle;
import androidx.lifecycle.Observer;
import com.tallatia.tallatia.app.data.models.DriveFileInfo;
import com.tallatia.tallatia.mystuff.data.MyStuffItem;

/**
 * Reacts to RefreshGoogleDocDialogFragment's fetchedItemEvent events: the kind 7 branch of the
 * merged FragmentActionObserver, split out so the observer is typed to the one screen it serves.
 */
public final class RefreshGoogleDocFetchedItemEventObserver implements Observer {
    public final RefreshGoogleDocDialogFragment fragment;

    public RefreshGoogleDocFetchedItemEventObserver(RefreshGoogleDocDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object argument) {
        RefreshGoogleDocDialogFragment refreshDialog = (RefreshGoogleDocDialogFragment) fragment;
        DriveFileInfo driveFileInfo = (DriveFileInfo) argument;
        // With no host the refresh result is dropped without notice.
        if (refreshDialog.host != null) {
            Bundle args2 = refreshDialog.getArguments();
            // The item is read from the fragment's arguments and is null when none were
            // set; the host receives it even when it is null.
            MyStuffItem myStuffItem = args2 != null ? (MyStuffItem) args2.getParcelable("key_parcel_item") : null;
            refreshDialog.host.onDocReady(myStuffItem, driveFileInfo.fileName != null ? driveFileInfo.fileName : "", driveFileInfo.getFileId());
            return;
        }
    }
}
