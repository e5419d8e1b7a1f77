package app.toggle;

import com.tallatia.tallatia.app.presentation.base.MvpView;

/**
 * View that reports whether it is laid out in dual pane and can show a loading toggle.
 */
public interface ToggleView extends MvpView {
	boolean isDualPane();
	void showToggleLoading();
}
