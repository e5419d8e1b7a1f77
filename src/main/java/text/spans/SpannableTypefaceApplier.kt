/*
 * When called with a span style and a range, it resolves a Typeface through the supplied resolver
 * and attaches it to the wrapped spannable as a TypefaceSpan.
 */
package text.spans

import android.graphics.Typeface
import android.text.Spannable
import android.text.Spanned
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.android.style.TypefaceSpan
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight

class SpannableTypefaceApplier(
    private val spannable: Spannable,
    private val typefaceResolver: (FontFamily?, FontWeight, FontStyle, FontSynthesis) -> Typeface
) : (SpanStyle, Int, Int) -> Unit {
    override fun invoke(spanStyle: SpanStyle, start: Int, end: Int) {
        val fontFamily = spanStyle.fontFamily
        // Unset weight, style and synthesis fall back to fixed defaults. The family may stay null
        // and is passed to the resolver as is.
        val fontWeight = spanStyle.fontWeight ?: FontWeight.Normal
        val fontStyle = spanStyle.fontStyle ?: FontStyle(0)
        val fontSynthesis = spanStyle.fontSynthesis ?: FontSynthesis(1)
        val resolvedTypeface = typefaceResolver.invoke(fontFamily, fontWeight, fontStyle, fontSynthesis)

        // Exclusive-exclusive flags keep text inserted at the range edges unstyled.
        spannable.setSpan(
            TypefaceSpan(resolvedTypeface),
            start,
            end,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
}
