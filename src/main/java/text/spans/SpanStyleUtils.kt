/*
 * Tells whether a span style sets any font family, style or weight; synthesis alone does not
 * count.
 */
package text.spans

import androidx.compose.ui.text.SpanStyle

internal fun SpanStyle.hasFontStyle() = fontFamily != null || fontStyle != null || fontWeight != null
