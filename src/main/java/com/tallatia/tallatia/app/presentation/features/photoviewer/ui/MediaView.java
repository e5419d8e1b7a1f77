package com.tallatia.tallatia.app.presentation.features.photoviewer.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.ui.b_2;

import ht.w_2;

import sr.g0_2;
import sr.o_2;

import util.AppServiceHolder;

/**
 * Player view that always shows the player shared through AppServiceHolder with AudioVideoService.
 */
public class MediaView extends b_2 {

    public o_2 exoPlayer;

    public MediaView(final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);

        // build the shared player once and keep it in the holder
        final AppServiceHolder appServiceHolder = AppServiceHolder.getInstance();
        final Context viewContext = getContext();
        if (appServiceHolder.exoPlayer == null) {
            final o_2.b_2 playerBuilder = new o_2.b_2(viewContext);
            w_2.d(!playerBuilder.s);
            playerBuilder.s = true;
            appServiceHolder.exoPlayer = new g0_2(playerBuilder);
        }
        exoPlayer = appServiceHolder.exoPlayer;
    }

    /**
     * Returns the shared player, creating and storing it first if the holder has none.
     */
    public o_2 getExoPlayer() {

        if (exoPlayer == null) {
            final AppServiceHolder appServiceHolder = AppServiceHolder.getInstance();
            final Context viewContext = getContext();
            if (appServiceHolder.exoPlayer == null) {
                final o_2.b_2 playerBuilder = new o_2.b_2(viewContext);
                w_2.d(!playerBuilder.s);
                playerBuilder.s = true;
                appServiceHolder.exoPlayer = new g0_2(playerBuilder);
            }
            exoPlayer = appServiceHolder.exoPlayer;
        }

        return exoPlayer;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Attaches the player only while the view is on screen. Detaching clears the view's link
        // to the player but leaves the shared player playing.
        setPlayer(exoPlayer);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        setPlayer(null);
    }
}
