/*
 * Turns a tap on an item card either into a move-target selection, when the card is in display
 * mode 1, or into an open action chosen by the item's type. The action goes to the card's item
 * listener as an ActionType together with the current item.
 */
package folderview;

import android.view.View;

import com.tallatia.tallatia.mystuff.data.ActionType;

public final class ItemOpenListener implements View.OnClickListener {
    public final ItemCardViewHolder owner;

    public ItemOpenListener(ItemCardViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // In mode 1 a pending item ignores taps; otherwise the tap selects the item for the move
        // listener and never opens it.
        if (owner.displayMode == 1 && owner.isPending) {
            return;
        }
        if (owner.displayMode == 1) {
            if (owner.moveListener != null) {
                owner.moveListener.onItemSelected(owner.currentItem);
            }
            return;
        }
        // In every other mode nothing opens without an item listener or while the item is pending.
        if (owner.itemListener == null) {
            return;
        }
        if (owner.isPending) {
            return;
        }

        // Link-backed images, audio and videos open in the in-app browser like plain links. For
        // example, a VIDEO with isLinkItem true gets ITEM_OPEN_IN_TALLATIA_BROWSER, and without it
        // gets ITEM_VIDEO_OPEN.
        switch (owner.currentItem.getItemType()) {
            case IMAGE:
                if (owner.currentItem.isLinkItem()) {
                    owner.itemListener.onRestoreState(ActionType.ITEM_OPEN_IN_TALLATIA_BROWSER, owner.currentItem);
                } else owner.itemListener.onRestoreState(ActionType.ITEM_IMAGE_OPEN, owner.currentItem);
                break;
            case LINK:
                owner.itemListener.onRestoreState(ActionType.ITEM_OPEN_IN_TALLATIA_BROWSER, owner.currentItem);
                break;
            case AUDIO:
                if (owner.currentItem.isLinkItem()) {
                    owner.itemListener.onRestoreState(ActionType.ITEM_OPEN_IN_TALLATIA_BROWSER, owner.currentItem);
                } else owner.itemListener.onRestoreState(ActionType.ITEM_AUDIO_OPEN, owner.currentItem);
                break;
            case VIDEO:
                if (owner.currentItem.isLinkItem()) {
                    owner.itemListener.onRestoreState(ActionType.ITEM_OPEN_IN_TALLATIA_BROWSER, owner.currentItem);
                } else owner.itemListener.onRestoreState(ActionType.ITEM_VIDEO_OPEN, owner.currentItem);
                break;
            // YouTube videos are the only type sent to the external browser.
            case YOUTUBE_VIDEO:
                owner.itemListener.onRestoreState(ActionType.ITEM_OPEN_IN_EXTERNAL_BROWSER, owner.currentItem);
                break;
            case NOTE:
                owner.itemListener.onRestoreState(ActionType.ITEM_NOTE, owner.currentItem);
                break;
            case CHECKLIST:
                owner.itemListener.onRestoreState(ActionType.ITEM_CHECKLIST, owner.currentItem);
                break;
            // All five document types share one document-open action.
            case PDF:
            case EXCEL:
            case WORD:
            case POWERPOINT:
            case OTHER_DOCUMENT:
                owner.itemListener.onRestoreState(ActionType.ITEM_OPEN_DOCUMENT, owner.currentItem);
                break;
            // Any other type falls back to the in-app browser.
            default:
                owner.itemListener.onRestoreState(ActionType.ITEM_OPEN_IN_TALLATIA_BROWSER, owner.currentItem);
                break;
        }
    }
}
