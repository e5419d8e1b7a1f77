/*
 * Reports a tap on an item card's checkbox to the selection consumer. The item is added when the
 * box reads checked and removed when it reads unchecked.
 */
package folderview;

import android.view.View;

public final class SelectionToggleListener implements View.OnClickListener {
    public final ItemCardViewHolder owner;

    public SelectionToggleListener(ItemCardViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        if (owner.itemCheckBox.isChecked()) {
            // Without a selection consumer the tap reports nothing, in either state.
            if (owner.selectionConsumer != null) {
                owner.selectionConsumer.onItemAdded(owner.currentItem);
            }
        } else {
            if (owner.selectionConsumer != null) {
                owner.selectionConsumer.onItemRemoved(owner.currentItem);
            }
        }
    }
}
