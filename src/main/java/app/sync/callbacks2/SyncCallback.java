/*
 * Sync callbacks for a result bundle, for items loaded for an action request and folder, and for
 * completion.
 */
package app.sync.callbacks2;

import android.os.Bundle;

import com.tallatia.tallatia.mystuff.data.Folder2;

import app.parcel.ActionRequest;

public interface SyncCallback {
    void onSyncResult(Bundle bundle);
    void onItemsLoaded(ActionRequest request, Folder2 account);
    void onComplete();
}
