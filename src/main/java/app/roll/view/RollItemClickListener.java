package app.roll.view;

import android.view.View;

import com.tallatia.tallatia.app.data.models.Wrap;

/**
 * Tap on a roll card outside selection: opens the roll through the folder screen.
 */
public final class RollItemClickListener implements View.OnClickListener {

    private final RollViewHolder holder;
    private final Wrap roll;

    public RollItemClickListener(RollViewHolder holder, Wrap roll) {
        this.holder = holder;
        this.roll = roll;
    }

    @Override
    public void onClick(View view) {
        if (holder.itemActionListener != null) {
            holder.itemActionListener.onRollClick(roll);
        }
    }
}
