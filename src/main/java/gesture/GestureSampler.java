/*
 * Sampler attached to a GestureTracker; its constructor registers it as the tracker's listener, so
 * the tracker can forward begin and end events to this sampler's SamplerListener.
 */
package gesture;

public final class GestureSampler implements GestureTracker.GestureListener
{
    public final GestureTracker gtracker;
    public SamplerListener listener = null;

    public GestureSampler(GestureTracker gtracker)
    {
        this.gtracker = gtracker;
        gtracker.listener = this;
    }

    /**
     * Mean of the first samples entries, where samples must not exceed the array length: 2 samples
     * over {1, 3} give 2.0, and 0 samples give 0.
     */
    public static float average(int samples, float[] values)
    {
        float result = 0.0f;

        for (int i = 0; i < samples; i++)
            result += values[i];

        return samples > 0 ? (result / samples) : 0.0f;
    }

    public final void flushSamples()
    {
        if (gtracker.reset)
        {
            // Ending first clears the tracker's active flag, which beginGesture needs; calling
            // begin first would return at once.
            gtracker.endGesture();
            // restart the gesture from the latest raw positions
            for (int i = 0; i < 2; i++)
            {
                gtracker.smoothedX[i] = gtracker.rawX[i];
                gtracker.smoothedY[i] = gtracker.rawY[i];
            }
            gtracker.beginGesture();
        }
    }

    public interface SamplerListener
    {
        void onGestureBegin(GestureSampler gsampler);

        void onGestureEnd(GestureSampler gsampler);
    }
}
