/*
 * Callback that receives the holder whose bounds have changed.
 */
package app.overlay;

public interface BoundsChangeListener {

    void onBoundsChanged(final BoundsHolder holder);
}
