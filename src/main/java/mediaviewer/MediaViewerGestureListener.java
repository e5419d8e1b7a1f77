/*
 * Turns flings and scrolls in the media viewer into two behaviours: a fast vertical fling finishes
 * the viewer activity with no transition, and a vertical scroll sets the
 * MediaViewerLayoutManager's isScrollingDisabled flag while a horizontal one clears it.
 * getDirection and SwipeDirection.fromAngle reduce two touch points to one of four directions for
 * both handlers. A subclass must be a MediaViewerTapListener, since both handlers cast this to
 * reach its activity.
 */
package mediaviewer;

import android.app.Activity;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import com.tallatia.tallatia.app.presentation.features.photoviewer.ui.MediaViewerActivity;
import com.tallatia.tallatia.app.presentation.features.photoviewer.ui.MediaViewerLayoutManager;

import app.photoviewer.holders.MediaViewerTapListener;

public abstract class MediaViewerGestureListener extends GestureDetector.SimpleOnGestureListener {
    // Direction of the movement from (x1, y1) to (x2, y2); screen y grows downwards, so it is flipped.
    public static SwipeDirection getDirection(final float x1, final float y1, final float x2, final float y2) {
        // Adding π and then 180° comes to adding 360°, so the result is the ordinary angle
        // normalised to [0, 360): a rightward move gives atan2(0, +) = 0 → 0, an upward move (y2 <
        // y1) gives 90, a downward one 270 and a leftward one 180.
        return SwipeDirection.fromAngle(((Math.atan2(y1 - y2, x2 - x1) + 3.141592653589793) * 180.0 / 3.141592653589793 + 180.0) % 360.0);
    }

    @Override
    public final boolean onFling(final MotionEvent motionEvent, final MotionEvent motionEvent2, final float velocityX, final float velocityY) {
        if (motionEvent != null && motionEvent2 != null) {
            // Only vertical speed, in pixels per second, gates the fling; below 12000 the fling is
            // left unconsumed whatever its direction.
            if (Math.abs(velocityY) < 12000.0f) {
                return false;
            }
            final SwipeDirection direction = getDirection(motionEvent.getX(), motionEvent.getY(), motionEvent2.getX(), motionEvent2.getY());
            if (direction == SwipeDirection.up) {
                final Activity activity = ((MediaViewerTapListener) this).activity;
                activity.finish();
                // A 0,0 pending transition drops the exit animation, so the viewer disappears at
                // once.
                activity.overridePendingTransition(0, 0);
                return true;
            }
            if (direction == SwipeDirection.down) {
                final Activity activity = ((MediaViewerTapListener) this).activity;
                activity.finish();
                activity.overridePendingTransition(0, 0);
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onScroll(final MotionEvent motionEvent, final MotionEvent motionEvent2, final float distanceX, final float distanceY) {
        boolean handled = false;
        if (motionEvent != null && motionEvent2 != null) {
            final SwipeDirection swipeDirection = getDirection(motionEvent.getX(), motionEvent.getY(), motionEvent2.getX(), motionEvent2.getY());
            // The direction runs from the gesture's first down point, not from this step, so a
            // drag that starts vertical can switch the flag later once it bends past a 45°
            // boundary.
            if (swipeDirection != SwipeDirection.up && swipeDirection != SwipeDirection.down) {
                final MediaViewerActivity activity = ((MediaViewerTapListener) this).activity;
                if (activity.binding.recyclerView.getLayoutManager() != null) {
                    ((MediaViewerLayoutManager) activity.binding.recyclerView.getLayoutManager()).isScrollingDisabled = false;
                }
            } else {
                final MediaViewerActivity activity = ((MediaViewerTapListener) this).activity;
                final RecyclerView.LayoutManager layoutManager = activity.binding.recyclerView.getLayoutManager();
                // Vertical drags are consumed and leave layout-manager scrolling disabled;
                // horizontal ones return false and re-enable it.
                handled = true;
                if (layoutManager != null) {
                    ((MediaViewerLayoutManager) activity.binding.recyclerView.getLayoutManager()).isScrollingDisabled = true;
                }
            }
        }
        return handled;
    }

    public enum SwipeDirection {
        up,
        down,
        left,
        right;

        public static SwipeDirection fromAngle(final double n) {
            // The bands are half-open: [45,135) is up, [0,45) and [315,360) are right, [225,315)
            // is down, and anything else, i.e. [135,225), falls through to left, e.g. 180 → left.
            if (inRange(n, 45.0f, 135.0f)) {
                return SwipeDirection.up;
            }
            if (inRange(n, 0.0f, 45.0f) || inRange(n, 315.0f, 360.0f)) {
                return SwipeDirection.right;
            }
            if (inRange(n, 225.0f, 315.0f)) {
                return SwipeDirection.down;
            }
            return SwipeDirection.left;
        }

        private static boolean inRange(final double n, final float n2, final float n3) {
            return n >= n2 && n < n3;
        }
    }
}
