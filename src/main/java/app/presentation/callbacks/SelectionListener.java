/*
 * Callback fired when a selection changes.
 */
package app.presentation.callbacks;

public interface SelectionListener {
    void onSelectionChanged();
}
