/*
 * Shows one video row in the media viewer: a thumbnail, a play button styled for the kind of link,
 * and icon visibility set by presenter callbacks. The current MyStuffItem lives in the item view's
 * tag through onValueChanged. Its embedded video URL decides whether an onEmpty callback passes
 * the item on to the presenter's showInfo.
 */
package app.photoviewer.holders;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.tallatia.tallatia.R;
import app.databinding.ActionRowBinding;
import com.tallatia.tallatia.mystuff.data.MyStuffItem;
import util.AppUtils;

import androidx.core.content.ContextCompat;

import com.squareup.picasso.Picasso;

import mediaviewer.MediaViewerActions;
import mediaviewer.MediaPagesPresenter;

public final class VideoPreviewViewHolder extends RecyclerView.ViewHolder implements MediaViewerActions.PhotoViewCallbacks {

    /**
     * Neither field is set by the constructor; both must be assigned before callbacks arrive. Only
     * requestPlayback tolerates a null presenter.
     */
    public MediaPagesPresenter presenter;
    public ActionRowBinding binding;
    public VideoPreviewViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public void onNameSet(@NonNull final String value) {
        binding.leftIcon.setVisibility(View.VISIBLE);
        binding.rightIcon.setVisibility(View.GONE);

        // Loads the thumbnail from the given value with no completion callback, so load errors are
        // not reported here.
        Picasso.get().load(value).into(binding.leftIcon, (com.squareup.picasso.Callback)null);
    }

    @Override
    public void onFull() {
        // YouTube links get a play button at fixed YouTube dimensions with its own icon. Other
        // items get the large circle play icon tinted white.
        if(((MyStuffItem)itemView.getTag()).isYoutubeLink()){
            ConstraintLayout.LayoutParams actionButtonLayout = (ConstraintLayout.LayoutParams) binding.actionButton.getLayoutParams();
            actionButtonLayout.width = itemView.getResources().getDimensionPixelOffset(R.dimen.youtube_video_play_button_width);
            actionButtonLayout.height = itemView.getResources().getDimensionPixelOffset(R.dimen.youtube_video_play_button_height);

            AppCompatImageButton ibtn = binding.actionButton;
            Context context = itemView.getContext();
            ibtn.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.youtube_icon_size_38));
        }else {
            AppCompatImageButton ibtn = binding.actionButton;
            ibtn.setImageDrawable(ContextCompat.getDrawable(itemView.getContext(), R.drawable.circle_play_extra_large));

            Drawable drawable = binding.actionButton.getDrawable();
            AppUtils.tintDrawable(drawable, ContextCompat.getColor(itemView.getContext(), R.color.white));
        }
    }

    @Override
    public void onEmpty() {
        // An empty state triggers a playback request, which may do nothing; see requestPlayback.
        requestPlayback();
    }

    @Override
    public void onOpened() {
        binding.rightIcon.setVisibility(View.GONE);
    }

    @Override
    public void onValueChanged(@NonNull final Object item) {
        itemView.setTag(item);
    }

    @Override
    public void onCancelled() {
        binding.rightIcon.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClosed() {
        binding.leftIcon.setVisibility(View.GONE);
    }

    public void requestPlayback() {
        // With no presenter, or an item with a blank embedded URL or no last path segment, nothing
        // happens.
        if(presenter != null) {
            MyStuffItem item = (MyStuffItem) itemView.getTag();
            if (AppUtils.isNotBlank(item.getVideoEmbeddedUrl()) && Uri.parse(item.getVideoEmbeddedUrl()) != null) {

                Uri uri = Uri.parse(item.getVideoEmbeddedUrl());

                if(uri.getLastPathSegment() != null) {
                    String source = uri.getLastPathSegment();

                    // The item itself is passed to the presenter; the extracted segment is not.
                    presenter.showInfo(item);
                }
            }
        }
    }
}
