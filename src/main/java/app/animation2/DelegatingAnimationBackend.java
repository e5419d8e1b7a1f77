/*
 * Forwards each AnimationBackend call to the delegate field and falls back to fixed defaults while
 * it is null: zero for frame count, frame duration, width and height, -1 for loop count and total
 * duration, false from drawFrame, and no action for the setters, clear and the listener.
 */
package app.animation2;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Base class for animation backends that simply delegate to another backend, if one is set.
 */
public class DelegatingAnimationBackend<T extends AnimationBackend> implements AnimationBackend {
  /**
   * Public and unset here; subclasses such as DelayedInvalidationBackend assign it, and since it
   * is not final it can be replaced, with each call reading it afresh.
   */
  public T delegate;

  @Override
  public int getFrameCount() {
    return (delegate == null) ? 0 : delegate.getFrameCount();
  }

  @Override
  public int getFrameDurationMs(int frameNumber) {
    return (delegate == null) ? 0 : delegate.getFrameDurationMs(frameNumber);
  }

  @Override
  public int getLoopCount() {
    return (delegate == null) ? -1 : delegate.getLoopCount();
  }

  @Override
  public int getWidth() {
    return (delegate == null) ? 0 : delegate.getWidth();
  }

  @Override
  public int getHeight() {
    return (delegate == null) ? 0 : delegate.getHeight();
  }

  @Override
  public int getDurationMs() {
    return (delegate == null) ? -1 : delegate.getDurationMs();
  }

  @Override
  public void clear() {
    if (delegate != null) {
      delegate.clear();
    }
  }

  @Override
  public void setAlpha(int alpha) {
    if (delegate != null) {
      delegate.setAlpha(alpha);
    }
  }

  @Override
  public void setColorFilter(ColorFilter colorFilter) {
    if (delegate != null) {
      delegate.setColorFilter(colorFilter);
    }
  }

  @Override
  public void setBounds(Rect bounds) {
    if (delegate != null) {
      delegate.setBounds(bounds);
    }
  }

  @Override
  public boolean drawFrame(int frameNumber, Canvas canvas, Drawable parent) {
    // The short-circuit keeps the delegate from being touched when it is null, so a wrapper with
    // no delegate reports a failed draw.
    return delegate != null && delegate.drawFrame(frameNumber, canvas, parent);
  }

  @Override
  public void setAnimationListener(com.appsflyer.internal.a_2 animationListener) {
    if (delegate != null) {
      delegate.setAnimationListener(animationListener);
    }
  }
}
