package folderview;

import android.graphics.Rect;

import androidx.annotation.NonNull;

/**
 * Callbacks of a special-folders row as the list scrolls.
 */
public final class ScrollHelper {

    private ScrollHelper() {
    }

    /** A row that can tell whether it has moved above the visible area. */
    public interface ScrollListener {
        @NonNull
        Rect getEmptyBounds();

        boolean isAboveViewport(@NonNull Rect containerBounds);
    }

    /** A row whose overlay is shown or hidden with the scroll state. */
    public interface ScrollStateListener {
        void showOverlay();

        void hideOverlay();
    }
}
