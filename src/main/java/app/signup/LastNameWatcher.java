package app.signup;

import android.text.Editable;

import app.analytics.SignupTracker;
import util.DebouncedTextWatcher;

/**
 * Records one analytics event per debounced edit of the last name, only when the text is not
 * empty.
 */
public final class LastNameWatcher extends DebouncedTextWatcher {

	public final SignUpFragment fragment;

	public LastNameWatcher(SignUpFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onDebouncedTextChanged(Editable text) {
		if (text != null && text.length() > 0) {
			SignupTracker analytics = fragment.analytics;
			// Nothing is sent while tracking is disabled.
			if (!analytics.isTrackingBlocked()) {
				analytics.tracker.track("Signup: Enter Last Name");
			}
		}
	}
}
