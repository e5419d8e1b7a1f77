/*
 * Fills an ImageDraweeView with a thumbnail or a fallback icon, chosen by the runtime type of the
 * data object. bind first zeroes the padding and sets a transparent background, so a reused view
 * keeps neither from an earlier item, and each branch then adds its own. Folders, wraps, my-stuff
 * items and comments each take a separate path, and any other object leaves the view's current
 * image in place. showPlaceholder is shared by the wrap branch and by ImagePlaceholderListener
 * when a URL fails to load.
 */
package app.imageload;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;

import androidx.core.content.ContextCompat;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.data.models.Comment;
import com.tallatia.tallatia.app.data.models.Wrap;
import com.tallatia.tallatia.common.customviews.imageview.ImageDraweeView;
import com.tallatia.tallatia.mystuff.data.Folder2;
import com.tallatia.tallatia.mystuff.data.ImageInfo;
import com.tallatia.tallatia.mystuff.data.MyStuffItem;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import app.util.ImageLoader;
import util.AppUtils;
import util.ItemType;

public final class ImageBinder {

    public static void bind(ImageDraweeView view, Object data) {
        view.setPadding(0, 0, 0, 0);
        Context context = view.getContext();
        int color = android.R.color.transparent;
        view.setBackgroundColor(ContextCompat.getColor(context, color));
        // Folders load through ImageLoader only when the thumb URL is non-blank; otherwise nothing
        // is set, so the view keeps its previous drawable over the transparent background.
        if (data instanceof Folder2) {
            Folder2 folder = (Folder2) data;
            ImageInfo imageInfo = folder.getImageInfo();
            if (imageInfo != null && AppUtils.isNotBlank(imageInfo.getThumbUrl())) {
                ImageLoader.loadImage(view, imageInfo.getThumbUrl(), false);
            }
        } else if (data instanceof Wrap) {
            Wrap quickWrapItem = (Wrap) data;
            ImageInfo imageInfo = quickWrapItem.getImageInfo();
            if (imageInfo != null && AppUtils.isNotBlank(imageInfo.getThumbUrl())) {
                view.setImageUrl(imageInfo.getThumbUrl());
                // If the URL load fails, the listener swaps in the placeholder, matching what the
                // else branch shows when there is no URL.
                view.setFailureListener(new ImagePlaceholderListener(view));
            } else {
                showPlaceholder(view);
            }
        } else if (data instanceof MyStuffItem) {
            MyStuffItem myStuffItem = (MyStuffItem) data;
            if (myStuffItem.getItemType() == ItemType.YOUTUBE_VIDEO) {
                int left = view.getContext().getResources().getDimensionPixelOffset(R.dimen.search_card_youtube_icon_left_padding);
                int top = view.getContext().getResources().getDimensionPixelOffset(R.dimen.search_card_youtube_icon_top_padding);
                view.setPadding(left, top, left, top);
                // YouTube items show the bundled icon resource on a black background
                Uri drawableUri = new Uri.Builder().scheme("res").path(String.valueOf(R.drawable.youtube_icon_size_18)).build();
                // The res-scheme URI is passed through an image request and its source URI read
                // back, so the view gets that same URI.
                view.setImageURI(ImageRequestBuilder.newBuilderWithSource(drawableUri).build().getSourceUri());
                view.setBackgroundColor(Color.BLACK);
            } else {
                ImageInfo imageInfo = myStuffItem.getImageInfo();
                if (imageInfo != null && AppUtils.isNotBlank(imageInfo.getThumbUrl())) {
                    view.setImageUrl(imageInfo.getThumbUrl());
                } else {
                    // Without a thumbnail, the item's own icon is drawn tinted white on the item's
                    // icon color, inset by the item-image padding; the tint acts on the drawable
                    // just set.
                    view.setImageDrawable(null);
                    view.setImageResource(myStuffItem.getIconResourceForItem());
                    AppUtils.tintDrawable(
                            view.getDrawable(),
                            ContextCompat.getColor(
                                    view.getContext(),
                                    R.color.white));
                    view.setBackgroundColor(myStuffItem.getIconColorForItem());
                    int padding = view.getContext().getResources().getDimensionPixelOffset(R.dimen.search_card_item_image_view_padding);
                    view.setPadding(padding, padding, padding, padding);
                }
            }
        } else if (data instanceof Comment) {
            Comment comment = (Comment) data;
            if (AppUtils.isNotBlank(comment.getCommenterAvatar())) {
                view.setImageUrl(comment.getCommenterAvatar());
                // Avatars also get an explicit image size from the card's image height-width
                // dimension, while the default user drawable does not.
                view.setImageSize(view.getResources().getDimensionPixelOffset(R.dimen.search_card_item_image_view_height_width));
            } else {
                view.setImageResource(R.drawable.circle_user_standard_with_white_bg);
            }
        }
    }

    /**
     * Clears the drawable, then shows the rolls icon tinted white on the roll color with uniform
     * padding, overwriting whatever padding and background the view had.
     */
    public static void showPlaceholder(ImageDraweeView view) {
        view.setImageDrawable(null);
        view.setImageResource(R.drawable.rolls_standard);
        AppUtils.tintDrawable(view.getDrawable(), ContextCompat.getColor(view.getContext(), R.color.white));
        view.setBackgroundColor(ContextCompat.getColor(view.getContext(), R.color.roll));
        int padding = view.getContext().getResources().getDimensionPixelOffset(R.dimen.search_card_item_image_view_padding);
        view.setPadding(padding, padding, padding, padding);
    }
}
