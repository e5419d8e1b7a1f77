/*
 * Long-click listener that hands each long click to ItemCardViewHolder.handleItemClick with its
 * owner and returns that result as the consumed flag.
 */
package folderview;

import android.view.View;

public final class ItemLongClickHandler implements View.OnLongClickListener {
    public final ItemCardViewHolder owner;

    public ItemLongClickHandler(ItemCardViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onLongClick(View view) {
        return ItemCardViewHolder.handleItemClick(owner, view);
    }
}
