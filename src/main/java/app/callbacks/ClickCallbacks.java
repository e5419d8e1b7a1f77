/*
 * Callback contract with one method for reporting that a click happened.
 */
package app.callbacks;

public interface ClickCallbacks {
	void onClicked();
}
