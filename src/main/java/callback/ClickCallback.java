package callback;

import android.view.View;

/**
 * Data-binding click callback: forwards a view's click to the binding with the id of the
 * expression that set it.
 */
public final class ClickCallback implements View.OnClickListener {
    public final ClickListener listener;
    public final int sourceId;

    public ClickCallback(ClickListener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        listener.onClick(view, sourceId);
    }

    public interface ClickListener {
        void onClick(View view, int sourceId);
    }
}
