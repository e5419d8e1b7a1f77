/*
 * A pager-style adapter for a media viewer that gets its item count and each page's view type from
 * a MediaPagesPresenter. onCreateViewHolder turns type codes 2, 3 and 4 into video, web-video
 * preview and player holders, and any other code into a zoomable image holder. onBindViewHolder
 * maps the same position again and passes the holder, cast to the matching callback interface, to
 * one presenter method per type. Because creation and binding both use mapPosition, they depend on
 * it returning the same code for a position.
 */
package app.viewer;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.tallatia.tallatia.R;
import androidx.viewbinding.ViewBindings;

import app.databinding.ActionRowBinding;
import app.databinding.ZoomableImageBinding;
import app.photoviewer.holders.ImageViewHolder;
import app.photoviewer.holders.PlayerViewHolder;
import app.photoviewer.holders.VideoPreviewViewHolder;
import app.photoviewer.holders.VideoViewHolder;
import mediaviewer.MediaViewerActions;
import mediaviewer.MediaPagesPresenter;
import app.shortcuts.ShortcutViewUtils;

public final class MediaListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final MediaPagesPresenter presenter;

    public MediaListAdapter(MediaPagesPresenter presenter) {
        super();
        this.presenter = presenter;
    }


    @Override
    public int getItemCount() {
        // The item count is whatever getCurrentIndex returns, so a zero there shows no pages.
        return presenter.getCurrentIndex();
    }

    @Override
    public int getItemViewType(int position) {
        // The presenter's code becomes the view type. It is passed back to onCreateViewHolder,
        // where 2, 3 and 4 pick specific holders and anything else picks an image holder.
        return presenter.mapPosition(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        MediaPagesPresenter presenter = this.presenter;
        // The case must agree with the holder built for this position. For example, a position
        // mapped to 3 got a VideoPreviewViewHolder, and here it is cast to PhotoViewCallbacks.
        switch (presenter.mapPosition(position)) {
            case 2:
                presenter.showDetails((MediaViewerActions.DetailCallbacks) holder, position);
                break;
            case 3:
                presenter.showActions((MediaViewerActions.PhotoViewCallbacks) holder, position);
                break;
            case 4:
                presenter.showRemove((MediaViewerActions.ItemDeleteCallbacks) holder, position);
                break;
            default:
                presenter.showSharePanel((MediaViewerActions.ShareCallbacks) holder, position);
                break;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int height) {

        MediaPagesPresenter presenter = this.presenter;
        RecyclerView.ViewHolder holder;
        // The parameter named height holds the view type that getItemViewType produced.
        switch(height){
            case 2:
                // Types 2 and 4 inflate the same layout and differ only in the holder class
                // wrapped around it.
                View mView = ShortcutViewUtils.inflateItem(parent, R.layout.av_view_holder, parent, false);
                holder = new VideoViewHolder(mView,presenter);
                break;
            case 3:
                mView = ShortcutViewUtils.inflateItem(parent, R.layout.web_video_view_holder, parent, false);
                // Tracks the view looked up last so a missing one can be reported
                int missingId = R.id.web_video_view_holder_item_image;
                // Each successful lookup moves missingId to the next view. On failure it names the
                // first view that was not found: if the image is found but the type icon is not,
                // it holds web_video_view_holder_item_type.
                AppCompatImageView itemImage = (AppCompatImageView) ViewBindings.findChildViewById(mView, R.id.web_video_view_holder_item_image);
                if (itemImage != null) {
                    missingId = R.id.web_video_view_holder_item_type;
                    AppCompatImageView itemType = (AppCompatImageView) ViewBindings.findChildViewById(mView, R.id.web_video_view_holder_item_type);
                    if (itemType != null) {
                        missingId = R.id.web_video_view_play_video;
                        AppCompatImageButton playButton = (AppCompatImageButton) ViewBindings.findChildViewById(mView, R.id.web_video_view_play_video);
                        if (playButton != null) {
                            // The layout root is cast to ConstraintLayout, so this layout must
                            // have one as its root.
                            ConstraintLayout layout = (ConstraintLayout) mView;
                            ActionRowBinding mBinding = new ActionRowBinding(layout, itemImage, itemType, playButton);
                            VideoPreviewViewHolder previewHolder = new VideoPreviewViewHolder(layout);
                            // The binding and presenter are set as fields after construction,
                            // before the holder is returned.
                            previewHolder.binding = mBinding;
                            previewHolder.presenter = presenter;
                            playButton.setOnClickListener(v -> previewHolder.requestPlayback());
                            holder = previewHolder;
                            // This break is reached only when all three child views were found.
                            // Any other path falls through to the exception below.
                            break;
                        }
                    }
                }
                String resourceName = mView.getResources().getResourceName(missingId);
                // Fails immediately with the missing view's resource name instead of returning a
                // half-built holder.
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            case 4:
                mView = ShortcutViewUtils.inflateItem(parent, R.layout.av_view_holder, parent, false);
                holder = new PlayerViewHolder(mView,presenter);
                break;
            default:
                // parent is passed only to supply layout params, and false keeps the view
                // unattached so RecyclerView can add it.
                ZoomableImageBinding mDataBinding = ZoomableImageBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                holder = new ImageViewHolder(mDataBinding,presenter);
                break;
        }
        return holder;
    }
}
