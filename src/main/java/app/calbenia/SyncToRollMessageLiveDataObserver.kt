package app.calbenia

import androidx.lifecycle.Observer
import util.AppUtils

/**
 * Opens the url SyncToRollFragment's messageLiveData carries in the browser; the kind 5 branch of
 * the merged LiveDataDispatcher.
 */
class SyncToRollMessageLiveDataObserver(private val fragment: SyncToRollFragment) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        val url = value as String?
        AppUtils.openUrlInBrowser(url, fragment.requireActivity())
    }
}
