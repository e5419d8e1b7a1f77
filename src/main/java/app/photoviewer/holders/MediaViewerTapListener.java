/*
 * Handles single taps in the media viewer by telling the activity's presenter the screen was
 * tapped. During autoplay, a tap that falls inside the title bar or bottom bar is consumed here
 * without reaching the presenter, so those bars keep their own taps. Every tap is reported as
 * handled.
 */
package app.photoviewer.holders;

import android.graphics.Rect;
import android.view.MotionEvent;

import com.tallatia.tallatia.app.presentation.features.photoviewer.presenters.MediaViewerPresenter;
import com.tallatia.tallatia.app.presentation.features.photoviewer.ui.MediaViewerActivity;

import java.util.ArrayList;
import java.util.List;

import mediaviewer.MediaViewerGestureListener;

public final class MediaViewerTapListener extends MediaViewerGestureListener {
    public final MediaViewerActivity activity;

    public MediaViewerTapListener(final MediaViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onSingleTapUp(final MotionEvent event) {

        List<Rect> rects = new ArrayList<>();
        
        Rect titleRect = new Rect();
        // Global visible rects are in screen coordinates, matching the raw X and Y of the event
        // tested below.
        activity.binding.titleBar.container.getGlobalVisibleRect(titleRect);
        
        rects.add(titleRect);

        Rect bottomBarRect = new Rect();
        activity.binding.bottomBar.container.getGlobalVisibleRect(bottomBarRect);
        
        rects.add(bottomBarRect);


        // When autoplay is off, the bar check is skipped and every tap reaches the presenter.
        if(activity.presenter.isAutoPlay()){

            // Taps on the title or bottom bar are left to those bars
            for (Rect rect: rects) {
                if (rect.contains((int) event.getRawX(), (int) event.getRawY())) {
                    return true;
                }
            }
        }
        MediaViewerPresenter presenter = activity.presenter;
        activity.getCurrentPosition();
        presenter.onScreenTapped();
        // Always true, so the tap counts as handled even when it only hit a bar.
        return true;
    }
}
