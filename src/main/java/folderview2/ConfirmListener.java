/*
 * Callback with one method that takes no arguments and returns nothing, for reporting a
 * confirmation.
 */
package folderview2;

public interface ConfirmListener {

    void onConfirm();
}
