/*
 * Player view that always shows the one player kept in AppServiceHolder, building it there if
 * neither this view nor the service has done so yet, and binds that player only while the view is
 * attached to a window.
 */
package com.tallatia.tallatia.app.presentation.features.photoviewer.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.ui.StyledPlayerView;

import com.google.android.exoplayer2.ExoPlayer;


import util.AppServiceHolder;

public class MediaView extends StyledPlayerView {

    public ExoPlayer exoPlayer;

    public MediaView(final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);

        // build the shared player once and keep it in the holder
        final AppServiceHolder appServiceHolder = AppServiceHolder.getInstance();
        final Context viewContext = getContext();
        if (appServiceHolder.exoPlayer == null) {
            appServiceHolder.exoPlayer = new ExoPlayer.Builder(viewContext).build();
        }
        exoPlayer = appServiceHolder.exoPlayer;
    }

    public ExoPlayer getExoPlayer() {

        // Repeats the constructor's lookup, so callers still get the shared player if the field
        // has been cleared.
        if (exoPlayer == null) {
            final AppServiceHolder appServiceHolder = AppServiceHolder.getInstance();
            final Context viewContext = getContext();
            if (appServiceHolder.exoPlayer == null) {
                appServiceHolder.exoPlayer = new ExoPlayer.Builder(viewContext).build();
            }
            exoPlayer = appServiceHolder.exoPlayer;
        }

        return exoPlayer;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        setPlayer(exoPlayer);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Detaching unbinds the view without stopping the player, so playback driven by the
        // service keeps running.
        setPlayer(null);
    }
}
