/*
 * Shows a note's status text followed by how long ago its time was, and keeps that relative time
 * refreshed while a time is set.
 */
package com.tallatia.tallatia.app.presentation.features.note

import android.content.Context
import android.util.AttributeSet
import com.tallatia.tallatia.R
import com.tallatia.tallatia.common.customviews.TallatiaTimerTextView
import util.AppUtils

class NoteTimerTextView : TallatiaTimerTextView {
    var prependEdited: String = ""

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Without a prefix, only the relative time is shown.
     */
    override fun updateText(time: String) {
        if (AppUtils.isNotBlank(prependEdited)) {
            updateTextWithPrepend(time)
        } else {
            text = AppUtils.formatRelativeTime(resources, time, false)
        }
    }

    /**
     * The header line of the note screen: the status text and, when given, the time it refers to.
     */
    fun setTexts(text: String, updatedAt: String?) {
        setPrependAndUpdatedAt(text, updatedAt.orEmpty())
    }

    /**
     * A blank time disposes the refresh timer, so an earlier time stops being redrawn over the new
     * prefix.
     */
    fun setPrependAndUpdatedAt(prepend: String, updatedAt: String) {
        prependEdited = prepend
        this.updateTextWithPrepend(updatedAt)

        if (AppUtils.isNotBlank(updatedAt)) {
            this.scheduleRefresh(updatedAt)
        } else {
            timerObserver?.dispose()
        }
    }

    /**
     * Both values give "prefix relativeTime", a prefix alone gives just the prefix, and no prefix
     * gives empty text even when a time is present.
     */
    fun updateTextWithPrepend(time: String?) {
        var text: String? = ""
        if (AppUtils.isNotBlank(time) && AppUtils.isNotBlank(prependEdited)) {
            var relativeTime = AppUtils.formatRelativeTime(getResources(), time!!, false)

            // A relative time that equals the plain date gets the "last saved on" label
            val formattedStandardDate = AppUtils.formatDate(time, false)
            // When the relative form falls back to the plain date, the last-saved label goes in
            // front of it.
            if (relativeTime == formattedStandardDate) {
                relativeTime = this.resources.getString(R.string.note_last_saved_on_label) + relativeTime
            }

            text = prependEdited + " " + relativeTime
        } else if (AppUtils.isNotBlank(prependEdited)) {
            text = prependEdited
        }
        setText(text)
    }
}
