package callback;

import android.view.View;

/**
 * Data-binding click callback: forwards a view's click to the binding with the id of the
 * expression that set it.
 */
public final class ClickListener implements View.OnClickListener {
    public final ClickHandler handler;
    public final int sourceId;

    public ClickListener(ClickHandler handler, int sourceId) {
        this.handler = handler;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        handler.onClick(view, sourceId);
    }

    public interface ClickHandler {
        void onClick(View view, int sourceId);
    }
}
