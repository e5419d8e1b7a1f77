/*
 * Handles a viewer click in one of two ways. Mode 0 opens details for the current item. Any other
 * mode records the current position as visible and closes the quality popup.
 */
package app.photoviewer.holders;

import android.view.View;

import com.tallatia.tallatia.app.presentation.features.photoviewer.ui.MediaViewerActivity;

public final class MediaViewerDismissListener implements View.OnClickListener
{
	public final int mode;
	public final MediaViewerActivity activity;

	public MediaViewerDismissListener(MediaViewerActivity activity, int mode)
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
				activity.presenter.openDetailsAt(activity.getCurrentPosition());
				return;
			default:
				activity.presenter.setVisiblePosition(activity.getCurrentPosition());
				// activity.qualityPopup must already exist when this branch runs.
				activity.qualityPopup.dismiss();
				return;
		}
	}
}
