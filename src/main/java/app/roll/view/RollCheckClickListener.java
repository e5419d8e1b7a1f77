package app.roll.view;

import android.view.View;

import com.tallatia.tallatia.app.data.models.Wrap;

/**
 * Tap on a roll card's checkbox: the checkbox has already changed, so this reports the roll as
 * added to or removed from the selection according to its new state.
 */
public final class RollCheckClickListener implements View.OnClickListener {

    private final RollViewHolder holder;
    private final Wrap roll;

    public RollCheckClickListener(RollViewHolder holder, Wrap roll) {
        this.holder = holder;
        this.roll = roll;
    }

    @Override
    public void onClick(View view) {
        roll.isSelected = holder.checkBox.isChecked();
        holder.itemView.setTag(com.tallatia.tallatia.R.id.key_multi_select_unselected, !roll.isSelected);
        if (holder.itemSelectListener == null) {
            return;
        }
        if (roll.isSelected) {
            holder.itemSelectListener.onItemAdded(roll);
        } else {
            holder.itemSelectListener.onItemRemoved(roll);
        }
    }
}
