package app.roll.view;

import android.view.View;

/**
 * Tap on a roll card while selecting: toggles the card's check.
 */
public final class RollSelectClickListener implements View.OnClickListener {

    private final RollViewHolder holder;

    public RollSelectClickListener(RollViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        holder.toggleChecked();
    }
}
