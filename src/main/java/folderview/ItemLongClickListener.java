/*
 * Like ItemLongClickHandler, delegates each long click to the static handleItemClick with its
 * owning card and returns whether the click was consumed.
 */
package folderview;

import android.view.View;

public final class ItemLongClickListener implements View.OnLongClickListener {
    public final ItemCardViewHolder owner;

    public ItemLongClickListener(ItemCardViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onLongClick(View view) {
        return ItemCardViewHolder.handleItemClick(owner, view);
    }
}
