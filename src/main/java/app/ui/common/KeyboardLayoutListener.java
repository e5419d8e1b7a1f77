/*
 * Decides on each global layout pass whether the soft keyboard is open by comparing the root view
 * height with the window's visible frame, and notifies both optional listeners only when that
 * state flips. It reads the content view from the KeyboardWatcher that registered it, so once the
 * watcher detaches, further passes do nothing.
 */
package app.ui.common;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

import androidx.fragment.app.FragmentActivity;

import keyboard.KeyboardStateListener;

public final class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener
{
	public final KeyboardWatcher watcher;

	public final KeyboardStateListener stateListener;

	public final KeyboardVisibilityListener keyboardListener;

	/**
	 * At 480 dpi the threshold is 480 / 160 × 140 = 420 px.
	 */
	public final int keyboardThresholdPx;

	/**
	 * Last reported state; it starts closed, so a first layout with the keyboard already up
	 * produces a notification.
	 */
	public boolean keyboardOpen;

	public KeyboardLayoutListener (KeyboardWatcher watcher, FragmentActivity activity, KeyboardStateListener stateListener, KeyboardVisibilityListener keyboardListener)
	{
		this.visibleFrame = new Rect();
		this.watcher = watcher;
		this.stateListener = stateListener;
		this.keyboardListener = keyboardListener;
		// 140dp converted to pixels
		this.keyboardThresholdPx = Math.round((activity.getResources().getDisplayMetrics().densityDpi / 160f) * 140);
		this.keyboardOpen = false;
	}

	/**
	 * Reused on every pass to receive the visible frame.
	 */
	public final Rect visibleFrame;

	@Override
	public final void onGlobalLayout()
	{
		final KeyboardWatcher keyboardWatcher = watcher;

		if (keyboardWatcher.contentView != null)
		{
			keyboardWatcher.contentView.getWindowVisibleDisplayFrame(visibleFrame);

			// A 2400 px root with a 1500 px visible frame gives 900 px, above a 420 px threshold,
			// so the keyboard counts as open.
			final int keyboardHeight = keyboardWatcher.contentView.getRootView().getHeight() - visibleFrame.height();

			final boolean isOpen = keyboardHeight > keyboardThresholdPx;

			// Unchanged state returns early, so repeated layouts while typing trigger no
			// callbacks.
			if (isOpen == keyboardOpen)
				return;
			else
				keyboardOpen = isOpen;

			final KeyboardStateListener stateListener = this.stateListener;

			if (stateListener != null)
				stateListener.onKeyboardStateChanged(isOpen);

			final KeyboardVisibilityListener keyboardListener = this.keyboardListener;

			if (keyboardListener != null)
				keyboardListener.onKeyboardVisibilityChanged(keyboardHeight, isOpen);
		}
	}
}
