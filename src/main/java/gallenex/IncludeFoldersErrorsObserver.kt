package gallenex

import androidx.lifecycle.Observer
import api.errors.ErrorResponse

/**
 * Shows IncludeFoldersFragment's view model errors; the kind 6 branch of the merged
 * LiveDataDispatcher.
 */
class IncludeFoldersErrorsObserver(private val fragment: IncludeFoldersFragment) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        fragment.showError(value as ErrorResponse)
    }
}
