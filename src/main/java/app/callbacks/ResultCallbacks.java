/*
 * Callback contract with separate methods for accepted and dismissed outcomes.
 */
package app.callbacks;

public interface ResultCallbacks {
	void onAccepted();
	void onDismissed();
}
