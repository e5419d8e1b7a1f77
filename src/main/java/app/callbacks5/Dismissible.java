/*
 * Lets a caller ask whether the implementer currently allows dismissal.
 */
package app.callbacks5;

public interface Dismissible {
    boolean canDismiss();
}
