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

    /** For bindings that take their clicks through {@link Listener}. */
    public ClickCallback(Listener listener, int sourceId) {
        this.listener = listener::onClick;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        listener.onClick(view, sourceId);
    }

    public interface ClickListener {
        void onClick(View view, int sourceId);
    }

    /** The same click hand-off under the name some bindings implement. */
    public interface Listener {
        void onClick(View view, int sourceId);
    }
}
