/*
 * Handles a long press in the media viewer by opening the reactions popup for the current item. It
 * returns true on every path, so the long press is always consumed, even when no popup is shown.
 */
package app.photoviewer.holders;

import android.view.View;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.presentation.features.photoviewer.ui.MediaViewerActivity;

import app.reactions.ReactionsPopup;

public final class MediaViewerLongPressListener implements View.OnLongClickListener
{
	public final MediaViewerActivity activity;

	public MediaViewerLongPressListener(MediaViewerActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public boolean onLongClick(View view)
	{
        // The popup opens only when the item is not muted, cannot be downloaded and is loading.
        if (activity.presenter.isMuted() || activity.presenter.canDownload())
        {return true;}
        if (!activity.presenter.isLoading())
        {return true;}
        Object l_item = activity.presenter.getTag(activity.getCurrentPosition());
        int height = activity.getResources().getDimensionPixelOffset(R.dimen.min_touch_target_size);
        // The offset is the touch target size plus the popup height. It is negated and passed as
        // the vertical offset from the reaction image.
        height += activity.getResources().getDimensionPixelOffset(R.dimen.reactions_popup_window_height);
        activity.optionsPopup = ReactionsPopup.show(l_item, activity.binding.reactionsBar.reactionImage, activity, 0, -height, true);
		return true;
	}
}
