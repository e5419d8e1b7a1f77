/*
 * Search box view that inflates the user_search layout and reports what the user types to an
 * ActionCallback. Text changes are debounced by 200 ms. Each value that gets through sends the
 * token at the cursor, with the enableUserSearch and shouldLoadOtherContacts flags, to listener.
 * The text subscription lives in searchDisposable: it starts on attach when either flag is true,
 * is disposed on detach, and is started or dropped by updateSearchState as the flags change.
 */
package com.tallatia.tallatia.app.presentation.features.usersearch

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.presentation.features.contacttokenizer.ui.ContactInputEditText
import app.items.IndexedFunctionConsumer
import databinding.UserSearchBinding
import app.ui.util.currentTokenAtCursor
import app.list.callbacks.ActionCallback
import java.util.concurrent.TimeUnit
import com.jakewharton.rxbinding3.widget.textChanges
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.observers.LambdaObserver

class UserSearchViewGroup : FrameLayout {

    /**
     * The only constructor needs an AttributeSet, so the view is created from XML layouts.
     */
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)

    companion object {
        private const val DEFAULT_STATE = 0
    }

    private var searchDisposable: CompositeDisposable? = null

    var listener: ActionCallback? = null
    var editText: ContactInputEditText
    var enableUserSearch: Boolean = true
    var shouldLoadOtherContacts: Boolean = true

    val binding: UserSearchBinding

    init {

        LayoutInflater.from(context).inflate(R.layout.user_search, this)

        val progress: ProgressBar? = findViewById(R.id.progress)
        val searchInputText: ContactInputEditText? = findViewById(R.id.search_input_text)

        // Progress is checked first, so when both views are missing the exception names only
        // progress.
        if (progress == null || searchInputText == null) {
            val missingId = when {
                progress == null -> {
                    R.id.progress
                }
                searchInputText == null -> {
                    R.id.search_input_text
                }

                else -> {
                    DEFAULT_STATE
                }
            }
            val missingViewName = resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $missingViewName")
        }

        // Both views are non-null past the check, so they can be passed where non-null values are
        // required.
        binding = UserSearchBinding(this, progress, searchInputText)


        editText = binding.searchInputText
        enableUserSearch = true
        shouldLoadOtherContacts = true
    }


    fun subscribeToSearch() {
        // Disposing the old composite first keeps a single text subscription when attach and
        // updateSearchState both subscribe.
        searchDisposable?.dispose()
        // Every change restarts the 200 ms timer, so typing "alex" quickly yields one callback
        // after the last key instead of four.
        searchDisposable = CompositeDisposable().also { disposable ->
            val observable = binding.searchInputText.textChanges()
                .debounce(200L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())

            val observerAdapter = observable.subscribe { text -> onNext(text) }
            disposable.add(observerAdapter)
        }
    }

    /**
     * The emitted text is ignored; the token is read from editText at the cursor, and editText is
     * the same view as binding.searchInputText.
     */
    private fun onNext(charSequence: CharSequence) {
        val token = currentTokenAtCursor(editText)
        listener?.onActionSelected(token, enableUserSearch, shouldLoadOtherContacts)
    }

    fun updateSearchState(enableSearch: Boolean) {
        enableUserSearch = enableSearch
        // Listening continues while either flag is true: updateSearchState(false) with
        // shouldLoadOtherContacts still true resubscribes, and the listener then receives
        // enableUserSearch as false.
        if (!enableUserSearch && !shouldLoadOtherContacts) {
            searchDisposable?.dispose()
            searchDisposable = null
        } else {
            subscribeToSearch()
        }
    }


    fun setContentVisible(visible: Boolean) {
        if (visible) {
            binding.root.visibility = View.VISIBLE
        } else {
            binding.root.visibility = View.GONE
        }

    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (enableUserSearch || shouldLoadOtherContacts) {
            subscribeToSearch()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The disposed composite stays in the field; the next subscribeToSearch disposes it again
        // and replaces it.
        searchDisposable?.dispose()
    }

    /** Shows the progress bar while a user search runs. */
    fun showLoading(show: Boolean) {
        binding.progress.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun setHintText(hint: String) {
        binding.searchInputText.hint = hint
    }
}
