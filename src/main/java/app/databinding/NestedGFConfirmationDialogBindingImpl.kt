/*
 * Binds a nested group-folder confirmation dialog to a NestedGFConfirmationViewModel and a
 * NestedFolderConfirmationItem, and holds the binding of an included options layout as a child.
 * executeBindings builds a header from the folder name and a parent-folder label, and hands both
 * to the child. It then runs the child's bindings in the same pass. The one positive-button click
 * notifies the view model's folderRepo and fires dismissEvent.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import callback.ClickCallback
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.presentation.features.mystuff.groupfolder.settings.NestedGFConfirmationViewModel
import app.nestedfolder.NestedFolderConfirmationItem
import util.AppUtils

class NestedGFConfirmationDialogBindingImpl private constructor(bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>) : NestedGFConfirmationBinding(bindingComponent, root, bindings[1] as AppCompatTextView, bindings[2] as SortOptionsBinding2?, bindings[6] as AppCompatTextView), ClickCallback.Listener {
    constructor(root: View, bindingComponent: DataBindingComponent?) : this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includedLayouts, viewIdsMap))

    // Dirty bits: 0x1 included options layout, 0x2 view model, 0x4 presenter, 0x8 full rebind.
    private var dirtyFlags: Long = -1
    private val positiveClickCallback: ClickCallback
    override fun setPresenter(presenter: NestedFolderConfirmationItem?) {
        this.presenter = presenter
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x4L
        }
        notifyPropertyChanged(51)
        super.requestRebind()
    }

    override fun setViewModel(viewModel: NestedGFConfirmationViewModel?) {
        this.viewModel = viewModel
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x2L
        }
        notifyPropertyChanged(56)
        super.requestRebind()
    }

    override fun executeBindings() {
        var locationText: String? = null
        var gfName: String? = null
        var secondaryLocationText: String? = null
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0L
        }
        val vm = viewModel
        // The invite flag is read on every pass but only picks between the two header strings. A
        // view-model change alone (0x2) recomputes locationText but not the parent label.
        val vmIsInviteWorkflow = if (vm != null) vm.isInviteWorkflow else false
        val presenter = presenter
        if (dirtyFlags and 0xeL != 0L) {
            if (presenter != null) {
                gfName = presenter.folderName
                if (vmIsInviteWorkflow) {
                    locationText = presenter.context.getString(R.string.label_nested_gf_confirmation_header_2_invite_workflow, gfName)
                } else {
                    locationText = presenter.context.getString(R.string.label_nested_gf_confirmation_header_2, gfName)
                }
            }
            if (dirtyFlags and 0xcL != 0L) {
                if (presenter != null) {
                    val currentFolder = presenter.currentFolder
                    if (currentFolder != null) {
                        val parentFolder = currentFolder.getParentFolder()
                        if (parentFolder != null) {
                            secondaryLocationText = parentFolder.getName()
                        }
                    }
                    // Falls back to the containing-folder label when the current folder is null,
                    // has no parent, or the parent's name is blank.
                    secondaryLocationText = if (AppUtils.isBlank(secondaryLocationText)) presenter.context.getString(R.string.label_containing_folder) else secondaryLocationText!!
                }
            }
        }
        if (dirtyFlags and 0x8L != 0L) {
            titleText.setOnClickListener(positiveClickCallback)
            // Runs only on a full rebind, so the child's checked state is reset once, not on each
            // presenter change.
            sortOptionLayout.setChecked(false)
        }
        if (dirtyFlags and 0xeL != 0L) {
            sortOptionLayout.setSelectedValue(locationText)
        }
        if (dirtyFlags and 0xcL != 0L) {
            sortOptionLayout.setSortLabel(secondaryLocationText)
            sortOptionLayout.setSortOption(presenter)
        }
        // Runs after the child's variables are set, so the child binds them in this pass rather
        // than on its own later rebind.
        ViewDataBinding.executeBindingsOn(sortOptionLayout)
    }

    /**
     * The included layout keeps its own dirty state, so its pending work counts too.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
        }
        if (sortOptionLayout.hasPendingBindings()) {
            return true
        }
        return false
    }

    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x8L
        }
        sortOptionLayout.invalidateAll()
        super.requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        // Local field 0 is the included options layout.
        when (localFieldId) {
            0 -> {
                return onChangeSortOptionLayout(`object` as SortOptionsBinding2?, fieldId)
            }
        }
        return false
    }

    /**
     * Field 0 of the child marks 0x1 and returns true, so a rebind is requested. 0x1 is in none of
     * the value masks, so that pass only reaches executeBindingsOn for the child.
     */
    private fun onChangeSortOptionLayout(during: SortOptionsBinding2?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x1L
                }
                return true
            }
        }
        return false
    }

    /**
     * Ignores sourceId because only one callback exists. The repo is notified before dismissEvent
     * fires. With no view model or folderRepo nothing happens, not even the dismiss event.
     */
    override fun onClick(view: View?, sourceId: Int) {
        val vm = viewModel
        if (vm != null) {
            val repo = vm.folderRepo
            if (repo != null) {
                repo.onConfirmDismissed()
                vm.dismissEvent.setValue(null)
            }
        }
    }

    companion object {
        private val includedLayouts = ViewDataBinding.IncludedLayouts(7)
        val viewIdsMap = SparseIntArray()

        init {
            // The root (slot 0) includes nested_gf_options, whose binding lands in slot 2 and
            // reaches the base class as the options layout.
            includedLayouts.setIncludes(0, arrayOf("nested_gf_options"), intArrayOf(2), intArrayOf(R.layout.nested_gf_options))
            viewIdsMap.put(R.id.title, 3)
            viewIdsMap.put(R.id.title_divider, 4)
            viewIdsMap.put(R.id.content_divider, 5)
            viewIdsMap.put(R.id.positive_button, 6)
        }
    }

    init {
        (bindings[0] as ConstraintLayout).tag = null
        titleText.setTag(null)
        val sortOptionLayout: ViewDataBinding? = sortOptionLayout
        // Registering the child routes its changes to onFieldChange with local field ID 0.
        if (sortOptionLayout != null) {
            setContainedBinding(sortOptionLayout)
        }
        root.setTag(R.id.dataBinding, this)
        positiveClickCallback = ClickCallback(this, 1)
        invalidateAll()
    }
}
