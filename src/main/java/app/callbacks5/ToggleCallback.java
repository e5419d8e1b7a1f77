/*
 * Exposes a readable and writable selected flag plus a separate, write-only active flag.
 */
package app.callbacks5;

public interface ToggleCallback {
    boolean isSelected();
    void setSelected(boolean selected);
    void setActive(boolean active);
}
