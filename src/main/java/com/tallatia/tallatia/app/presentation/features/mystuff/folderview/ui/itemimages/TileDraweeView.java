/*
 * Tile image view that sizes itself from the image dimensions and widthRatio, then picks a
 * portrait or landscape load. The static bind fixes the call order: styling through
 * hidePlaceholder or showPlaceholder, then offline mode, then storing the image info and loading.
 * The styling sets the corner rounding and the top margin. The view's maximum width comes from two
 * fields together: the item width set by setItemWidth, which is lifted to Integer.MAX_VALUE while
 * setSingleColumn has put the tile in a single column.
 */
package com.tallatia.tallatia.app.presentation.features.mystuff.folderview.ui.itemimages;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.mystuff.data.ImageInfo;

import com.facebook.drawee.generic.GenericDraweeHierarchy;

import ui.imageview.ItemImageView;

import util.AppUtils;

/**
 * Drawee view for tile items.
 */
public class TileDraweeView extends ItemImageView {

  /**
   * The constructor adds the screen density to this value, so a density of 2.0 gives 2.65.
   */
  public double widthRatio = 0.65;

  public TileDraweeView(Context context, AttributeSet attrs) {
    super(context, attrs);

    final int cornerRadius = getResources().getDimensionPixelOffset(R.dimen.list_item_card_background_corner_radius);
    widthRatio += getResources().getDisplayMetrics().density;
  }

  @Override
  public final void bindImageInfo(@NonNull ImageInfo imageInfo) {
    setImageInfo(imageInfo);
  }

  @Override
  public final void bindPosition(int position) {
    setBackgroundResource(position);
  }

  public static void bind(@NonNull TileDraweeView drawee,
                          @Nullable ImageInfo imageInfo,
                          boolean showPlaceholder,
                          boolean offlineMode) {

    // A true showPlaceholder selects hidePlaceholder's styling (square corners and a top margin);
    // false selects showPlaceholder's styling.
    if (showPlaceholder) {
      drawee.hidePlaceholder();
    } else {
      drawee.showPlaceholder();
    }

    drawee.setOfflineMode(offlineMode);
    // With null info, the previously stored info stays and no load is started.
    if (imageInfo != null) {

      // store image metadata for later
      drawee.setImageInfo(imageInfo);

      // load the image when all metadata available
      drawee.setLoadingState(showPlaceholder);
    }
  }

  @Override
  public void setLoadingState(boolean showPlaceholder) {

    final ImageInfo imageInfo = this.imageInfo;
    if (imageInfo != null) {

      // This first height assumes the full item width; it is recomputed below if the tile is
      // narrowed.
      int itemHeight = (int) AppUtils.computeScaledWidth(itemWidth, getImageWidth(), getImageHeight());

      final int width = getImageWidth();
      // For example, a ratio of 2.65 and an image width of 100 give 265 + 100 = 365.
      final double resultWidth = widthRatio * width + width;

      if (itemHeight > 0 && width > 0) {
        // update drawee layout
        int layoutWidth = itemWidth;
        // The tile narrows only when both the image and its widened width are below the item
        // width. With an item width of 400, an image width of 100 gives 365; an image width of 150
        // gives 547.5, so the tile stays at 400.
        if (width < layoutWidth && resultWidth < layoutWidth) {
          layoutWidth = (int) resultWidth;
          itemHeight = (int) AppUtils.computeScaledWidth(layoutWidth, getImageWidth(), getImageHeight());
        }

        getLayoutParams().width = layoutWidth;
        // The height never exceeds the view's maximum height.
        getLayoutParams().height = Math.min(itemHeight, getMaxHeight());

        // Width at most height selects the portrait load; wider images load as landscape.
        if (AppUtils.isLessOrEqual(getImageWidth(), getImageHeight())) {
          loadPortrait(getImageURL());
        } else {
          loadLandscape(getImageURL());
        }

      } else {
        // A zero computed height or image width falls back to a load sized to the item width, with
        // 0 passed for the height.
        loadSized(getImageURL(), itemWidth, 0);
      }
    }
  }

  @Override
  public final void showPlaceholder() {

    // Indices 0 and 2 are the horizontal radii of the top-left and top-right corners, so the top
    // rounding already set is kept.
    if (roundingParams != null && roundingParams.getCornersRadii() != null) {
      // The top-left and top-right radii are kept, so whatever top rounding is already set survives.
      roundingParams.setCornersRadii(roundingParams.getCornersRadii()[0], roundingParams.getCornersRadii()[2], 0, 0);
      ((GenericDraweeHierarchy) getHierarchy()).setRoundingParams(roundingParams);
    }

    setTopMargin(0);

  }

  @Override
  public final void hidePlaceholder() {

    roundingParams.setCornersRadii(0,0,0,0);
    ((GenericDraweeHierarchy) getHierarchy()).setRoundingParams(roundingParams);
    // This look pairs square corners with the resource top margin; showPlaceholder sets the margin
    // back to 0.
    setTopMargin(getResources().getDimensionPixelOffset(R.dimen.list_item_youtube_card_top_margin));

  }

  public final void setTopMargin(final int margin) {

    // Only FrameLayout and ConstraintLayout parameters get the margin; any other parent leaves it
    // unchanged.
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

  /** Whether the tile is laid out alone in its row (one column of previews). */
  public boolean singleColumn;

  /**
   * One column of previews: the tile spans its row, so the item-width cap is lifted; back to
   * several columns the cap applies again.
   */
  public void setSingleColumn(boolean singleColumn) {
    this.singleColumn = singleColumn;
    setMaxWidth(singleColumn ? Integer.MAX_VALUE : itemWidth);
    // A new layout pass is requested so the changed maximum width takes effect.
    requestLayout();
  }

  public int getItemWidth() {
    return itemWidth;
  }

  @Override
  public void setItemWidth(int itemWidth) {
    this.itemWidth = itemWidth;
    // This also caps the view at the item width, unless it is in a single column.
    setMaxWidth(singleColumn ? Integer.MAX_VALUE : itemWidth);
  }

}
