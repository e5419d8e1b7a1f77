/*
 * A gesture base class for SSRecyclerHolder subclasses that drives that holder's presenter. Single
 * taps call showSyncError. A horizontal fling of more than 10 pixels either hides progress or
 * navigates back, depending on its direction. Each presenter call casts this listener to
 * SSRecyclerHolder, so any other subclass fails at runtime.
 */
package app.photoviewer.holders;

import android.view.GestureDetector;
import android.view.MotionEvent;

import app.slideshow.SSRecyclerHolder;

public abstract class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {

    @Override
    public boolean onDown(final MotionEvent event) {
        // Claiming the down event keeps the detector reporting the rest of the gesture, including
        // flings.
        return true;
    }

    @Override
    public boolean onSingleTapUp(final MotionEvent event) {
        ((SSRecyclerHolder) this).recyclerView.presenter.showSyncError();
        return super.onSingleTapUp(event);
    }

    @Override
    public boolean onFling(final MotionEvent event1, final MotionEvent event2, final float velocityX, final float velocityY) {

        // The start event may be null, and then the fling is not handled.
        if (null != event1 && null != event2) {
            // Example: a drag from x=200 to x=150 moves 50 px toward the left, which is more than
            // 10, so progress is hidden.
            if(event1.getX() - event2.getX() > 10) {

                float diff = Math.abs(event1.getX() - event2.getX());

                ((SSRecyclerHolder) this).recyclerView.presenter.hideProgress();

                return true;
            }
            // Example: a drag from x=150 to x=200 moves 50 px toward the right, so the presenter
            // navigates back.
            if(event2.getX() - event1.getX() > 10) {

                float diff = Math.abs(event2.getX() - event1.getX());

                ((SSRecyclerHolder) this).recyclerView.presenter.navigateBack();

                return true;
            }
        }

        // Reached when both events are not present, or when the horizontal movement is 10 px or
        // less.
        return false;
    }
}
