/*
 * Image view for list rows. If the item has a non-blank thumbnail URL, setLoadingState loads it
 * and applies the item background, and showPlaceholder makes the view fill its parent. Without
 * one, showPlaceholder shrinks the view to a fixed square drawable size. hidePlaceholder instead
 * shows a bundled icon at icon dimensions on a black background.
 */
package com.tallatia.tallatia.app.presentation.features.mystuff.folderview.ui.itemimages;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.mystuff.data.ImageInfo;

import ui.imageview.ItemImageView;


import util.AppUtils;

/**
 * Drawee view for list view items.
 */
public class ListDraweeView extends ItemImageView {

  public static final int DEFAULT_ICON_SIZE = 0;

  public ListDraweeView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public final void bindImageInfo(@NonNull ImageInfo imageInfo) {
    setImageInfo(imageInfo);
  }

  @Override
  public final void setLoadingState(boolean showPlaceholder) {

    final ImageInfo imageInfo = this.imageInfo;
    // Null info or a blank thumbnail URL skips the load, leaving the view's current content in
    // place.
    if (imageInfo != null && AppUtils.isNotBlank(imageInfo.getThumbUrl())) {
      loadThumb(imageInfo.getThumbUrl());
      AppUtils.setItemBackground(this, this.imageInfo);
    }

  }

  @Override
  public final void hidePlaceholder() {

    // The view is pointed at a drawable resource through a res-scheme URI whose path is the
    // resource id.
    setImageURI(new Uri.Builder().scheme("res").path(String.valueOf(R.drawable.youtube_icon_size_24)).build());

    // The cast requires a ConstraintLayout parent; any other layout parameters throw
    // ClassCastException.
    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) getLayoutParams();
    layoutParams.width = getResources().getDimensionPixelOffset(
      R.dimen.item_preview_youtube_icon_width
    );
    layoutParams.height = getResources().getDimensionPixelOffset(
      R.dimen.item_preview_youtube_icon_height
    );
    setLayoutParams(layoutParams);

    // The black background fills the space around the small icon.
    setBackgroundColor(Color.BLACK);
  }

  @Override
  public final void showPlaceholder() {

    final ImageInfo imageInfo = this.imageInfo;
    if (imageInfo != null && AppUtils.isNotBlank(imageInfo.getThumbUrl())) {

      final ViewGroup.LayoutParams layoutParams = getLayoutParams();
      // A thumbnail fills the parent.
      getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
      // layoutParams is the same object that getLayoutParams returns, so both writes land on one
      // set of parameters.
      layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;

    } else {

      // Without a thumbnail, the view becomes a square whose side comes from the list drawable
      // size resource; this cast also needs ConstraintLayout parameters.
      ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) getLayoutParams();
      layoutParams.width = getResources().getDimensionPixelOffset(
        R.dimen.list_view_item_image_drawable_size
      );
      layoutParams.height = getResources().getDimensionPixelOffset(
        R.dimen.list_view_item_image_drawable_size
      );
      setLayoutParams(layoutParams);
    }
  }

  @Override
  public final void bindPosition(int position) {
    // ignore position
  }

}
