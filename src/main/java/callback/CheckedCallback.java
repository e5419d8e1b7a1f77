package callback;

import android.widget.CompoundButton;

/**
 * Data-binding checked-change callback: forwards a compound button's new state to the binding
 * with the id of the expression that set it.
 */
public final class CheckedCallback implements CompoundButton.OnCheckedChangeListener {
    public final CheckedCallbackListener listener;
    public final int sourceId;

    public CheckedCallback(CheckedCallbackListener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    public CheckedCallback(Listener listener, int sourceId) {
        this.listener = listener::onCheckedChanged;
        this.sourceId = sourceId;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        listener.onCheckedChanged(sourceId, checked);
    }

    public interface CheckedCallbackListener {
        void onCheckedChanged(int sourceId, boolean checked);
    }

    /** The same hand-off under the name some bindings implement. */
    public interface Listener {
        void onCheckedChanged(int sourceId, boolean checked);
    }
}
