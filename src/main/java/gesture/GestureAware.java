/*
 * Contract for objects that report whether a gesture is in progress.
 */
package gesture;

public interface GestureAware
{
    boolean isGestureActive();

    interface GestureAwareListener
    {
    }
}
