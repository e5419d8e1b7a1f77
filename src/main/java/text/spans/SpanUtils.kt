/*
 * Helpers that turn Compose text units and colors into Android spans on a SpannableString, each
 * attached with exclusive-exclusive flags.
 */
package text.spans

import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import kotlin.math.roundToInt

internal fun textUnitToPx(
    fontSize: TextUnit,
    fontScale: Float,
    density: Density
): Float {
    return when (fontSize.type) {
        TextUnitType.Sp -> with(density) { fontSize.toPx() }
        // Em is scaled by fontScale rather than density, so 1.5em with fontScale 16 gives 24. Any
        // other type gives NaN.
        TextUnitType.Em -> fontSize.value * fontScale
        else -> Float.NaN
    }
}

internal fun SpannableString.setColor(
    color: Color,
    start: Int,
    end: Int
) {
    // An unspecified color adds no span, so the inherited color stays.
    if (color != Color.Unspecified) {
        setSpan(
            ForegroundColorSpan(color.toArgb()),
            start,
            end
        )
    }
}

internal fun SpannableString.setFontSize(
    fontSize: TextUnit,
    density: Density,
    start: Int,
    end: Int
) {
    // Sp becomes rounded absolute pixels and em becomes a relative multiplier. Other types add
    // nothing.
    when (fontSize.type) {
        TextUnitType.Sp -> setSpan(
            AbsoluteSizeSpan(with(density) { fontSize.toPx() }.roundToInt(), false),
            start,
            end
        )
        TextUnitType.Em -> setSpan(
            RelativeSizeSpan(fontSize.value),
            start, end
        )
    }
}

internal fun Spannable.setSpan(span: Any, start: Int, end: Int) {
    // Exclusive-exclusive means text inserted at either edge does not take the span.
    this.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
}
