/*
 * Single callback reporting whether something became visible (true) or hidden (false).
 */
package app.common.callbacks;

public interface VisibilityListener {

    void onVisibilityChanged(boolean isVisible);

}
