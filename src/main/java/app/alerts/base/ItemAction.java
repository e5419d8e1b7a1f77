/*
 * Abstract base for an operation on a FolderAncestor, holding an index and a count fixed at
 * construction for apply to use.
 */
package app.alerts.base;

import androidx.annotation.NonNull;

import app.folders.FolderAncestor;

public abstract class ItemAction {

    public final int index;
    public final int count;

    public ItemAction(int index, int count) {
        this.index = index;
        this.count = count;
    }

    public abstract void apply(@NonNull FolderAncestor dataSet);

}
