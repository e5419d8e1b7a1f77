/*
 * Callback that receives clipboard text together with a freshState number.
 */
package app.home;

public interface ClipboardListener {
    void onClipboardReceived(String clipboardText, long freshState);
}
