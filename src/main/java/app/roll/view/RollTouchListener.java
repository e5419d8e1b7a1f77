package app.roll.view;

import android.view.MotionEvent;
import android.view.View;

/**
 * Shows the pressed state on a roll card's inner card while a finger is down on it. The touch is
 * never consumed, so clicks and long presses still reach the card.
 */
public final class RollTouchListener implements View.OnTouchListener {

    private final RollViewHolder holder;

    public RollTouchListener(RollViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                holder.cardLayout.setPressed(true);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                holder.cardLayout.setPressed(false);
                break;
            default:
                break;
        }
        return false;
    }
}
