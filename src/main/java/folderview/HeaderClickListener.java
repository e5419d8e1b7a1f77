package folderview;

import android.view.View;

import com.tallatia.tallatia.mystuff.data.ActionType;

/**
 * A tap on a card's header (the host name of a link) opens the link in the in-app browser.
 */
public final class HeaderClickListener implements View.OnClickListener {
    public final ItemCardViewHolder owner;

    public HeaderClickListener(ItemCardViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        owner.sendAction(ActionType.ITEM_OPEN_IN_TALLATIA_BROWSER);
    }
}
