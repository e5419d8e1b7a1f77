/*
 * Tile image view that loads an item's thumbnail and sizes itself to the item width. Its height
 * follows the thumbnail's proportions, and only its top corners are rounded. bindImageInfo stores
 * the metadata that setLoadingState and showPlaceholder both read, and each of them does nothing
 * while no image info is set.
 */
package com.tallatia.tallatia.app.presentation.features.mystuff.folderview.ui.itemimages;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.mystuff.data.ImageInfo;

import com.facebook.drawee.generic.GenericDraweeHierarchy;

import ui.imageview.ItemImageView;

import util.AppUtils;

public class RollDraweeViewForTile extends ItemImageView {

  public static final int DEFAULT_CORNER_RADIUS = 0;

  /**
   * Read in a field initializer, which runs after the superclass constructor. The top-left and
   * top-right corners use this value; the bottom corners use DEFAULT_CORNER_RADIUS.
   */
  public final int cornerRadius = getResources().getDimensionPixelOffset(R.dimen.list_item_card_background_corner_radius);

  public RollDraweeViewForTile(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public final void bindImageInfo(@NonNull ImageInfo imageInfo) {
    setImageInfo(imageInfo);
  }

  @Override
  public final void setLoadingState(boolean showPlaceholder) {

    final ImageInfo imageInfo = this.imageInfo;
    if (imageInfo != null) {
      loadThumb(imageInfo.getThumbUrl());
      // A thumb height of zero is unknown and leaves the ratio unset.
      if (imageInfo.getThumbHeight() > 0) {
        // The float cast avoids integer division: a 300×200 thumb gives 1.5 rather than 1.
        setAspectRatio((float) imageInfo.getThumbWidth() / imageInfo.getThumbHeight());
      }
    }

  }

  @Override
  public final void hidePlaceholder() {

  }

  @Override
  public final void showPlaceholder() {

    final ImageInfo imageInfo = this.imageInfo;
    if (imageInfo == null) return;

    // In the radii order top-left, top-right, bottom-right, bottom-left, this rounds the top edge
    // and squares the bottom.
    roundingParams.setCornersRadii(cornerRadius, cornerRadius, DEFAULT_CORNER_RADIUS, DEFAULT_CORNER_RADIUS);
    ((GenericDraweeHierarchy) getHierarchy()).setRoundingParams(roundingParams);

    // Before a width has been set, itemWidth is 0 and the layout size is left alone. Afterwards
    // the height comes from AppUtils.computeScaledWidth applied to the thumbnail's dimensions.
    if (itemWidth > 0) {
      final int itemHeight = (int) AppUtils.computeScaledWidth(itemWidth, imageInfo.getThumbWidth(), imageInfo.getThumbHeight());
      getLayoutParams().width = itemWidth;
      getLayoutParams().height = itemHeight;
    }
  }

  @Override
  public final void bindPosition(int position) {
  }

}
