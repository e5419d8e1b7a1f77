/*
 * Holds one non-null SyncFlags value for a list entry.
 */
package app.folder.items;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.app.data.models.SyncFlags;

public final class ItemHolder {

    public final SyncFlags data;

    public ItemHolder(@NonNull SyncFlags data) {
        this.data = data;
    }

}
