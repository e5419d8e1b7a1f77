package app.toggle;

import com.tallatia.tallatia.app.presentation.base.MvpView;

/**
 * View that can report its enabled state and show a loading toggle.
 */
public interface ToggleView extends MvpView {
	boolean isEnabled();
	void showToggleLoading();
}
