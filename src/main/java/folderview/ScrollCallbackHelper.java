package folderview;

import android.graphics.Rect;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Scroll listener of a folder list: it asks the first visible row whether it has scrolled past
 * the top (the toolbar) and tells its listener when that state changes.
 */
public final class ScrollCallbackHelper extends RecyclerView.OnScrollListener {

    /** A row that can tell whether it has scrolled past the top. */
    public interface ScrollCallback {
        boolean isScrolledPastTop(@NonNull Rect containerRect);
    }

    /** Told when the list scrolls past its header (expanded) and back (collapsed). */
    public interface Listener {
        @NonNull
        Rect getVisibleRect();

        void onExpanded();

        void onCollapsed();
    }

    /** Told when the list header must be shown or hidden. */
    public interface ScrollCallbackListener {
        void onShowHeader();

        void onHideHeader();

        @NonNull
        Rect getToolbarBounds();
    }

    private final Listener listener;
    private final ScrollCallbackListener callbackListener;
    private Boolean scrolledPast;

    public ScrollCallbackHelper(@NonNull Listener listener) {
        this.listener = listener;
        this.callbackListener = null;
    }

    public ScrollCallbackHelper(@NonNull ScrollCallbackListener callbackListener) {
        this.listener = null;
        this.callbackListener = callbackListener;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        if (recyclerView.getChildCount() == 0) {
            return;
        }
        RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(recyclerView.getChildAt(0));
        Rect bounds = listener != null ? listener.getVisibleRect() : callbackListener.getToolbarBounds();
        boolean past;
        if (holder instanceof ScrollCallback) {
            past = ((ScrollCallback) holder).isScrolledPastTop(bounds);
        } else if (holder instanceof ScrollHelper.ScrollListener) {
            past = ((ScrollHelper.ScrollListener) holder).isAboveViewport(bounds);
        } else {
            // The header row is no longer the first child: the list is past it.
            past = true;
        }
        if (scrolledPast != null && scrolledPast == past) {
            return;
        }
        scrolledPast = past;
        if (listener != null) {
            if (past) {
                listener.onExpanded();
            } else {
                listener.onCollapsed();
            }
        } else if (past) {
            callbackListener.onShowHeader();
        } else {
            callbackListener.onHideHeader();
        }
    }
}
