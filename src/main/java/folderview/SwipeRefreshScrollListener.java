package folderview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Enables the swipe refresh only while the list is scrolled to its top.
 */
public final class SwipeRefreshScrollListener extends RecyclerView.OnScrollListener {
    public final SwipeRefreshLayout refreshLayout;
    /**
     * Starts false, so the listener leaves the refresh layout untouched until this flag is set
     * from outside.
     */
    public boolean isRefreshAllowed;

    public SwipeRefreshScrollListener(SwipeRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (!isRefreshAllowed) {
            return;
        }
        // Only the first attached child is checked, so the result depends on which row is
        // currently drawn at the top.
        final View view = recyclerView.getChildAt(0);
        // With no children, as in an empty list, the enabled state is left as it was.
        if (view != null) {
            int currentPos = recyclerView.getChildAdapterPosition(view);
            // Position 0 with a top of 0 or more means the first row sits fully at the top. After
            // scrolling, a top of -12 or any other position disables refresh.
            if (currentPos == 0 && view.getTop() >= 0) {
                refreshLayout.setEnabled(true);
            }
            else {
                refreshLayout.setEnabled(false);
            }
        }
    }
}
