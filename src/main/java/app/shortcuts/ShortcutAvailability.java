/*
 * One-method interface answering whether something is enabled.
 */
package app.shortcuts;

public interface ShortcutAvailability {

    boolean isEnabled();

}
