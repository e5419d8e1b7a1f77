/*
 * Back callback that starts disabled through super(false); callers turn it on with setEnabled when
 * their screen should take back presses.
 */
package com.tallatia.tallatia.app.presentation.features.referrals.ui;

import androidx.activity.OnBackPressedCallback;

public final class BackPressedCallback extends OnBackPressedCallback {

	public BackPressedCallback() {
		super(false);
	}

	@Override
	public void handleOnBackPressed() {
		// Consumes back presses while enabled
	}
}
