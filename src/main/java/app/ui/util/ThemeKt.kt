/*
 * Resolves a theme attribute to its resource id, then loads that Drawable through ContextCompat
 * for the given context.
 */
package app.ui.util

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.util.TypedValue

fun Resources.Theme.resolveThemeDrawable(
    context : Context,
    dropDownSelector : Int
) : Drawable? {
    val currentDrawableTypedValue = TypedValue()
    // resolveRefs true follows attribute references to the final resource id.
    resolveAttribute(
        dropDownSelector, currentDrawableTypedValue, true
    )
    return context.getDrawableCompat(currentDrawableTypedValue.resourceId)
}

/** The drawable with the given id, styled for this context's theme. */
fun Context.getDrawableCompat(drawableRes: Int): Drawable? =
    androidx.core.content.ContextCompat.getDrawable(this, drawableRes)
