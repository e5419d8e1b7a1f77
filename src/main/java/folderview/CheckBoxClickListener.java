package folderview;

import android.view.View;

/**
 * A tap on a card's check box selects or unselects its item, following the box's new state.
 */
public final class CheckBoxClickListener implements View.OnClickListener {
    public final ItemCardViewHolder owner;

    public CheckBoxClickListener(ItemCardViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        owner.setChecked(owner.itemCheckBox.isChecked());
    }
}
