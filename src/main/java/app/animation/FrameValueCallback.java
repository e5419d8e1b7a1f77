/*
 * Holds a fixed value and a reusable ValueHolder. computeValueAt writes its frame and progress
 * arguments into the holder and returns getValue(holder), which by default ignores the holder and
 * returns the fixed value; a subclass can override getValue to compute from the holder.
 */
package app.animation;

import com.tallatia.tallatia.app.pending.MyStuffDao;

public class FrameValueCallback<T>
{
  /**
   * One holder is overwritten on each computeValueAt call, so getValue must read it before the
   * next call.
   */
  public final ValueHolder<T> valueHolder = new ValueHolder<>();
  public final T value;

  public FrameValueCallback()
  {
    value = null;
  }

  public FrameValueCallback(MyStuffDao value)
  {
    // Unchecked cast of the MyStuffDao to T.
    this.value = (T) value;
  }

  public T getValue(ValueHolder<T> valueHolder)
  {
    return value;
  }

  public final T computeValueAt(float startFrame, float endFrame, T startValue, T endValue, float startProgress, float progress, float overallProgress)
  {
    valueHolder.startFrame = startFrame;
    valueHolder.endFrame = endFrame;
    valueHolder.startValue = startValue;
    valueHolder.endValue = endValue;
    valueHolder.startProgress = startProgress;
    valueHolder.progress = progress;
    valueHolder.overallProgress = overallProgress;
    return getValue(valueHolder);
  }
}
