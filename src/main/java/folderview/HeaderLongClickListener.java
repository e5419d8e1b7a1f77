package folderview;

import android.view.View;

/**
 * A long press on a card's header acts as a long press on the card.
 */
public final class HeaderLongClickListener implements View.OnLongClickListener {
    public final ItemCardViewHolder owner;

    public HeaderLongClickListener(ItemCardViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onLongClick(View view) {
        return ItemCardViewHolder.handleItemClick(owner, view);
    }
}
