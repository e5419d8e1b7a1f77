package viewbinding;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click listener for bound views: a click that passes the debounce check is handed to
 * onViewClick with the clicked view.
 */
public abstract class ViewClickHandler extends DebouncingOnClickListener {

    @Override
    public final void doClick(View v) {
        onViewClick(v);
    }

    public abstract void onViewClick(View view);
}
