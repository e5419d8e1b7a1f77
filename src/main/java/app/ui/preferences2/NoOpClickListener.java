package app.ui.preferences2;

import android.view.View;

/**
 * Set on a row so it consumes its own clicks without acting on them.
 */
public final class NoOpClickListener implements View.OnClickListener {


    @Override
    public void onClick(View v) {
        // No action to take
    }

}
