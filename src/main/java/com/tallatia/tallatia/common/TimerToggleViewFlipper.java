package com.tallatia.tallatia.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ViewFlipper;

/**
 * Flipper holding the slideshow's controls. Shown controls hide themselves again after a few
 * seconds, so the slides play unobstructed; the listener hears each change.
 */
public class TimerToggleViewFlipper extends ViewFlipper {

    /**
     * Told when the controls are shown or hidden.
     */
    public interface Listener {
        default void onControlsVisibilityChanged(boolean visible) {
        }
    }

    public static final long CONTROLS_TIMEOUT_MS = 3000L;

    private Listener listener;
    private boolean showControls;
    private final Runnable hideControls = () -> setShowControls(false);

    public TimerToggleViewFlipper(Context context) {
        super(context);
    }

    public TimerToggleViewFlipper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public boolean isShowingControls() {
        return showControls;
    }

    /**
     * Shows or hides the controls; shown controls hide again after CONTROLS_TIMEOUT_MS.
     */
    public void setShowControls(boolean show) {
        showControls = show;
        removeCallbacks(hideControls);
        setVisibility(show ? VISIBLE : INVISIBLE);
        if (show) {
            postDelayed(hideControls, CONTROLS_TIMEOUT_MS);
        }
        if (listener != null) {
            listener.onControlsVisibilityChanged(show);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(hideControls);
        super.onDetachedFromWindow();
    }
}
