/*
 * Binds a search screen to a SearchViewModel. Only a full rebind touches the views: it wires two
 * click callbacks and anchors the search field's drop-down to the toolbar. The search click fills
 * the view model's advancedSearchParams from its current folder, query and organization list, then
 * fires advancedSearchEvent. The other click fires clearSearchEvent.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageButton
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import callback.ClickCallback
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.presentation.features.search.searchmystuff.SearchViewModel
import com.tallatia.tallatia.app.presentation.features.usersearch.UserSearchViewGroup
import com.tallatia.tallatia.common.customviews.TallatiaFontTextView
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.chip.ChipGroup
import com.google.android.material.tabs.TabLayout
import search.SearchCriteria

class SearchMyStuffFragmentBindingImpl private constructor(bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>) : SearchMyStuffBinding(bindingComponent, root, bindings[2] as TallatiaFontTextView, bindings[7] as RelativeLayout, bindings[11] as TallatiaFontTextView, bindings[8] as ChipGroup, bindings[4] as MaterialToolbar, bindings[10] as RecyclerView, bindings[9] as TabLayout, bindings[5] as AppCompatImageButton, bindings[3] as AppCompatImageButton, bindings[1] as UserSearchViewGroup), ClickCallback.Listener {
    constructor(root: View, bindingComponent: DataBindingComponent?) : this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, searchViewIds))

    // Dirty bits: 0x1 view model, 0x4 full rebind.
    private var dirtyFlags: Long = -1

    /** Bound views under the names this class reads them by. */
    private val userSearchField: UserSearchViewGroup
        get() = userSearch
    private val clearSearchCallback: ClickCallback
    private val searchCallback: ClickCallback
    /**
     * Marks 0x1, but executeBindings tests only 0x4, so a view-model change alone updates no view;
     * onClick reads viewModel when the click arrives.
     */
    override fun setViewModel(viewModel: SearchViewModel?) {
        this.viewModel = viewModel
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x1L
        }
        notifyPropertyChanged(56)
        super.requestRebind()
    }

    override fun executeBindings() {
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0L
        }
        // The anchor is the toolbar, which searchViewIds maps to slot 4 of this layout.
        if (dirtyFlags and 0x4L != 0L) {
            this.titleText.setOnClickListener(searchCallback)
            this.buttonTwo.setOnClickListener(clearSearchCallback)
            userSearchField.editText.setDropDownAnchor(R.id.fragment_search_my_stuff_toolbar)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return if (dirtyFlags != 0L) {
                true
            } else false
        }
    }

    override fun setHandler() {
        setPresenter()
    }

    override fun setPresenter() {}
    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x4L
        }
        super.requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    /**
     * Source 1 comes from titleText and source 2 from buttonTwo, as wired in init.
     */
    override fun onClick(view: View?, sourceId: Int) {
        when (sourceId) {
            1 -> {
                val vm = viewModel
                if (vm != null) {
                    // Both reset events are sent with false before the search parameters are
                    // built.
                    vm.resetFiltersEvent.setValue(false)
                    vm.clearResultsEvent.setValue(false)
                    // The params are made once and then reused, and folderToken is set only at
                    // creation, so a later folder change does not update it here.
                    if (vm.advancedSearchParams == null) {
                        val newParams = SearchCriteria()
                        vm.advancedSearchParams = newParams
                        val folder = vm.currentFolder
                        if (folder != null) {
                            newParams.folderToken = folder.getToken()
                        }
                    }
                    val params = vm.advancedSearchParams!!
                    params.query = vm.searchQuery
                    val currentFolder = vm.currentFolder
                    // With no current folder, showAll is true and organizationToken below is null.
                    // It also becomes true when no move is in progress and the folder is
                    // inaccessible. The folder must also be none of the home, shared or
                    // organization folders, and neither it nor an ancestor may be trashed.
                    var inAllFolders = currentFolder == null
                    if (vm.moveConfig == null && currentFolder != null && !currentFolder.isAccessible(vm.getSpecialFoldersInfo()) && !vm.getSpecialFoldersInfo().isHomeFolder(vm.currentFolder) && !vm.getSpecialFoldersInfo().isSharedFolder(vm.currentFolder) && !vm.getSpecialFoldersInfo().isOrganizationFolder(vm.currentFolder)) {
                        val folder = vm.currentFolder
                        if (folder != null && !folder.isTrashedOrInAncestor(vm.getSpecialFoldersInfo())) {
                            inAllFolders = true
                        }
                    }
                    params.showAll = inAllFolders
                    val orgFolder = vm.currentFolder
                    params.organizationToken = if (orgFolder != null) orgFolder.getOrganizationToken() else null
                    // Only ever set to true here, so reused params keep true from an earlier
                    // search even if the list is later empty.
                    if (vm.organizationsListHelper.getOrganizations().organizationInfoList.isNotEmpty()) {
                        params.organizationFilter = true
                    }
                    // Fired last, so its observer reads params that are already fully filled.
                    vm.advancedSearchEvent.setValue(null)
                }
                return
            }
            2 -> {
                val vm1 = viewModel
                if (vm1 != null) {
                    vm1.clearSearchEvent.setValue(null)
                }
                return
            }
        }
    }

    companion object {
        /**
         * Maps views without expressions to slots 4 to 11; mapBindings is told there are 12 slots.
         */
        val searchViewIds = SparseIntArray()

        init {
            searchViewIds.put(R.id.fragment_search_my_stuff_toolbar, 4)
            searchViewIds.put(R.id.hash_tag, 5)
            searchViewIds.put(R.id.divider, 6)
            searchViewIds.put(R.id.fragment_search_chip_group_holder_layout, 7)
            searchViewIds.put(R.id.fragment_search_my_stuff_search_filters_chip_group, 8)
            searchViewIds.put(R.id.fragment_search_tab_layout, 9)
            searchViewIds.put(R.id.fragment_search_recycler_view, 10)
            searchViewIds.put(R.id.fragment_search_my_stuff_no_results_found_text, 11)
        }
    }

    /**
     * Clears layout tags and tags the root with this binding. It builds the callbacks with IDs 1
     * and 2 before invalidateAll schedules the first full pass.
     */
    init {
        this.titleText.setTag(null)
        (bindings[0] as RelativeLayout).tag = null
        this.buttonTwo.setTag(null)
        this.userSearchField.setTag(null)
        root.setTag(R.id.dataBinding, this)
        clearSearchCallback = ClickCallback(this, 2)
        searchCallback = ClickCallback(this, 1)
        invalidateAll()
    }
}
