/*
 * Handles a viewer click in one of two ways. Mode 0 shows the loading indicator for the current
 * position. Any other mode toggles the viewer controls.
 */
package app.photoviewer.holders;

import android.view.View;

import com.tallatia.tallatia.app.presentation.features.photoviewer.ui.MediaViewerActivity;

public final class MediaViewerOptionListener implements View.OnClickListener
{
	public final int mode;
	public final MediaViewerActivity activity;

	public MediaViewerOptionListener(MediaViewerActivity activity, int mode)
	{
		this.mode = mode;
		this.activity = activity;
	}

	@Override
	public void onClick(View view)
	{
		// the mode selects which of the two actions this listener performs
		switch (mode)
		{
			case 0:
				activity.presenter.showLoadingIndicator(activity.getCurrentPosition());
				return;
			default:
				// This branch does not use the current position.
				activity.presenter.toggleControls();
				return;
		}
	}
}
