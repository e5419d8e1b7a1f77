/*
 * Callback with one method that takes no arguments and returns nothing, for reporting a retry.
 */
package folderview2;

public interface RetryListener {
    void onRetry();
}
