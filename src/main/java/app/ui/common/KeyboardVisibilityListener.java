package app.ui.common;

/**
 * Listener invoked when the soft keyboard is shown or hidden. Holder class for the method {@link #onKeyboardVisibilityChanged(int, boolean)}.
 */
public interface KeyboardVisibilityListener
{
	/**
	 * Invoked when the keyboard visibility changes.
	 *
	 * @param keyboardHeight Difference between the root view height and the visible display frame height.
	 * @param isVisible Whether the keyboard is considered visible.
	 */
	void onKeyboardVisibilityChanged (final int keyboardHeight, final boolean isVisible);
}
