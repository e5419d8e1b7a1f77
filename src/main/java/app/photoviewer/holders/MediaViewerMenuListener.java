/*
 * Handles a viewer click in one of two ways. Mode 0 shows the zoom level for the current item. Any
 * other mode deletes the current item and then closes the quality popup.
 */
package app.photoviewer.holders;

import android.view.View;

import com.tallatia.tallatia.app.presentation.features.photoviewer.ui.MediaViewerActivity;

public final class MediaViewerMenuListener implements View.OnClickListener
{
	public final int mode;
	public final MediaViewerActivity activity;

	public MediaViewerMenuListener(MediaViewerActivity activity, int mode)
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
				activity.presenter.showZoomLevel(activity.getCurrentPosition());
				return;
			default:
				activity.presenter.deleteItemAt(activity.getCurrentPosition());
				// The popup is dismissed after the delete request, and activity.qualityPopup must
				// be non-null here.
				activity.qualityPopup.dismiss();
				return;
		}
	}
}
