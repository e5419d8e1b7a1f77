/*
 * Shows an item's thumbnail at the full item width, with a height taken from the thumbnail's
 * proportions and only the top corners rounded. bindImageInfo stores the metadata. setLoadingState
 * loads the thumbnail and sets the aspect ratio, and showPlaceholder applies the rounding and the
 * size. Both do nothing until image info has been set.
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

public class EqualHeightRollDraweeView extends ItemImageView {

  public static final int DEFAULT_CORNER_RADIUS = 0;

  /**
   * Read in a field initializer, which runs after the superclass constructor, so the resources are
   * available. It is used for the two top corners only.
   */
  public final int cornerRadius = getResources().getDimensionPixelOffset(R.dimen.list_item_card_background_corner_radius);

  public EqualHeightRollDraweeView(Context context, AttributeSet attrs) {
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
      // A zero thumb height would make the division meaningless, so the ratio is then left unset.
      // For example, a 400×200 thumb gives 2.0.
      if (imageInfo.getThumbHeight() > 0) {
        setAspectRatio((float) imageInfo.getThumbWidth() / imageInfo.getThumbHeight());
      }
    }
  }

  @Override
  public final void hidePlaceholder() {

  }

  /**
   * 1. find equal height using image ratio,
   * 2. resize the drawee view
   */
  @Override
  public final void showPlaceholder() {

    final ImageInfo imageInfo = this.imageInfo;
    if (imageInfo == null) return;

    // The order is top-left, top-right, bottom-right, bottom-left, so the top edge is rounded and
    // the bottom stays square.
    roundingParams.setCornersRadii(cornerRadius, cornerRadius, DEFAULT_CORNER_RADIUS, DEFAULT_CORNER_RADIUS);
    ((GenericDraweeHierarchy) getHierarchy()).setRoundingParams(roundingParams);

    // An item width of zero leaves the layout size untouched. Otherwise the height comes from
    // AppUtils.computeScaledWidth, using the item width and the thumb's width and height.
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
