/*
 * Single-method contract letting callers ask an implementer to refresh itself.
 */
package app.callbacks5;

public interface Refreshable {
    void refresh();
}
