/*
 * Shows the suggestions tab's icon, label and progress bar in one of three states: discover-more,
 * empty, or a suggestion count. Children are looked up in onFinishInflate, and the state methods
 * use null-safe calls, so before that they change nothing. requestLayout reapplies the current
 * state on every layout request. The count and view type survive recreation through SavedState,
 * but discover-more mode does not, so a restored view shows the count or the empty state. A
 * CompositeDisposable is created at inflate and on every attach, and disposed on detach.
 */
package com.tallatia.tallatia.app.presentation.features.suggestions.ui

import android.content.Context
import android.graphics.Rect
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.util.ViewBounds
import app.ui.util.resolveThemeDrawable
import com.tallatia.tallatia.R
import app.suggestions2.SuggestionsViewType
import io.reactivex.disposables.CompositeDisposable

class SuggestionsTabConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {
    var imageView: ImageView? = null

    var textView: TextView? = null

    var progressBar: ProgressBar? = null
    lateinit var compositeDisposable: CompositeDisposable
    var suggestionsViewType: SuggestionsViewType? = null
    /**
     * Zero selects the empty state in requestLayout and in restore.
     */
    private var suggestionCount = 0
    /**
     * Takes priority over the count in requestLayout; the two count setters clear it.
     */
    private var isDiscoverMoreMode = false

    /**
     * Returns the icon's bounds in window coordinates. imageView must already be found by
     * onFinishInflate, or the !! throws.
     */
    fun getRectForCallOut(): Rect {
        val rect = ViewBounds.getBoundsInWindow(imageView!!)
        return rect
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A new instance is needed because a disposed CompositeDisposable disposes anything added
        // to it later.
        compositeDisposable = CompositeDisposable()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (!compositeDisposable.isDisposed) {
            compositeDisposable.dispose()
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        imageView = findViewById<ImageView>(R.id.suggestions_tab_view)
        textView = findViewById<TextView>(R.id.suggestions_tab_text_view)
        progressBar = findViewById<ProgressBar>(R.id.suggestions_tab_progress_bar)

        // Created here as well, so it exists before the first attach.
        compositeDisposable = CompositeDisposable()
        // Takes the outline from the background drawable, for elevation shadows and clipping.
        outlineProvider = ViewOutlineProvider.BACKGROUND
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        // Expects the SavedState built by onSaveInstanceState; the super state must be restored
        // first.
        val savedState = state as SavedState
        super.onRestoreInstanceState(savedState.superState)
        suggestionCount = savedState.suggestionCount
        suggestionsViewType = savedState.suggestionsViewType
        // Example: a restored count of 3 shows the plural label for 3, while 0 shows the empty
        // state.
        if (suggestionCount > 0) {
            setContentAssistantText(suggestionCount)
        } else {
            showEmptyState()
        }
    }

    override fun onSaveInstanceState(): Parcelable {
        val savedState = SavedState(super.onSaveInstanceState())
        savedState.suggestionCount = suggestionCount
        savedState.suggestionsViewType = suggestionsViewType
        return savedState
    }

    /**
     * Sets the mode flag so that later requestLayout and showEmptyState calls keep the
     * discover-more label; the icon drawable is left as it is.
     */
    fun showDiscoverMoreState() {
        isDiscoverMoreMode = true
        progressBar?.setVisibility(View.INVISIBLE)
        imageView?.setVisibility(View.VISIBLE)
        textView?.setText(resources.getString(R.string.label_discover_more))
    }

    fun showEmptyState() {
        // In discover-more mode the label stays the same, but the icon still switches to the
        // no-suggestions drawable.
        if (isDiscoverMoreMode) {
            textView?.text = resources.getString(R.string.label_discover_more)
        } else {
            textView?.text = resources.getString(R.string.label_content_assistant_no_results)
        }
        imageView?.setImageDrawable(
            context.theme.resolveThemeDrawable(
                context,
                R.attr.discoverMoreTabNoSuggestionsDrawable
            )
        )
        progressBar?.visibility = View.INVISIBLE
        imageView?.visibility = View.VISIBLE
    }

    /**
     * This can run before onFinishInflate has found the children, so the reapply waits until both
     * views exist.
     */
    override fun requestLayout() {
        super.requestLayout()
        if (imageView == null || textView == null) {
            return
        }
        if (isDiscoverMoreMode) {
            showDiscoverMoreState()
        } else if (suggestionCount == 0) {
            showEmptyState()
        } else {
            setContentAssistantText(suggestionCount)
        }
    }

    /**
     * Leaves discover-more mode. The count both picks the plural form and fills the placeholder,
     * so 1 and 5 can get different wording.
     */
    fun setContentAssistantText(count: Int) {
        suggestionCount = count
        isDiscoverMoreMode = false
        textView?.text = resources.getQuantityString(R.plurals.label_content_assistant, count, count)
        imageView?.setImageDrawable(
            context.theme.resolveThemeDrawable(
                context,
                R.attr.discoverMoreTabHasSuggestionsDrawable
            )
        )
        progressBar?.visibility = View.INVISIBLE
        imageView?.visibility = View.VISIBLE
    }

    /**
     * Produces the same state as setContentAssistantText.
     */
    fun setHasSuggestions(count: Int) {
        suggestionCount = count
        isDiscoverMoreMode = false
        textView?.text = resources.getQuantityString(R.plurals.label_content_assistant, count, count)
        imageView?.setImageDrawable(
            context.theme.resolveThemeDrawable(
                context,
                R.attr.discoverMoreTabHasSuggestionsDrawable
            )
        )
        progressBar?.visibility = View.INVISIBLE
        imageView?.visibility = View.VISIBLE
    }

    /**
     * Parcels the count and the view type's ordinal after the super state.
     */
    class SavedState : BaseSavedState {
        var suggestionCount = 0
        var suggestionsViewType: SuggestionsViewType? = null

        constructor(parcelable: Parcelable?) : super(parcelable)
        constructor(parcel: Parcel) : super(parcel)

        override fun describeContents(): Int {
            return 0
        }

        /**
         * The order written here (super state, count, ordinal) is the order that createFromParcel
         * reads back.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeInt(suggestionCount)
            if (suggestionsViewType != null) {
                // Because the ordinal is stored, reordering the enum constants changes what a
                // saved value restores to.
                out.writeInt(suggestionsViewType!!.ordinal)
            } else {
                // -1 marks a missing type, so the reader always finds an int here
                out.writeInt(-1)
            }
        }

        class SavedStateCreator : Parcelable.Creator<SavedState?> {
            override fun createFromParcel(source: Parcel): SavedState {
                val savedState = SavedState(source)
                savedState.suggestionCount = source.readInt()
                val suggestionsViewType = source.readInt()
                // Example: -1 or any ordinal past the last constant fails this range check, so the
                // type stays null.
                if (suggestionsViewType >= 0 && suggestionsViewType <= SuggestionsViewType.values().size - 1) {
                    savedState.suggestionsViewType = SuggestionsViewType.values()[suggestionsViewType]
                }
                return savedState
            }

            override fun newArray(size: Int): Array<SavedState?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            /**
             * Makes CREATOR a static field on SavedState, where the Parcelable framework looks for
             * it.
             */
            @JvmField
            val CREATOR = SavedStateCreator()
        }
    }

    init {
        // Turns on onSaveInstanceState for this view; the framework saves a view's state only if
        // it has an id.
        isSaveEnabled = true
    }
}
