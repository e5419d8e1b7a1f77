/*
 * Callback that receives the new position when the page changes.
 */
package app.presentation.contracts;

public interface PageListener {
    void onPageChanged(int position);
}
