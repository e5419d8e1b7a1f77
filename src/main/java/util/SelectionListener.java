/*
 * Declares one callback, onCancel5, which takes no arguments and returns nothing.
 */
package util;

public interface SelectionListener {
    void onCancel5();
}
