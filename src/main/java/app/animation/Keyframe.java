/*
 * A keyframe holds a start and end value over a frame span, with either one interpolator or
 * separate x and y interpolators, tied to a composition whose start and end frames give the
 * overall span. getStartProgress and getEndProgress turn this keyframe's frames into fractions of
 * that span. They cache the results in fields that use Float.MIN_VALUE as a not-yet-computed
 * marker. A keyframe without a composition always spans progress 0 to 1.
 */
package app.animation;

import android.graphics.PointF;
import android.view.animation.Interpolator;

import com.tallatia.tallatia.app.pending.FolderDbClient;

public class Keyframe<T>
{
  public final Interpolator startInterpolator;
  public final Interpolator xInterpolator;
  public final Interpolator yInterpolator;
  public final FolderDbClient composition;
  // Sentinel values meaning "not yet computed"
  public float startValueFloat = -3987645.8F;
  public float endValueFloat = -3987645.8F;
  public int startValueInt = 784923401;
  public int endValueInt = 784923401;
  /**
   * May be null, meaning an open end whose end progress is 1.
   */
  public Float endFrame;
  public final float startFrame;
  public float startProgress = Float.MIN_VALUE;
  public float endProgress = Float.MIN_VALUE;
  public final T startValue;
  public T endValue;
  public PointF startPoint;
  public PointF endPoint;

    public Keyframe(FolderDbClient composition, T startValue, T endValue, Interpolator interpolator, float startFrame, Float endFrame)
    {
        startPoint = null;
        endPoint = null;
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        startInterpolator = interpolator;
        xInterpolator = null;
        yInterpolator = null;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    /**
     * Static keyframe: one value for both ends, no interpolators so isStatic() is true, no
     * composition, and a frame range from Float.MIN_VALUE to Float.MAX_VALUE.
     */
    public Keyframe(T value)
    {
        startPoint = null;
        endPoint = null;
        composition = null;
        startValue = value;
        endValue = value;
        startInterpolator = null;
        xInterpolator = null;
        yInterpolator = null;
        startFrame = Float.MIN_VALUE;
        endFrame = Float.MAX_VALUE;
    }

    /**
     * Separate x and y interpolators with endFrame left null, so the end progress is 1.
     */
    public Keyframe(FolderDbClient composition, Object startValue, Object endValue, Interpolator xInterpolator, Interpolator yInterpolator, float startFrame)
    {
        startPoint = null;
        endPoint = null;
        this.composition = composition;
        this.startValue = (T) startValue;
        this.endValue = (T) endValue;
        startInterpolator = null;
        this.xInterpolator = xInterpolator;
        this.yInterpolator = yInterpolator;
        this.startFrame = startFrame;
        endFrame = null;
    }

    /**
     * Sets both the single interpolator and the x and y interpolators, plus an explicit end frame.
     */
    public Keyframe(FolderDbClient composition, PointF startValue, PointF endValue, Interpolator interpolator, Interpolator xInterpolator, Interpolator yInterpolator, float startFrame, Float endFrame)
    {
        startPoint = null;
        endPoint = null;
        this.composition = composition;
        this.startValue = (T) startValue;
        this.endValue = (T) endValue;
        startInterpolator = interpolator;
        this.xInterpolator = xInterpolator;
        this.yInterpolator = yInterpolator;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

  /**
   * True only when all three interpolators are null.
   */
  public final boolean isStatic()
  {
    return (startInterpolator == null) && (xInterpolator == null) && (yInterpolator == null);
  }

  /**
   * Example: composition frames 0 to 100, startFrame 25, endFrame 75 gives a start progress of
   * 0.25 and an end progress of (75 - 25) / 100 + 0.25 = 0.75.
   */
  public final float getEndProgress()
  {
    if (composition == null) {
      return 1.0F;
    }
    if (endProgress == Float.MIN_VALUE)
    {
      if (endFrame == null) {
        endProgress = 1.0F;
      } else {
        // The end progress builds on the start progress, so this also fills the start cache.
        float f1 = getStartProgress();
        endProgress = ((endFrame - startFrame) / (composition.endFrame - composition.startFrame) + f1);
      }
    }
    return endProgress;
  }

  public final float getStartProgress()
  {
    if (composition == null) {
      return 0.0F;
    }
    if (startProgress == Float.MIN_VALUE) {
      float compositionStart = composition.startFrame;
      // Float division, so a composition whose start and end frames are equal gives an infinite or
      // NaN result rather than an exception.
      startProgress = ((startFrame - compositionStart) / (composition.endFrame - compositionStart));
    }
    return startProgress;
  }

    @Override
    public final String toString()
    {
        return "Keyframe{startValue=" + startValue + ", endValue=" + endValue + ", startFrame=" + startFrame + ", endFrame=" + endFrame + ", interpolator=" + startInterpolator + '}';
    }
}
