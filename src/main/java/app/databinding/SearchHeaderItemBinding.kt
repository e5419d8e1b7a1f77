/*
 * Binds a search results header row. The item supplies the "view more results" title, and the view
 * model receives the chosen result type when the row is clicked. setItem and setViewModel store
 * their value and mark a dirty bit. executeBindings rewrites the title on an item or full change
 * and installs the click listener only on a full rebind. A click reads both values at click time
 * and, if both are set, posts a result type mapped from the header kind.
 */
package app.databinding

import adapters.BindingAdapters
import android.view.View
import android.widget.RelativeLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.tallatia.tallatia.R
import app.imageload.CommentHeaderItem
import com.tallatia.tallatia.app.presentation.features.search.searchmystuff.SearchViewModel
import com.tallatia.tallatia.app.presentation.features.search.searchmystuff.data.HeaderViewType as CommentHeader
import com.tallatia.tallatia.app.search.SearchResultType
import com.tallatia.tallatia.common.customviews.TallatiaFontTextView
import callback.ClickListener

class SearchHeaderItemBinding : SearchBinding, ClickListener.ClickHandler {

    /**
     * Stays -1 until invalidateAll in the constructor sets it to 0x4. Bit 0x1 marks the view
     * model, 0x2 the item and 0x4 a full rebind.
     */
    var dirtyFlags: Long = -1

    /**
     * Built in the constructor with this binding as its handler and the number 1; it is set on the
     * root layout during a full bind.
     */
    val itemClickListener: ClickListener

    /** The root layout and its title, under the generated names this class reads them by. */
    private val mboundView0: RelativeLayout
        get() = container
    private val mboundView1: TallatiaFontTextView
        get() = titleView

    @JvmOverloads
    constructor(
        view: View,
        bindingComponent: DataBindingComponent?
    ) : this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, null, null))
    private constructor(
        bindingComponent: DataBindingComponent?,
        root: View?,
        bindings: Array<Any?>
    ) : super(bindingComponent, root, bindings[0] as RelativeLayout?, bindings[1] as TallatiaFontTextView?) {
        mboundView0.setTag(null)
        mboundView1.setTag(null)

        root!!.setTag(R.id.dataBinding, this)
        // Created before invalidateAll, so the first bind has a listener to install.
        itemClickListener = ClickListener(this, 1)
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x4L
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    override fun onFieldChange(localFieldId: Int, fieldId: Int, value: Any?): Boolean {
        return false
    }

    override fun setItem(item: CommentHeaderItem?) {
        this.item = item
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x2L
        }
        notifyPropertyChanged(51)
        super.requestRebind()
    }

    /**
     * Bit 0x1 lies outside every mask executeBindings tests, so a new view model changes no view;
     * it matters only when onClick reads it.
     */
    override fun setViewModel(viewModel: SearchViewModel?) {
        this.viewModel = viewModel
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x1L
        }
        notifyPropertyChanged(56)
        super.requestRebind()
    }

    /**
     * The position argument is ignored; nothing happens unless both a view model and an item are
     * set.
     */
    override fun onClick(v: View?, position: Int) {
        val vm = viewModel
        val item = item
        if (vm != null && item != null) {
            var type: SearchResultType? = null
            // Headers outside these six kinds leave the type null, and null is still posted to
            // recentsLiveData.
            when (item.header) {
                CommentHeader.HEADER_TOP_HITS_FOLDERS,
                CommentHeader.HEADER_TOP_RECENTS_FOLDERS -> type = SearchResultType.FOLDERS
                CommentHeader.HEADER_TOP_HITS_ITEMS,
                CommentHeader.HEADER_TOP_RECENTS_ITEMS -> type = SearchResultType.ITEMS
                CommentHeader.HEADER_TOP_HITS_COMMENTS -> type = SearchResultType.COMMENTS
                CommentHeader.HEADER_TOP_HITS_ROLLS -> type = SearchResultType.ROLLS
                else -> {}
            }
            vm.recentsLiveData.setValue(type)
        }
    }

    override fun executeBindings() {
        var dirtyFlags: Long = 0
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }
        val item = this.item
        var itemTitle: String? = null
        // Mask 0x6 covers item (0x2) and full rebind (0x4). For example, setItem sets 0x2, so the
        // title is recomputed with the item's count but the listener is not reinstalled.
        if (dirtyFlags and 0x6L != 0L && item != null) {
            itemTitle = item.context.resources.getString(R.string.label_view_more_results, item.count)
        }
        // Only a full rebind sets the listener, that is, the bind after construction or a later
        // invalidateAll.
        if (dirtyFlags and 0x4L != 0L) {
            // Click Listeners
            this.mboundView0.setOnClickListener(itemClickListener)
        }
        if (dirtyFlags and 0x6L != 0L) {
            BindingAdapters.setText(this.mboundView1, itemTitle)
        }

    }
}
