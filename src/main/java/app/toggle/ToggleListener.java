/*
 * Callback that receives a toggled boolean setting, or a cancellation.
 */
package app.toggle;

public interface ToggleListener {

	void onToggled(boolean setting);

	void onCancel();

}
