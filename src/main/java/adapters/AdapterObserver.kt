package adapters

import androidx.lifecycle.Observer
import androidx.paging.PagedList
import androidx.paging.PagedListAdapter
import com.tallatia.tallatia.app.data.models.FeedItem

/**
 * Hands each new page list of the feed to the list's adapter, which diffs it against the shown
 * one. kind is the call site's id (10: GalleNexFragment.attachAdapter).
 */
class AdapterObserver(val kind: Int, val adapter: PagedListAdapter<FeedItem, *>) : Observer<PagedList<FeedItem>> {

    override fun onChanged(value: PagedList<FeedItem>) {
        adapter.submitList(value)
    }
}
