/*
 * Plays a local media URI in a list page through the ExoPlayer that the MediaView supplies.
 * onTextSubmitted builds a progressive media source and prepares the player, and registers this
 * holder as the player's listener. The state callbacks then toggle the buffering spinner and keep
 * the screen on. releasePlayer undoes that setup. onValueChanged stores the bound value as the
 * item view's tag.
 */
package app.photoviewer.holders;

import android.net.Uri;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.presentation.features.photoviewer.ui.MediaView;

import java.util.Collections;

import app.alerts2.SecondaryActionClickListener;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.FileDataSource;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import logging.Logger2;
import mediaviewer.MediaViewerActions;
import mediaviewer.MediaPagesPresenter;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;

public final class PlayerViewHolder extends RecyclerView.ViewHolder implements MediaViewerActions.ItemDeleteCallbacks, Player.Listener
{
	public final MediaPagesPresenter presenter;
	public final MediaView mediaView;
	public final ProgressBar bufferingProgress;
	public final View fullscreenButton;
	public ExoPlayer player;

	public PlayerViewHolder(View itemView, MediaPagesPresenter presenter)
	{
		super(itemView);
		mediaView = itemView.findViewById(R.id.av_view_holder_media_view);
		bufferingProgress = itemView.findViewById(R.id.exo_buffering);
		fullscreenButton = itemView.findViewById(R.id.exo_fullscreen_button);
		this.presenter = presenter;

		// The layout may lack the fullscreen button, so it is wired only when present.
		if (fullscreenButton != null)
		{
			fullscreenButton.setOnClickListener(new SecondaryActionClickListener(15, this));
		}
	}

	@Override
	public void onValueChanged(@NonNull Object value)
	{
		itemView.setTag(value);
	}

	public void releasePlayer()
	{
		// The null check lets releasePlayer run before any setup, or twice in a row.
		if (player != null)
		{
			player.setPlayWhenReady(false);
			player.stop();
			// Removing the listener stops state callbacks from reaching this holder after release.
			player.removeListener(this);
		}
		if (mediaView != null)
		{
			mediaView.setPlayer(null);
		}
		player = null;
	}

	@Override
	public void onPlayWhenReadyChanged(boolean need, int reason)
	{
		// The screen stays on only while the player intends to play.
		mediaView.setKeepScreenOn(need);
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
				// Both buffering and ready keep the screen on. Any other state leaves the flag and
				// spinner as they were.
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
	public void onTextSubmitted(@NonNull String url)
	{
		Uri uri = Uri.parse(url);
		// Position 0 with length -1 (unset in ExoPlayer) asks for the whole file.
		DataSpec dataSpec = new DataSpec(uri, 0L, -1L);
		FileDataSource source = new FileDataSource();
		try
		{
			// The file is opened and closed once as a check. A failure is only logged, and player
			// setup goes on anyway.
			source.open(dataSpec);
			source.close();
		} catch (FileDataSource.FileDataSourceException e)
		{
			Logger2.logException(e);
		}

		player = mediaView.getExoPlayer();
		// Registering here routes the player's callbacks to the methods above. releasePlayer
		// removes the listener again.
		player.addListener(this);
		mediaView.setPlayer(player);
		// The provider hands the player the same FileDataSource instance that was opened and
		// closed above.
		ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(new PlayerSourceProvider(source), new DefaultExtractorsFactory())
				.createMediaSource(MediaItem.fromUri(uri));

		player.setMediaSource(mediaSource);
		player.prepare();
	}
}
