package app.util

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.core.widget.ImageViewCompat
import app.ui.util.ColorResolver
import logging.Logger2

/**
 * The binding classes' setters for margins, height, tints and images.
 */
object ViewHelper {

    @JvmStatic
    fun setTopMargin(view: View, margin: Int) {
        val params = view.layoutParams as ViewGroup.MarginLayoutParams
        params.topMargin = margin
        view.layoutParams = params
    }

    @JvmStatic
    fun setBottomMargin(view: View, margin: Int) {
        val params = view.layoutParams as ViewGroup.MarginLayoutParams
        params.bottomMargin = margin
        view.layoutParams = params
    }

    @JvmStatic
    fun setLeftMargin(view: View, margin: Float) {
        val params = view.layoutParams as ViewGroup.MarginLayoutParams
        params.leftMargin = Math.round(margin)
        view.layoutParams = params
    }

    @JvmStatic
    fun setEndMargin(view: View, margin: Int) {
        val params = view.layoutParams as ViewGroup.MarginLayoutParams
        params.marginEnd = margin
        view.layoutParams = params
    }

    @JvmStatic
    fun setHeight(view: View, height: Int) {
        val params = view.layoutParams
        params.height = height
        view.layoutParams = params
    }

    /** A dimension in whole pixels. */
    @JvmStatic
    fun resolveDimension(context: Context, @DimenRes dimenRes: Int): Int =
        ColorResolver.resolveDimension(context, dimenRes)

    /** Tints the image with [color]; 0 removes the tint. */
    @JvmStatic
    fun setImageTint(view: ImageView, color: Int) {
        ImageViewCompat.setImageTintList(view, if (color == 0) null else ColorStateList.valueOf(color))
    }

    @JvmStatic
    fun applyTint(view: ImageView, color: Int) {
        setImageTint(view, color)
    }

    @JvmStatic
    fun applyTextColor(view: TextView, color: Int) {
        view.setTextColor(color)
    }

    /** The card style is the background drawable of the card; 0 removes the background. */
    @JvmStatic
    fun applyCardStyle(view: View, @DrawableRes style: Int) {
        view.setBackgroundResource(style)
    }

    /** Sets the image (0 clears it); a resource that can't be found is logged and skipped. */
    @JvmStatic
    fun setImageResourceLogged(view: ImageView, @DrawableRes resId: Int) {
        try {
            view.setImageResource(resId)
        } catch (e: Resources.NotFoundException) {
            Logger2.logException(e)
        }
    }
}
