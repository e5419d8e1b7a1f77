package com.tallatia.tallatia.app.presentation.features.search.searchmystuff.ui

import android.content.Context
import android.util.AttributeSet
import com.tallatia.tallatia.app.presentation.features.ui.TallatiaFontHighlightTextView

/**
 * Adds no behavior to TallatiaFontHighlightTextView; declared open so it can be subclassed.
 */
open class SearchCommentHighlightTextView(context: Context, attrs: AttributeSet?) : TallatiaFontHighlightTextView(context, attrs) {
}
