/*
 * Handles a click in the media viewer in one of two ways. Mode 0 closes the viewer with a result,
 * and any other mode shares the item at the viewer's current position.
 */
package app.photoviewer.holders;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.tallatia.tallatia.app.presentation.features.photoviewer.ui.MediaViewerActivity;

public final class MediaViewerCloseListener implements View.OnClickListener
{
	public final int mode;
	public final MediaViewerActivity activity;

	public MediaViewerCloseListener(MediaViewerActivity activity, int mode)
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
			{
				Intent resultData = new Intent();
				// The extra carries the presenter's title for the current position. The result is
				// set before dismiss is called.
				resultData.putExtra("key_current_item_position", activity.presenter.getTitleAt(activity.getCurrentPosition()));
				activity.setResult(Activity.RESULT_OK, resultData);
				activity.presenter.dismiss();
				return;
			}
			default:
				activity.presenter.shareItemAt(activity.getCurrentPosition());
				return;
		}
	}
}
