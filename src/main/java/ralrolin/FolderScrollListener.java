/*
 * Base scroll listener that reacts only to scroll-state changes. When a drag starts and when
 * scrolling goes idle, it casts itself to ContentBinding and fetches its fragment's getBinding2()
 * result. A subclass that is not a ContentBinding makes these calls throw ClassCastException, and
 * both overrides are final.
 */
package ralrolin;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tallatia.tallatia.mystuff.fragments.folderview.ContentBinding;

public abstract class FolderScrollListener extends RecyclerView.OnScrollListener {

    /**
     * Does nothing, and being final, subclasses cannot react to scroll offsets here.
     */
    @Override
    public final void onScrolled(@NonNull RecyclerView recyclerView,
                                 int dx, int dy) {

    }

    @Override
    public final void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        // getClass() throws NullPointerException if getBinding2() returns null; otherwise the
        // value is discarded. Other states, such as settling, are ignored.
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            ((ContentBinding) this).fragment.getBinding2().getClass();
        } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            ((ContentBinding) this).fragment.getBinding2().getClass();
        }
    }
}
