/*
 * Plays audio or video for a media item through the one player kept in AppServiceHolder, and shows
 * a media notification for it. onCreate gets or builds that shared player, creates the
 * notification channel and notification manager, and binds the manager to the player.
 * onStartCommand then acts on the action string of each incoming intent: it loads and prepares a
 * URL, stops the service, or shows or hides the notification's stop button. The item last loaded
 * is kept in currentItem, which the notification adapter reads for the title, text and large icon.
 * onDestroy detaches the notification and stops, without releasing, the shared player.
 */
package com.tallatia.tallatia.app.presentation.features.photoviewer.ui;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.mystuff.data.ImageInfo;
import com.tallatia.tallatia.mystuff.data.MyStuffItem;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.ui.PlayerNotificationManager;
import com.google.android.exoplayer2.upstream.DefaultDataSource;
import com.google.android.exoplayer2.util.Util;

import java.io.InputStream;
import java.net.URL;

import logging.Logger2;

import app.folder.model.MediaSize;

import util.AppServiceHolder;
import util.AppUtils;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class AudioVideoService extends Service {

    /**
     * Static, so other code can check whether an instance is alive; it is true from onCreate until
     * onDestroy.
     */
    public static boolean isServiceRunning = false;
    public PlayerNotificationManager playerNotificationManager;
    public ExoPlayer exoPlayer;
    /**
     * Builds progressive media sources from a DefaultDataSource factory, which serves network as
     * well as local URIs.
     */
    public ProgressiveMediaSource.Factory dataSourceFactory;

    /**
     * Item of the last accepted play request; while it is null the notification shows an empty
     * title and text and no large icon.
     */
    public MyStuffItem currentItem;

    @Override
    public void onCreate() {
        super.onCreate();

        isServiceRunning = true;

        // build the shared player once and keep it in the holder
        final AppServiceHolder appServiceHolder = AppServiceHolder.getInstance();
        if (appServiceHolder.exoPlayer == null) {
            final ExoPlayer.Builder playerBuilder = new ExoPlayer.Builder(this);
            // The builder may be built only once; build() fails if it was already built.
            appServiceHolder.exoPlayer = playerBuilder.build();
        }
        // The service and MediaView share this single instance, so playback loaded here appears in
        // any attached view.
        exoPlayer = appServiceHolder.exoPlayer;

        final DefaultDataSource.Factory httpDataSourceFactory = new DefaultDataSource.Factory(this);
        dataSourceFactory = new ProgressiveMediaSource.Factory(httpDataSourceFactory);

        PlayerNotificationManager.MediaDescriptionAdapter descriptionAdapter = new PlayerNotificationManager.MediaDescriptionAdapter() {

            @Override
            public CharSequence getCurrentContentTitle(Player player) {
                return currentItem != null ? currentItem.getTitle() : "";
            }

            @Override
            public CharSequence getCurrentContentText(Player player) {
                return currentItem != null ? currentItem.getDescription() : "";
            }

            @Nullable
            @Override
            public Bitmap getCurrentLargeIcon(Player player, PlayerNotificationManager.BitmapCallback callback) {
                Bitmap returnValue = null;
                // A large icon is fetched only for link items with a non-blank image URL; every
                // other case returns null, so the notification has no large icon.
                if (currentItem != null && currentItem.isLink()) {
                    if (currentItem.getImageInfo() != null) {
                        final ImageInfo imageInfo = currentItem.getImageInfo();
                        if (AppUtils.isNotBlank(currentItem.getImageInfo().getUrl())) {
                            String src = currentItem.getImageInfo().getUrl();
                            int width = imageInfo.getWidth();
                            int height = imageInfo.getHeight();
                            try {
                                // Downloads and decodes the image synchronously and returns it
                                // directly, scaled to the image info's size; for example a
                                // 1200x800 source with info 300x200 becomes 300x200, filtered
                                // because the last argument is true.
                                InputStream input = (InputStream) new URL(src).getContent();
                                Bitmap immutableBitmap = BitmapFactory.decodeStream(input);
                                returnValue = Bitmap.createScaledBitmap(immutableBitmap, width, height, true);
                            } catch (Exception e) {
                                // Any failure, such as a network error or a zero width or height
                                // that createScaledBitmap rejects, is logged and gives no icon
                                // instead of breaking the notification.
                                Logger2.logError(new StringBuilder("Exception caught while returning image: ").append(e.getMessage()).toString());
                                returnValue = null;
                            }
                        }
                    }
                }
                return returnValue;
            }

            @Nullable
            @Override
            public PendingIntent createCurrentContentIntent(Player player) {
                // No content intent is given, so tapping the notification body opens nothing.
                return null;
            }

        };

        // Keeps all the default no-op callbacks, so posting or cancelling the notification
        // triggers nothing in this service.
        PlayerNotificationManager.NotificationListener notificationListener = new PlayerNotificationManager.NotificationListener() {
        };

        // Notification channels exist only from Android O; the id created here must match the one
        // given to the builder below, and low importance keeps updates silent.
        if (Util.SDK_INT >= Build.VERSION_CODES.O) {
            final NotificationManager notificationManager = (NotificationManager) this.getSystemService(
                    Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(new NotificationChannel(
                    "TallatiaAudioVideoService",
                    getString(R.string.app_name),
                    NotificationManager.IMPORTANCE_LOW));
        }

        // Uses notification id 10, the adapter above for title, text and icon, and the listed
        // drawables for each action button.
        playerNotificationManager = new PlayerNotificationManager.Builder(this, 10, "TallatiaAudioVideoService", descriptionAdapter)
                .setNotificationListener(notificationListener)
                .setSmallIconResourceId(R.drawable.exo_notification_small_icon)
                .setPlayActionIconResourceId(R.drawable.exo_notification_play)
                .setPauseActionIconResourceId(R.drawable.exo_notification_pause)
                .setStopActionIconResourceId(R.drawable.exo_notification_stop)
                .setRewindActionIconResourceId(R.drawable.exo_notification_rewind)
                .setFastForwardActionIconResourceId(R.drawable.exo_notification_fastforward)
                .setPreviousActionIconResourceId(R.drawable.exo_notification_previous)
                .setNextActionIconResourceId(R.drawable.exo_notification_next)
                .build();

        // hide the stop action and refresh the notification if it is showing
        playerNotificationManager.setUseStopAction(false);

        // Once the player is bound, the manager posts and updates the notification as the playback
        // state changes.
        playerNotificationManager.setPlayer(exoPlayer);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        isServiceRunning = false;

        // remove our player from the notification
        playerNotificationManager.setPlayer(null);

        // stop the AudioVideo controller
        final AppServiceHolder appServiceHolder = AppServiceHolder.getInstance();
        // Stops the holder's player but leaves it in the holder unreleased, so the next onCreate
        // or a MediaView reuses it instead of building a new one.
        final ExoPlayer exoPlayer = appServiceHolder.exoPlayer;
        if (exoPlayer != null) {
            exoPlayer.stop();
        }
        this.exoPlayer = null;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // The service can only be started; binding returns no interface.
        return null;
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, final int startId) {

        if (intent == null) {
            // if intent is null, no need of anything down the line
            // just return with START_STICKY as indication
            return START_STICKY;
        }

        final String action = intent.getAction();

        if (AppUtils.isNotBlank(action)) {
            // Actions are matched case-insensitively; a blank or unknown action does nothing, and
            // the method still returns START_STICKY.
            if (action.equalsIgnoreCase("Action_URL_play")) {

                final MyStuffItem item = intent.getParcelableExtra("key_parcel_item");

                final MediaSize mediaInfo = intent.getParcelableExtra("parcel_media_info");

                boolean autoStart = intent.getBooleanExtra("AutoStart", false);

                long positionMs = intent.getLongExtra("seek_position", 0);

                // Both parcels are required; if either is missing the request is ignored and
                // currentItem keeps its old value.
                if (mediaInfo != null && item != null) {
                    currentItem = item;

                    String audioUrl = "";

                    // Link items play their link URL; media items play the media info's label when
                    // fast preview is used, else its path; any other item leaves the URL blank, so
                    // nothing is loaded.
                    if (item.isLink()) {
                        audioUrl = item.getLink().getUrl();
                    } else if (item.isMedia()) {
                        if (item.usesFastPreview()) {
                            audioUrl = mediaInfo.label;
                        } else {
                            audioUrl = mediaInfo.path;
                        }
                    }

                    if (AppUtils.isNotBlank(audioUrl) && dataSourceFactory != null && exoPlayer != null) {

                        // A negative seek position is clamped, so -500 becomes 0 and playback
                        // starts at the beginning.
                        if (positionMs < 0) {
                            positionMs = 0;
                        }

                        // Tells local listeners to attach a player view; the broadcast carries no
                        // extras.
                        final Intent broadcastIntent = new Intent("broadcast_attach_player_view");
                        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(broadcastIntent);

                        // The source is set and prepared before seeking; with autoStart false the
                        // player stays paused at positionMs once it has buffered.
                        exoPlayer.setMediaSource(dataSourceFactory.createMediaSource(MediaItem.fromUri(Uri.parse(audioUrl))));
                        exoPlayer.prepare();
                        exoPlayer.seekTo(positionMs);
                        exoPlayer.setPlayWhenReady(autoStart);
                    }
                }
            } else if (action.equalsIgnoreCase("Stop")) {
                // stopSelf leads to onDestroy, which detaches the notification and stops playback.
                stopSelf();
            } else if (action.equalsIgnoreCase("show_stop")) {
                // show the stop action and refresh the notification if it is showing
                final PlayerNotificationManager notificationManager = this.playerNotificationManager;
                notificationManager.setUseStopAction(true);
            } else if (action.equalsIgnoreCase("hide_stop")) {
                // hide the stop action and refresh the notification if it is showing
                final PlayerNotificationManager notificationManager = this.playerNotificationManager;
                notificationManager.setUseStopAction(false);
            }
        }

        return START_STICKY;
    }
}
