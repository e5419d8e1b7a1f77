/*
 * Tracks whether a gesture is active and holds two-slot raw and smoothed coordinate arrays that
 * GestureSampler reads and writes. The reset field acts as the active flag: beginGesture sets it
 * and notifies the sampler's listener, endGesture clears it and reports the end, and a call made
 * in the wrong state does nothing.
 */
package gesture;

import com.facebook.common.logging.FLog;

public final class GestureTracker
{
    /**
     * reset() starts every slot at -1.
     */
    public final int[] endGesture = new int[2];
    public final float[] smoothedX = new float[2];
    public final float[] smoothedY = new float[2];
    public final float[] rawX = new float[2];
    public final float[] rawY = new float[2];
    public boolean reset;
    public int beginGesture;
    public GestureListener listener = null;

    public GestureTracker()
    {
        reset();
    }

    public final void reset()
    {
        reset = false;
        beginGesture = 0;
        for (int i = 0; i < 2; i++)
            endGesture[i] = -1;
    }

    public final void beginGesture()
    {
        if (reset)
            return;

        if (listener != null)
        {
            // The listener has to be a GestureSampler, or this cast throws.
            GestureSampler sampler = (GestureSampler)listener;
            GestureSampler.SamplerListener samplerListener = sampler.listener;
            if (samplerListener != null)
                samplerListener.onGestureBegin(sampler);
        }

        reset = true;
    }

    public final void endGesture()
    {
        if (!reset)
            return;

        reset = false;

        // The SamplerListener's onGestureEnd is called here to close the begun gesture.
        if (listener != null && ((GestureSampler)listener).listener != null)
        {
            FLog.e(GestureTracker.class, "onGestureEnd");
            ((GestureSampler)listener).listener.onGestureEnd((GestureSampler)listener);
        }
    }

    public interface GestureListener
    {
    }
}
