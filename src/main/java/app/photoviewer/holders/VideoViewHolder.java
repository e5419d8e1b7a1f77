/*
 * Shows one video or audio page in a list. A preview image is loaded first, and failed loads fall
 * back to media merged by the presenter. The error message shown is chosen from the item's image
 * or video processing state, or from a server error response. Player callbacks drive the buffering
 * spinner and keep the screen on. The bound MyStuffItem lives in the item view's tag, set by
 * onValueChanged and read back by the failure paths. showErrorState is the shared final step that
 * leaves only the error text visible.
 */
package app.photoviewer.holders;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.data.models.VideoInfo;
import com.tallatia.tallatia.app.presentation.features.photoviewer.ui.MediaView;
import com.tallatia.tallatia.common.customviews.imageview.zoomable.ZoomableDraweeView;
import com.tallatia.tallatia.mystuff.data.ImageInfo;
import com.tallatia.tallatia.mystuff.data.MyStuffItem;

import app.alerts2.ActionClickListener;
import compat.ResourceUtils;
import api.errors.ErrorItem;
import api.errors.ErrorResponse;
import logging.Logger2;
import mediaviewer.MediaViewerActions;
import mediaviewer.MediaPagesPresenter;
import app.folder.model.MediaSize;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import util.AppUtils;

public final class VideoViewHolder extends RecyclerView.ViewHolder implements MediaViewerActions.DetailCallbacks, Player.Listener
{
	public final MediaPagesPresenter presenter;
	public final MediaView mediaView;
	public final ProgressBar bufferingProgress;
	public final View fullscreenButton;

	public VideoViewHolder(View itemView, MediaPagesPresenter presenter)
	{
		super(itemView);
		mediaView = itemView.findViewById(R.id.av_view_holder_media_view);
		bufferingProgress = itemView.findViewById(R.id.exo_buffering);
		// imageView and errorText are declared further down but assigned here, since final fields
		// must be set in the constructor.
		imageView = itemView.findViewById(R.id.tallatia_image_view);
		errorText = itemView.findViewById(R.id.tallatia_error_text_view);
		fullscreenButton = itemView.findViewById(R.id.exo_fullscreen_button);
		this.presenter = presenter;

		if (fullscreenButton != null)
		{
			fullscreenButton.setOnClickListener(new ActionClickListener(9, this));
		}
	}

	@Override
	public void onValueChanged(@NonNull Object value)
	{
		// Failure paths cast this tag to MyStuffItem, so the value passed here must be one.
		itemView.setTag(value);
	}

	public final ZoomableDraweeView imageView;
	public final AppCompatTextView errorText;
	public ExoPlayer playerListener;

	@Override
	public void onMediaLoaded(@NonNull MediaSize media)
	{
		// The spinner stays visible until the image listener reports success.
		bufferingProgress.setVisibility(View.VISIBLE);
		imageView.setVisibility(View.VISIBLE);
		// The image is set to fill the width and wrap its height.
		ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
		layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
		layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;

		imageView.loadImage(media.path);
		imageView.setImageStateListener(new ZoomableDraweeView.ImageStateListener()
		{
			@Override
			public void onFailure()
			{
				// The presenter merges the failed media with the bound item. If the result has a
				// path, loading is retried with it through a recursive call.
				final MediaSize mergedMedia = presenter.mergeMedia(media, (MyStuffItem) itemView.getTag());
				if (AppUtils.isBlank(mergedMedia.path))
				{
					// With no path to retry, the message follows the image state: pending, failed,
					// or a generic message.
					ImageInfo info = ((MyStuffItem) itemView.getTag()).getImageInfo();
					if (info.isPending())
					{
						errorText.setText(R.string.error_image_processing_cannot_load_media);
					} else if (info.isFailed())
					{
						errorText.setText(R.string.error_unsupported_image_format);
					} else
					{
						errorText.setText(R.string.error_cannot_load_image_generic);
					}
					showErrorState();
					return;
				}
				onMediaLoaded(mergedMedia);
			}

			@Override
			public void onSuccess()
			{
				bufferingProgress.setVisibility(View.GONE);
			}
		});
	}

	@Override
	public void onHide()
	{
		imageView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onDismissed()
	{
		imageView.setVisibility(View.GONE);
	}

	@Override
	public void onSelect()
	{
		imageView.setVisibility(View.VISIBLE);
		// Width and height come from the same dimension, so the symbol is square, then it is
		// tinted with the audio color.
		imageView.getLayoutParams().width = itemView.getResources().getDimensionPixelOffset(R.dimen.activity_video_audio_symbol_height_and_width);
		imageView.getLayoutParams().height = itemView.getResources().getDimensionPixelOffset(R.dimen.activity_video_audio_symbol_height_and_width);
		imageView.setImageResource(R.drawable.volume_standard);
		Drawable d = imageView.getDrawable();
		AppUtils.tintDrawable(d, ResourceUtils.ColorCompat.getColor(imageView.getContext(), R.color.audio));
	}

	@Override
	public void onShow()
	{
		bufferingProgress.setVisibility(View.VISIBLE);
	}

	@Override
	public void onPlayWhenReadyChanged(boolean need, int state)
	{
		mediaView.setKeepScreenOn(need);
	}

	@Override
	public void onLoaded()
	{
		if (fullscreenButton != null)
		{
			fullscreenButton.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onUpdate()
	{
		bufferingProgress.setVisibility(View.GONE);
	}

	@Override
	public void onRefreshed()
	{
		if (fullscreenButton != null)
		{
			fullscreenButton.setVisibility(View.GONE);
		}
	}

	@Override
	public void onLoadFailed()
	{
		// Sets the generic video error text and shows the error state.
		errorText.setText(R.string.error_cannot_load_video_generic);
		showErrorState();
	}

	@Override
	public void onPlaybackStateChanged(int state)
	{
		switch (state)
		{
			case 2: // buffering
				if (bufferingProgress != null)
				{
					bufferingProgress.setVisibility(View.VISIBLE);
				}
				mediaView.setKeepScreenOn(true);
				break;
			case 3: // ready
				if (bufferingProgress != null)
				{
					bufferingProgress.setVisibility(View.GONE);
				}
				mediaView.setKeepScreenOn(true);
				break;
		}
	}

	@Override
	public void onPlayerError(@NonNull PlaybackException error)
	{
		Logger2.logException(error);
		MyStuffItem item = (MyStuffItem) itemView.getTag();
		// m may be null. The fallback check below handles that.
		MediaSize m = presenter.getMediaInfoFor(item);

		try
		{
			// only show an error when there is no label or path to fall back to
			boolean hasFallback = (m != null && AppUtils.isNotBlank(m.label)) ||
					(m != null && !AppUtils.isBlank(m.path));
			if (!hasFallback)
			{
				// When the item has no video info, no message is set and errorText keeps whatever
				// text it held before.
				VideoInfo info = item.getVideoInfo();
				if (info != null)
				{
					TextView tv = errorText;
					if (info.isPending())
					{
						tv.setText(R.string.error_video_processing_cannot_load_media);
						showErrorState();
					} else if (info.isFailed())
					{
						tv.setText(R.string.error_unsupported_video_format);
						showErrorState();
					} else
					{
						// onLoadFailed already sets the generic text and shows the error state.
						onLoadFailed();
						showErrorState();
					}
				}
				showErrorState();
				// The menu is hidden only when no fallback exists.
				presenter.hideMenu();
			}
		} catch (Exception ee)
		{
			// A failure while choosing the error UI is logged as a message, and execution
			// continues.
			Logger2.logMessage("error while finding a fallback when playing a video " + ee);
		}
		// showEdit runs for every player error, whether or not a fallback exists and even after a
		// caught exception.
		presenter.showEdit(item);
	}

	/**
	 * Hides the spinner and image and shows the text. Callers set the message first.
	 */
	public void showErrorState()
	{
		bufferingProgress.setVisibility(View.GONE);
		errorText.setVisibility(View.VISIBLE);
		imageView.setVisibility(View.GONE);
	}

	@Override
	public void onInfoLoaded(ErrorResponse info)
	{
		// A null response or an empty error list leaves the view unchanged.
		if (info != null)
		{
			if (AppUtils.isNotEmpty(info.getErrorList()))
			{
				ErrorItem item = info.getErrorList().get(0);
				// Only the first error is shown, as its problem and resolution joined by a space.
				// For example, "A" and "B" become "A B".
				String errorDescription = item.getProblem().concat(" ").concat(item.getResolution());
				errorText.setText(errorDescription);

				showErrorState();
			}
		}
	}
}
