package app.roll.view;

import android.view.View;

import com.tallatia.tallatia.app.data.models.Wrap;
import com.tallatia.tallatia.mystuff.data.ActionType;

/**
 * Tap on a roll card's details icon: while selecting it toggles the card's check, otherwise it
 * asks the folder screen for the roll's details.
 */
public final class RollClickListener implements View.OnClickListener {

    private final RollViewHolder holder;
    private final Wrap roll;

    public RollClickListener(RollViewHolder holder, Wrap roll) {
        this.holder = holder;
        this.roll = roll;
    }

    @Override
    public void onClick(View view) {
        if (holder.viewMode == 1) {
            holder.toggleChecked();
        } else if (holder.itemActionListener != null) {
            holder.itemActionListener.onRestoreState(ActionType.DETAILS_VIEW, roll);
        }
    }
}
