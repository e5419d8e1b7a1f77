/*
 * Paints a folder's background into an image view, either as a solid color from the folder's RGB
 * values or as a linear gradient, with a dark shade layered on top when the dark theme is on. The
 * MenuActions callbacks, also reachable through the four layout aliases, fetch gradient colors
 * from the folder and pass them to applyBackground. onConfirm and onCancel ask getGradientColors
 * with true, while onRetry and onDismiss ask with the negation of shouldShowFolderBg. uiStyle and
 * specialFoldersInfo are filled in onFinishInflate, so the callbacks must not run before inflation
 * finishes.
 */
package com.tallatia.tallatia.app.presentation.features.folderview.ui.folderbackground

import app.ui.actions.MenuActions
import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import app.ui.util.ColorResolver
import com.tallatia.tallatia.Tallatia
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.data.models.SpecialFoldersInfo
import com.tallatia.tallatia.app.data.models.UiStyle
import com.tallatia.tallatia.mystuff.data.Folder2
import app.di.AppComponent
import util.AppUtils

class FolderBackgroundGradientImageView @JvmOverloads constructor(
  context: Context,
  set: AttributeSet?
) :
  AppCompatImageView(context, set),
  MenuActions {
  /**
   * While this is null, every callback and applyBackground do nothing.
   */
  var folder: Folder2? = null
  var shouldShowFolderBg = false
  lateinit var uiStyle: UiStyle
  lateinit var specialFoldersInfo: SpecialFoldersInfo
  /**
   * The flag is negated here: with shouldShowFolderBg true, the folder is asked for
   * getGradientColors(false).
   */
  override fun onRetry() {
    folder?.let {
      val colors = it.getGradientColors(!shouldShowFolderBg)
      applyBackground(colors)
    }
  }

  override fun onDismiss() {
    folder?.let {
      val colors = it.getGradientColors(!shouldShowFolderBg)
      applyBackground(colors)
    }
  }

  override fun onConfirm() {
    folder?.let {
      val colors = it.getGradientColors(true)
      applyBackground(colors)
    }
  }

  override fun onCancel() {
    folder?.let {
      val colors = it.getGradientColors(true)
      applyBackground(colors)
    }
  }

  fun applyBackground(colors: IntArray) {
    val folder = folder ?: return
    if (uiStyle.isDarkThemeEnabled(context)) {
      // Index 0 is the base and index 1 the shade; LayerDrawable draws in array order, so the
      // shade lands on top.
      val drawables = arrayOfNulls<Drawable>(2)
      if (folder.isColorDisplay || folder.isHybridDisplay) {
        val solidBgColors = folder.bgColorRgb
        if (solidBgColors.isNotEmpty()) {
          // The RGB list needs at least three entries; for example, [30, 60, 90] gives the opaque
          // color 0xFF1E3C5A.
          val color = Color.rgb(solidBgColors[0], solidBgColors[1], solidBgColors[2])
          drawables[0] = ColorDrawable(color)

          // dark-shade overlay on top of color
          val shadeColor = ColorResolver.getColor(context, R.color.jet_black_15_alpha)
          drawables[1] = ColorDrawable(shadeColor)
          setImageDrawable(LayerDrawable(drawables))
        }
      } else {
        // Create GradientDrawable for gradient colors
        drawables[0] = createGradientDrawable(colors)

        // dark-shade overlay on top of color
        val shadeColor = ColorResolver.getColor(context, R.color.jet_black_15_alpha)
        drawables[1] = ColorDrawable(shadeColor)
        setImageDrawable(LayerDrawable(drawables))
      }
    } else {
      val bgDrawable: Drawable?
      if (folder.isColorDisplay || folder.isHybridDisplay) {
        val colorBg = folder.bgColorRgb
        if (colorBg.isNotEmpty()) {
          val rgbValues = folder.bgColorRgb
          val color = Color.rgb(rgbValues[0], rgbValues[1], rgbValues[2])
          bgDrawable = ColorDrawable(color)
        } else bgDrawable = createGradientDrawable(colors)
      } else bgDrawable = createGradientDrawable(colors)

      setImageDrawable(bgDrawable)
    }
  }

  fun createGradientDrawable(colors: IntArray): GradientDrawable {
    // Portrait draws the gradient bottom to top, and landscape replaces it with a new
    // left-to-right drawable built from the same colors.
    var gradientDrawable = GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, colors)
    gradientDrawable.cornerRadius = AppUtils.dpToPx(5f).toFloat()
    if (resources.configuration
        .orientation == Configuration.ORIENTATION_LANDSCAPE
    ) gradientDrawable =
      GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors)
    gradientDrawable.useLevel = false
    gradientDrawable.gradientType = GradientDrawable.LINEAR_GRADIENT
    return gradientDrawable
  }

  public override fun onFinishInflate() {
    super.onFinishInflate()
    val tallatia = context.applicationContext as Tallatia
    val component = tallatia.component as AppComponent.ScreenComponent
    // The object from userProvider serves as the UiStyle whose dark-theme check applyBackground
    // reads on every call.
    uiStyle = component.appComponent.userProvider.get()
    specialFoldersInfo = component.specialFoldersInfoProvider.get()
  }

  // The four layouts under the names the folder view binding uses: a wide band across the top in
  // portrait, full screen for a tall portrait or a wide landscape image, a side strip for a tall
  // image in landscape.
  fun applyPortraitWideLayout() = onDismiss()

  fun applyPortraitTallLayout() = onConfirm()

  fun applyLandscapeWideLayout() = onCancel()

  fun applyLandscapeTallLayout() = onRetry()
}
