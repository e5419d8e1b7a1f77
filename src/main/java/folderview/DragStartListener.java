/*
 * Long-click handler for an item card that starts the item long-click flow, passing whether the
 * list is a grid. It acts only in display mode 0 and only for items not in the trash.
 */
package folderview;

import android.view.View;

public final class DragStartListener implements View.OnLongClickListener {
    public final ItemCardViewHolder owner;

    public DragStartListener(ItemCardViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onLongClick(View view) {
        boolean isDragEnabled = false;
        if (owner.displayMode == 0 && !owner.currentItem.isInTrash()) {
            owner.itemListener.onItemLongClick(owner.currentItem, view, owner.isGridLayout(), false);
            isDragEnabled = true;
        }
        // True consumes the long click; false leaves it to other handlers.
        return isDragEnabled;
    }
}
