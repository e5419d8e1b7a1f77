/*
 * Handles a viewer click in one of two ways. Mode 0 hides the item at the current position. Any
 * other mode downloads it.
 */
package app.photoviewer.holders;

import android.view.View;

import com.tallatia.tallatia.app.presentation.features.photoviewer.ui.MediaViewerActivity;

public final class MediaViewerShareListener implements View.OnClickListener
{
	public final int mode;
	public final MediaViewerActivity activity;

	public MediaViewerShareListener(MediaViewerActivity activity, int mode)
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
				activity.presenter.hideItemAt(activity.getCurrentPosition());
				return;
			default:
				activity.presenter.downloadItemAt(activity.getCurrentPosition());
				return;
		}
	}
}
