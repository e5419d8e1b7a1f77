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

    /** For bindings that take their clicks through {@link Listener}. */
    public ClickListener(Listener listener, int sourceId) {
        this.handler = listener::onClick;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        handler.onClick(view, sourceId);
    }

    public interface ClickHandler {
        void onClick(View view, int sourceId);
    }

    /** The same click hand-off under the name some bindings implement. */
    public interface Listener {
        void onClick(View view, int sourceId);
    }
}
