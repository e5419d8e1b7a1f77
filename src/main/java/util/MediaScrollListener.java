/*
 * Reacts when a media pager stops scrolling by finding the snapped view, seeking the viewer's
 * presenter to that view's position, and updating playback for it. For a library item, the current
 * video holder has its player and listener detached. Controls are hidden if the item is not
 * selected; otherwise a playback service is started for it. For a video upload request, the player
 * holder's player is released instead.
 */
package util;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.e0_2;

import app.callbacks7.MenuItemClickListener;
import app.photoviewer.holders.PlayerViewHolder;
import app.photoviewer.holders.VideoViewHolder;

import com.tallatia.tallatia.app.data.models.UploadRequest;
import com.tallatia.tallatia.app.presentation.features.photoviewer.ui.AudioVideoService;
import com.tallatia.tallatia.app.presentation.features.photoviewer.ui.MediaViewerActivity;
import com.tallatia.tallatia.mystuff.data.MyStuffItem;

public final class MediaScrollListener extends RecyclerView.s_2 {
    /**
     * Must be a MenuItemClickListener whose target is a MediaViewerActivity, or the cast in a
     * fails.
     */
    public Host callback;
    /**
     * Must be set whenever the RecyclerView has a layout manager.
     */
    public e0_2 snapHelper;

    @Override
    public void a(int newState, final RecyclerView recyclerView) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            final Host callback = this.callback;
            if (callback != null) {
                // newState is reused to hold the snapped position, and stays -1 when there is no
                // layout manager or no snapped view.
                newState = -1;
                final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                View view = null;
                if (layoutManager == null) {
                } else {
                    view = this.snapHelper.c(layoutManager);
                }
                if (layoutManager != null && view != null) {
                    newState = RecyclerView.LayoutManager.M(view);
                }
                final MediaViewerActivity host = ((MediaViewerActivity) ((MenuItemClickListener) callback).target);
                host.presenter.seekTo(newState);
                Object tag = host.presenter.getTag(newState);
                RecyclerView.d0_2 viewHolder = host.getCurrentViewHolder();
                if (tag instanceof MyStuffItem) {
                    final boolean selected = host.presenter.isSelected((MyStuffItem) tag);
                    if (viewHolder instanceof VideoViewHolder) {
                        final VideoViewHolder holder = (VideoViewHolder) viewHolder;
                        // Detach the player and its listener from the holder before any new
                        // playback starts.
                        holder.mediaView.setPlayer(null);
                        if (holder.playerListener != null) {
                            holder.playerListener.removeListener(holder);
                        }
                        holder.playerListener = null;
                        // Unselected items lose their controls.
                        if (!selected) {
                            host.onHideControls();
                        }
                    }
                    // Selected videos are played through the service, which gets the item and its
                    // media source.
                    if (selected && viewHolder instanceof VideoViewHolder) {
                        final Intent startAudioVideoService = new Intent(host, AudioVideoService.class);
                        startAudioVideoService.setAction("Action_URL_play");
                        startAudioVideoService.putExtra("key_parcel_item", (MyStuffItem) tag);
                        startAudioVideoService.putExtra("parcel_media_info", host.presenter.getMediaSource((MyStuffItem) tag));
                        host.startService(startAudioVideoService);
                    }
                } else if ((tag instanceof UploadRequest) && ((UploadRequest) tag).uploadType.equals("video") && (viewHolder instanceof PlayerViewHolder)) {
                    ((PlayerViewHolder) viewHolder).releasePlayer();
                }
            }
        }
    }

    /**
     * Carries no methods; callback is typed as Host but cast to its real type.
     */
    public interface Host {
    }
}
