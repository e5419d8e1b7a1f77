package app.highlight;

import android.os.SystemClock;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

/**
 * Toolbar menu click listener that drops repeated clicks arriving within a short interval, so a
 * double tap on a menu action (e.g. save) runs it once; a click that passes is handed to
 * onMenuItemClicked.
 */
public abstract class DebouncedMenuItemClickListener implements Toolbar.OnMenuItemClickListener {

    public static final long MIN_CLICK_INTERVAL_MS = 500L;

    private long lastClickTime = 0L;

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < MIN_CLICK_INTERVAL_MS) {
            // Swallowed as handled so the toolbar does not pass it on.
            return true;
        }
        lastClickTime = now;
        return onMenuItemClicked(item);
    }

    public abstract boolean onMenuItemClicked(@NonNull MenuItem item);
}
