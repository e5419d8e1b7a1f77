/*
 * Builds a new MaterialTextView for title text each time it is called. The view is created without
 * an attribute set, so its look comes from these calls: the main text color, 16 bold text, and
 * line height and spacing values.
 */
package app.presentation.whatsnew

import android.content.Context
import android.graphics.Typeface
import androidx.core.content.ContextCompat
import com.tallatia.tallatia.R
import com.google.android.material.textview.MaterialTextView

internal object TitleTextFactory : (Context) -> MaterialTextView {
    override fun invoke(context: Context): MaterialTextView {
        return MaterialTextView(
            context,
            null
        ).apply {
            setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.text
                )
            )
            // setLineHeight takes raw pixels, so 24 does not scale with the user's font size.
            setLineHeight(24)
            // With no unit given, the size is in scaled pixels (sp), so 16 follows the user's font
            // scale.
            setTextSize(
                16f
            )
            setLineSpacing(
                5f,
                1f
            )
            // The current font family is kept.
            setTypeface(
                getTypeface(),
                Typeface.BOLD
            )
        }
    }
}
