package com.tallatia.tallatia.app.presentation.features.checklist.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.tallatia.tallatia.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

/**
 * Holds the highlight job so the view holder can keep a handle on the coroutine that clears the
 * highlight.
 */
class ChecklistTaskBorder(context: Context?, attrs: AttributeSet?) : View(context!!, attrs) {
    var job: Job? = null

    /** Keeps the highlight color a moment, then puts the border back to its normal color. */
    suspend fun clearHighlight() {
        delay(HIGHLIGHT_MILLIS)
        setBackgroundColor(ContextCompat.getColor(context, R.color.borders))
        job = null
    }

    companion object {
        const val HIGHLIGHT_MILLIS = 1500L
    }
}
