/*
 * Callback for an item being removed or clicked.
 */
package app.presentation.callbacks;

public interface ItemActionListener{
    void onItemRemoved();
    void onItemClicked();
}
