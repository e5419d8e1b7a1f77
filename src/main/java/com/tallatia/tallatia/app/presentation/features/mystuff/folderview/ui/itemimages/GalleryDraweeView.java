/*
 * Image view for a gallery grid whose cell is a square with side itemWidth. setLoadingState loads
 * square and portrait images through a new Fresco controller and landscape images through
 * loadThumb. showPlaceholder fits the image into the cell and sets the corner rounding.
 * hidePlaceholder sizes the view from the image height times scaleFactor, limited by the cell
 * minus a spacing resource. Every step first returns if no image info is set.
 */
package com.tallatia.tallatia.app.presentation.features.mystuff.folderview.ui.itemimages;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.common.customviews.imageview.ImageDraweeView;
import com.tallatia.tallatia.mystuff.data.ImageInfo;

import com.facebook.drawee.backends.pipeline.Fresco;

import com.facebook.drawee.generic.GenericDraweeHierarchy;

import ui.imageview.ItemImageView;

import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.facebook.imagepipeline.request.ImageRequest;

import util.AppUtils;

/**
 * Drawee view for gallery items.
 * <p>
 * Portrait and square images are treated as the same type.
 */
public class GalleryDraweeView extends ItemImageView {

  /**
   * Zero until the constructor reads the grid card corner radius resource.
   */
  public int cornerRadius = 0;

  public GalleryDraweeView(Context context, AttributeSet attrs) {
    super(context, attrs);

    cornerRadius = getResources().getDimensionPixelOffset(R.dimen.grid_view_card_corner_radius);
  }

  @Override
  public final void bindImageInfo(@NonNull ImageInfo imageInfo) {
    setImageInfo(imageInfo);
  }

  @Override
  public final void setLoadingState(boolean showPlaceholder) {

    final ImageInfo imageInfo = this.imageInfo;
    if (imageInfo != null) {

      // square/portrait images are loaded through a new controller
      if (AppUtils.isLessOrEqual(getImageWidth(), getImageHeight())) {

        // A blank URL is normalized before it is handed to createImageLoader.
        String imageURL = getImageURL();
        if (AppUtils.isBlank(imageURL)) {
          imageURL = "";
        }

        ((GenericDraweeHierarchy) getHierarchy()).setPlaceholderImage(null);
        // A null loader means no controller is set, so the view keeps whatever it showed before.
        ImageRequestBuilder loader = ImageDraweeView.createImageLoader(imageURL);
        if (loader != null) {

          ImageRequest request = loader.build();
          PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder();
          builder.setImageRequest(request);
          // Passing the old controller lets Fresco reuse it instead of allocating a new one.
          // Keeping the image on failure stops a failed load from blanking the cell.
          builder.setOldController(getController());
          builder.setRetainImageOnFailure(true);
          builder.setCallerContext(this);

          setController(builder.build());
        }
      } else {

        // landscape images load the thumb
        loadThumb(getImageURL());
      }
    }

  }

  /**
   * 1. find the size using image ratio,
   * 2. resize the drawee view
   */
  @Override
  public final void showPlaceholder() {

    final ImageInfo imageInfo = this.imageInfo;
    if (imageInfo == null) return;

    final int imageWidth = getImageWidth();
    final int imageHeight = getImageHeight();

    // With an unknown size the view becomes a full square cell with all corners rounded.
    if (imageWidth <= 0 || imageHeight <= 0) {

      // use default rounded corner radius
      roundingParams.setCornersRadii(cornerRadius, cornerRadius, cornerRadius, cornerRadius);
      ((GenericDraweeHierarchy) getHierarchy()).setRoundingParams(roundingParams);

      getLayoutParams().height = getLayoutParams().width = itemWidth;
      return;
    }

    int itemHeight;
    int itemWidth;

    // Portrait or square images scale their height by scaleFactor and derive the width; landscape
    // images scale their width and derive the height. For example, a height of 400 with a
    // scaleFactor of 1.5 gives 600.
    if (AppUtils.isLessOrEqual(imageWidth, imageHeight)) {

      itemHeight = (int) (imageHeight * scaleFactor);
      itemWidth = (int) AppUtils.computeScaledHeight(itemHeight, imageWidth, imageHeight);

    } else {

      itemWidth = (int) (imageWidth * scaleFactor);
      itemHeight = (int) AppUtils.computeScaledWidth(itemWidth, imageWidth, imageHeight);
    }

    // images greater than the container are first resized by width,
    // then capped if the height is still higher than the container
    if (itemWidth > this.itemWidth || itemHeight > this.itemWidth) {

      // pick maximum possible width
      itemWidth = this.itemWidth;
      itemHeight = (int) AppUtils.computeScaledWidth(this.itemWidth, imageWidth, imageHeight);

      if (itemHeight > this.itemWidth) {

        // on landscape mode if height is still exceeding resize based on height
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
          itemHeight = this.itemWidth;
          itemWidth = (int) AppUtils.computeScaledHeight(itemHeight, imageWidth, imageHeight);
        } else {
          itemHeight = this.itemWidth;
        }
      }

    }

    // The computed sizes only choose the branch, since both branches size the view from the cell
    // side. An image smaller than the cell gets square corners and a height shortened by twice the
    // menu height plus padding. For example, a 300 cell with a menu of 24 and padding of 8 gives
    // 300 − 64 = 236.
    if (itemWidth < this.itemWidth || itemHeight < this.itemWidth) {
      // no rounded corners
      roundingParams.setCornersRadii(0, 0, 0, 0);
      ((GenericDraweeHierarchy) getHierarchy()).setRoundingParams(roundingParams);

      getLayoutParams().width = this.itemWidth;
      final int padding = getResources().getDimensionPixelOffset(R.dimen.grid_view_three_dot_menu_padding);
      final int menuHeight = getResources().getDimensionPixelOffset(R.dimen.grid_view_three_dot_menu_height) + padding;
      getLayoutParams().height = this.itemWidth - (menuHeight) * 2;

    } else {

      // use default rounded corner radius
      roundingParams.setCornersRadii(cornerRadius, cornerRadius, cornerRadius, cornerRadius);
      ((GenericDraweeHierarchy) getHierarchy()).setRoundingParams(roundingParams);
      // An image that reaches the cell on both axes fills it exactly and keeps the rounded
      // corners.
      getLayoutParams().height = getLayoutParams().width = this.itemWidth;

    }

  }

  @Override
  public final void hidePlaceholder() {

    if (imageInfo == null) return;

    roundingParams.setCornersRadii(0, 0, 0, 0);
    ((GenericDraweeHierarchy) getHierarchy()).setRoundingParams(roundingParams);

    // The local itemWidth is not yet declared at this point, so this reads the cell width field.
    // The result is the height limit after subtracting the spacing resource.
    final int height = itemWidth - getResources().getDimensionPixelOffset(R.dimen.item_card_youtube_image_top_bottom_spacing);
    int itemHeight;
    int itemWidth;

    final int imageWidth = getImageWidth();
    final int imageHeight = getImageHeight();
    // The image height is scaled by scaleFactor, capped at the limit, and then the matching width
    // is derived.
    itemHeight = (int) (imageHeight * scaleFactor);
    itemHeight = Math.min(itemHeight, height);
    itemWidth = (int) (AppUtils.computeScaledHeight(itemHeight, imageWidth, imageHeight));

    // When the cell is wider than the derived width, the height is recomputed from that width and
    // the final width is derived again from the height. Otherwise the derived pair is used as it
    // is.
    if (this.itemWidth > itemWidth) {

      itemHeight = Math.min(itemHeight, (int) AppUtils.computeScaledWidth(itemWidth, imageWidth, imageHeight));

      getLayoutParams().height = itemHeight;
      getLayoutParams().width = (int) AppUtils.computeScaledHeight(itemHeight, imageWidth, imageHeight);

    } else {

      getLayoutParams().width = itemWidth;
      getLayoutParams().height = itemHeight;
    }

  }

  @Override
  public final void bindPosition(int position) {
  }

}
