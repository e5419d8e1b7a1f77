/*
 * Single-method contract letting callers return an implementer to its reset state.
 */
package app.callbacks5;

public interface Resettable {
    void reset();
}
