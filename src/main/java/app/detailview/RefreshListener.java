/*
 * Callback with a single no-argument hook, invoked when a refresh is requested.
 */
package app.detailview;

public interface RefreshListener {
    void onRefresh();
}
