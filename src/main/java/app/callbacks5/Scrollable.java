/*
 * Contract for jumping an implementer's scroll position to its top or bottom.
 */
package app.callbacks5;

public interface Scrollable {

    void scrollToTop();

    void scrollToBottom();

}
