package ralrolin;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tallatia.tallatia.mystuff.fragments.folderview.FragmentAwareBase;

/**
 * Subclasses must also extend FragmentAwareBase, or the cast in the state callback throws
 * ClassCastException.
 */
public abstract class FolderScrollListener extends RecyclerView.OnScrollListener {

    @Override
    public final void onScrolled(@NonNull RecyclerView recyclerView,
                                 int dx, int dy) {

    }

    @Override
    public final void a(int newState, @NonNull RecyclerView recyclerView) {
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            ((FragmentAwareBase) this).fragment.scrollTarget.getClass();
        } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            ((FragmentAwareBase) this).fragment.scrollTarget.getClass();
        }
    }
}
