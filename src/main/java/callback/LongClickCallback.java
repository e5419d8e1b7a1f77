package callback;

import android.view.View;

/**
 * Data-binding long-click callback: forwards a view's long click to the binding that set it.
 * A binding holds one long-clickable view per callback, so the handler gets only the view; the
 * id stays here for the binding's own bookkeeping.
 */
public final class LongClickCallback implements View.OnLongClickListener {
    public final LongClickHandler handler;
    public final int sourceId;

    public LongClickCallback(LongClickHandler handler, int sourceId) {
        this.handler = handler;
        this.sourceId = sourceId;
    }

    public LongClickCallback(Listener listener, int sourceId) {
        this.handler = listener::onLongClick;
        this.sourceId = sourceId;
    }

    public LongClickCallback(LongClickListener listener, int sourceId) {
        this.handler = listener::onViewLongClicked;
        this.sourceId = sourceId;
    }

    @Override
    public boolean onLongClick(View view) {
        return handler.onLongClick(view);
    }

    public interface LongClickHandler {
        boolean onLongClick(View view);
    }

    /** The same hand-off under the name some bindings implement. */
    public interface Listener {
        boolean onLongClick(View view);
    }

    public interface LongClickListener {
        boolean onViewLongClicked(View view);
    }
}
