/*
 * Connects a KeyboardLayoutListener to an activity's content view: attach registers it on the
 * first child of android.R.id.content, and detach removes it and clears contentView, which makes
 * any later layout pass of that listener return without acting.
 */
package app.ui.common;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import keyboard.KeyboardStateListener;

/**
 * Class to detect when the soft keyboard is visible.
 */
public final class KeyboardWatcher
{
	/**
	 * Expects the activity's layout to be set already, since it takes child 0 of the content
	 * frame.
	 */
	public final void attach(@NonNull FragmentActivity activity, KeyboardStateListener stateListener, KeyboardVisibilityListener keyboardListener)
	{
		contentView = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		layoutListener = new KeyboardLayoutListener(KeyboardWatcher.this, activity, stateListener, keyboardListener);
		contentView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
	}

	public final void detach()
	{
		if (contentView != null)
			contentView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);

		contentView = null;
	}

	public View contentView;

	public KeyboardLayoutListener layoutListener;
}
