/*
 * Tile image view with two looks. showPlaceholder keeps the top rounding and removes the top
 * margin; hidePlaceholder squares every corner and applies the resource top margin.
 * setLoadingState picks the load call: the thumbnail when a placeholder is wanted, otherwise a
 * square or landscape load chosen by the image's proportions, or a sized load at item width when
 * the dimensions are unknown. setItemWidth stores the width and also caps the view at it.
 */
package com.tallatia.tallatia.app.presentation.features.mystuff.folderview.ui.itemimages;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.mystuff.data.ImageInfo;

import com.facebook.drawee.generic.GenericDraweeHierarchy;

import ui.imageview.ItemImageView;


import util.AppUtils;

public class EqualHeightTileDraweeView extends ItemImageView {

  public static final int DEFAULT_TOP_MARGIN =  0;

  public EqualHeightTileDraweeView(Context context, AttributeSet attrs) {
    super(context, attrs);

    final int cornerRadius = getResources().getDimensionPixelOffset(R.dimen.list_item_card_background_corner_radius);
    final float scale = getResources().getDisplayMetrics().density;


  }

  @Override
  public final void bindPosition(int position) {
    setBackgroundResource(position);
  }

  @Override
  public final void setLoadingState(boolean showPlaceholder) {

    final ImageInfo imageInfo = this.imageInfo;
    if (imageInfo == null) return;

    // The generic placeholder drawable is installed before the thumbnail load starts, so it shows
    // until the image arrives.
    if (showPlaceholder) {
      ((GenericDraweeHierarchy) getHierarchy()).setPlaceholderImage(R.drawable.placeholder_generic);

      loadThumb(getImageURL());
    } else {
      if (getImageWidth() > 0 && getImageHeight() > 0) {
        // Width at most height selects the square load: 300×300 and 300×400 load as square,
        // 400×300 as landscape.
        if (AppUtils.isLessOrEqual(getImageWidth(), getImageHeight())) {
          loadSquare(getImageURL());
        } else {
          loadLandscape(getImageURL());
        }
      } else {
        // A missing dimension falls back to a load sized to the item width, with 0 passed for the
        // height.
        loadSized(getImageURL(), itemWidth, 0);
      }
    }
  }

  /**
   * Keeps only the top corners rounded and clears the top margin.
   */
  @Override
  public final void showPlaceholder() {

    // The top-left and top-right radii are kept, so whatever top rounding is already set survives.
    if (roundingParams != null && roundingParams.getCornersRadii() != null) {
      // Indices 0 and 2 of the eight-value radii array are the horizontal radii of the top-left
      // and top-right corners.
      roundingParams.setCornersRadii(roundingParams.getCornersRadii()[0], roundingParams.getCornersRadii()[2], 0, 0);
      ((GenericDraweeHierarchy) getHierarchy()).setRoundingParams(roundingParams);
    }

    setTopMargin(0);

  }

  @Override
  public final void hidePlaceholder() {

    // The top margin from the resource pushes the squared-off image down from the top of the card.
    final int topMargin = getResources().getDimensionPixelOffset(R.dimen.list_item_youtube_card_top_margin);
    setTopMargin(topMargin);

    // All four radii are zeroed, so this look has no rounding.
    roundingParams.setCornersRadii(0,0,0,0);
    ((GenericDraweeHierarchy) getHierarchy()).setRoundingParams(roundingParams);

  }

  @Override
  public final void bindImageInfo(@NonNull ImageInfo imageInfo) {
    setImageInfo(imageInfo);
  }

  public final void setTopMargin(final int margin) {

    // Only FrameLayout and ConstraintLayout parameters are handled; with any other parent the
    // margin stays as it was. setLayoutParams is called again so the new margin is applied.
    if (getLayoutParams() instanceof FrameLayout.LayoutParams) {
      FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) getLayoutParams();
      layoutParams.setMargins(layoutParams.leftMargin, margin, layoutParams.rightMargin, layoutParams.bottomMargin);
      setLayoutParams(layoutParams);
    } else if (getLayoutParams() instanceof ConstraintLayout.LayoutParams) {
      ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) getLayoutParams();
      layoutParams.setMargins(layoutParams.leftMargin, margin, layoutParams.rightMargin, layoutParams.bottomMargin);
      setLayoutParams(layoutParams);
    }

  }

  public int getItemWidth() {
    return itemWidth;
  }

  @Override
  public void setItemWidth(int itemWidth) {
    this.itemWidth = itemWidth;
    // The width is kept for later sizing, and the view is also capped to it through setMaxWidth.
    setMaxWidth(itemWidth);
  }

}
