package com.tallatia.tallatia.app.presentation.features.checklist.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import kotlinx.coroutines.Job

/**
 * Holds the highlight job so the view holder can keep a handle on the coroutine that clears the
 * highlight.
 */
class ChecklistTaskBorder(context: Context?, attrs: AttributeSet?) : View(context!!, attrs) {
    var job: Job? = null
}
