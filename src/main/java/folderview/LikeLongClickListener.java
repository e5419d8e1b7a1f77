package folderview;

import android.view.View;

import com.tallatia.tallatia.mystuff.data.ActionType;

/**
 * A long press on a card's like button opens the reactions, to pick another one.
 */
public final class LikeLongClickListener implements View.OnLongClickListener {
    public final ItemCardViewHolder owner;

    public LikeLongClickListener(ItemCardViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onLongClick(View view) {
        owner.sendAction(ActionType.ITEM_OPEN_REACTIONS);
        return true;
    }
}
