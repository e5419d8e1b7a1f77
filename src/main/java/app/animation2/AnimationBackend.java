package app.animation2;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Adds drawing and state setters to the frame information. DelegatingAnimationBackend forwards
 * every method, so a method added here needs a forwarding override there.
 */
public interface AnimationBackend extends AnimationInformation {
    /** Clears the backend. */
    public void clear();

    /**
     * Sets the alpha of the animation.
     */
    public void setAlpha(int alpha);

    /**
     * Sets the color filter to be applied to the pixels of the animation.
     */
    public void setColorFilter(ColorFilter colorFilter);

    /** Sets the bounds for this animation. */
    public void setBounds(Rect bounds);

    /**
     * Draws the selected frame onto the canvas.
     */
    public boolean drawFrame(int frameNumber, Canvas canvas, Drawable parent);

    /** Returns the loop count for this animation. */
    public int getLoopCount();

    /**
     * Returns the duration of the animation.
     */
    public int getDurationMs();

    /**
     * Sets the animation listener.
     *
     * @param animationListener animation listener
     */
    public void setAnimationListener(com.appsflyer.internal.a_2 animationListener);
}
