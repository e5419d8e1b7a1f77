/*
 * Callback asked to refresh content.
 */
package app.presentation.callbacks;

public interface RefreshListener {
    void onRefresh2();
}
