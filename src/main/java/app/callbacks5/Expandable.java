/*
 * Single query reporting whether the implementer is currently in its expanded state.
 */
package app.callbacks5;

public interface Expandable {
    boolean isExpanded();
}
