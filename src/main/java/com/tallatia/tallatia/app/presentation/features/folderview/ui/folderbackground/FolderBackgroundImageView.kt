package com.tallatia.tallatia.app.presentation.features.folderview.ui.folderbackground

import app.ui.actions.MenuActions
import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.widget.RelativeLayout
import com.tallatia.tallatia.R
import com.tallatia.tallatia.common.customviews.imageview.ImageDraweeView

/**
 * Switches the background image between a portrait strip, a landscape band and full screen by
 * rewriting its RelativeLayout params.
 */
class FolderBackgroundImageView @JvmOverloads constructor(
  context: Context,
  set: AttributeSet?
) : ImageDraweeView(
  context, set
), MenuActions {
  lateinit var metrics: DisplayMetrics

  override fun onRetry() {
    // Assumes the parent is a RelativeLayout; addRule accumulates, so earlier alignment rules stay
    // set across calls.
    layoutParams.height = metrics.heightPixels
    layoutParams.width = resources.getDimensionPixelSize(R.dimen.my_stuff_folder_view_image_portrait_width)
    (layoutParams as RelativeLayout.LayoutParams).addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
    adjustViewBounds = true
    scaleType = ScaleType.CENTER_CROP

    // Reassigning the params asks for a new layout; changing fields alone does not.
    setLayoutParams(layoutParams) // set layout parameters
  }

  override fun onDismiss() {
    layoutParams.width = metrics.widthPixels
    layoutParams.height = resources.getDimensionPixelSize(R.dimen.my_stuff_folder_view_image_landscape_height)

    (layoutParams as RelativeLayout.LayoutParams).addRule(RelativeLayout.ALIGN_PARENT_TOP)
    adjustViewBounds = true
    scaleType = ScaleType.CENTER_CROP

    setLayoutParams(layoutParams) // set layout parameters
  }

  override fun onConfirm() {
    layoutParams.width = metrics.widthPixels
    layoutParams.height = metrics.heightPixels
    adjustViewBounds = false
    scaleType = ScaleType.CENTER_CROP

    setLayoutParams(layoutParams) // set layout parameters
  }

  override fun onCancel() {
    layoutParams.width = metrics.widthPixels
    layoutParams.height = metrics.heightPixels
    adjustViewBounds = false
    scaleType = ScaleType.CENTER_CROP

    setLayoutParams(layoutParams) // set layout parameters
  }

  public override fun onFinishInflate() {
    super.onFinishInflate()
    // Uses the system display metrics, which are the full screen size regardless of this window's
    // size.
    metrics = Resources.getSystem().displayMetrics
  }

  // The four layouts under the names the folder view binding uses: a wide band across the top in
  // portrait, full screen for a tall portrait or a wide landscape image, a side strip for a tall
  // image in landscape.
  fun applyPortraitWideLayout() = onDismiss()

  fun applyPortraitTallLayout() = onConfirm()

  fun applyLandscapeWideLayout() = onCancel()

  fun applyLandscapeTallLayout() = onRetry()

  /** Shows the folder's background image from its URL. */
  fun loadBackground(source: String?) = loadImage(source)
}
