package app.view.text

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.widget.TextView
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.appcompat.content.res.AppCompatResources
import com.skydoves.balloon.vectortext.VectorTextViewParams

fun TextView.applyTextViewParams(vectorTextViewParams: VectorTextViewParams) {
    // A direct pixel value wins over its dimension resource; r is the last fallback for both width
    // and height.
    val width = vectorTextViewParams.iconWidth
        ?: vectorTextViewParams.widthRes?.toInt()?.let(context.resources::getDimensionPixelSize)
        ?: vectorTextViewParams.squareSizeRes?.toInt()?.let(context.resources::getDimensionPixelSize)
    val height = vectorTextViewParams.iconHeight
        ?: vectorTextViewParams.heightRes?.toInt()?.let(context.resources::getDimensionPixelSize)
        ?: vectorTextViewParams.squareSizeRes?.toInt()?.let(context.resources::getDimensionPixelSize)

    // A ready drawable is preferred over a resource id; without either, this side stays empty.
    val vectorStart = (
        vectorTextViewParams.drawableStart
            ?: vectorTextViewParams.drawableStartRes?.toInt()?.let { AppCompatResources.getDrawable(context, it) }
        )?.let {
        // Every side is sized to the same height and width and receives the same o.
        resizeDrawable(it, context, height, width).apply {
            tintDrawable(this, vectorTextViewParams.tintColor)
        }
    }
    val vectorEnd = (
        vectorTextViewParams.drawableEnd
            ?: vectorTextViewParams.drawableEndRes?.toInt()?.let { AppCompatResources.getDrawable(context, it) }
        )?.let {
        resizeDrawable(it, context, height, width).apply {
            tintDrawable(this, vectorTextViewParams.tintColor)
        }
    }
    val vectorTop = (
        vectorTextViewParams.drawableBottom
            ?: vectorTextViewParams.drawableBottomRes?.toInt()?.let { AppCompatResources.getDrawable(context, it) }
        )?.let {
        resizeDrawable(it, context, height, width).apply {
            tintDrawable(this, vectorTextViewParams.tintColor)
        }
    }
    val vectorBottom = (
        vectorTextViewParams.drawableTop
            ?: vectorTextViewParams.drawableTopRes?.toInt()?.let { AppCompatResources.getDrawable(context, it) }
        )?.let {
        resizeDrawable(it, context, height, width).apply {
            tintDrawable(this, vectorTextViewParams.tintColor)
        }
    }

    // When i is set, the start and end drawables swap places.
    if (vectorTextViewParams.isRtlLayout) {
        setCompoundDrawablesWithIntrinsicBounds(
            vectorEnd,
            vectorBottom,
            vectorStart,
            vectorTop,
        )
    } else {
        setCompoundDrawablesWithIntrinsicBounds(
            vectorStart,
            vectorBottom,
            vectorEnd,
            vectorTop,
        )
    }

    // The direct padding value takes precedence; resource n is read only when k is null.
    vectorTextViewParams.compoundDrawablePadding?.let {
        compoundDrawablePadding = it.toInt()
    } ?: vectorTextViewParams.compoundDrawablePaddingRes?.toInt()?.let {
        compoundDrawablePadding = context.resources.getDimensionPixelSize(it)
    }

    // Assigned even when null, which clears any earlier description.
    contentDescription = vectorTextViewParams.contentDescription
}

/**
 * The drawable drawn at the given size, or the drawable itself while either size is unknown.
 */
private fun resizeDrawable(drawable: Drawable, context: Context, height: Int?, width: Int?): Drawable {
    if (height == null || width == null) return drawable
    return BitmapDrawable(context.resources, drawable.toBitmap(width, height))
}

/**
 * Tints the drawable in place when a color is given.
 */
private fun tintDrawable(drawable: Drawable, color: Int?) {
    if (color != null) {
        DrawableCompat.setTint(drawable.mutate(), color)
    }
}
