package app.animation2;

/**
 * Frame size and timing; frame durations are in milliseconds, looked up by frame number.
 */
public interface AnimationInformation {
    /**
     * Returns the width of a frame of this animation
     */
    public int getWidth();

    /**
     * Returns the height of a frame of this animation
     */
    public int getHeight();

    /**
     * Gets the total number of frames
     */
    public int getFrameCount();

    /**
     * Returns the duration of the frame
     */
    public int getFrameDurationMs(int frameNumber);
}
