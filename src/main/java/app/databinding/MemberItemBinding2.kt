/*
 * Binds one team member row. Setters store a member item, a view model and a status listener, and
 * each marks a dirty bit and requests a rebind. executeBindings then reads those bits and puts the
 * avatar, handle, display name and check box state into the views. The check box's visibility and
 * checked state follow the view model's selection mode and its selected members. A tap on the row
 * goes to the status listener, and a check change adds the member to, or removes it from, the view
 * model's selected members before selectionChanged is set.
 */
package app.databinding

import adapters.BindingAdapters
import adapters.BindingAdapters2
import android.util.SparseIntArray
import android.view.View
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import callback.CheckedCallback
import callback.ClickListener
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.presentation.features.teams.details.ui.TeamDetailsViewModel
import com.tallatia.tallatia.common.customviews.imageview.ImageDraweeView
import com.tallatia.tallatia.mystuff.data.Member
import app.teamdetails.MemberItem
import app.checkboxlisteners.CheckBoxChangeListener

/**
 * Slots 0, 1 and 2 of the mapped view array become the root layout, check box and avatar that the
 * base class holds; slots 3 and 4 are the two text views taken in init.
 */
class MemberItemBinding2 private constructor(
    view: View, bindingComponent: DataBindingComponent?, bindings: Array<Any?>
) : TeamMemberItemBinding(
    bindingComponent,
    view,
    bindings[2] as ImageDraweeView,
    bindings[1] as AppCompatCheckBox,
    bindings[0] as ConstraintLayout
), ClickListener.Listener, CheckedCallback.Listener {
    /**
     * Dirty bits are 0x1 status, 0x2 view model, 0x4 member item and 0x8 full invalidation; they
     * are guarded by synchronized(this) and cleared when executeBindings takes its snapshot.
     */
    var mDirtyFlags: Long = -1
    val mNameText: AppCompatTextView
    val mSubtitleText: AppCompatTextView

    /** The clickable row layout, under the name this class reads it by. */
    private val memberLayout: ConstraintLayout
        get() = rootLayout

    // callbacks
    val mCallback1: ClickListener
    val mCallback2: CheckedCallback

    /**
     * Collects six view slots from the layout; sViewsWithIds adds the name guide line as slot 5,
     * which this class does not read.
     */
    constructor(view: View, bindingComponent: DataBindingComponent?) : this(
        view,
        bindingComponent,
        ViewDataBinding.mapBindings(bindingComponent, view, 6, null, sViewsWithIds)
    )

    init {
        avatarImage.setTag(null)
        selectCheckBox.setTag(null)
        mNameText = bindings[3] as AppCompatTextView
        mNameText.setTag(null)
        mSubtitleText = bindings[4] as AppCompatTextView
        mSubtitleText.setTag(null)
        memberLayout.setTag(null)
        view.setTag(R.id.dataBinding, this)
        mCallback1 = ClickListener(this, 1)
        mCallback2 = CheckedCallback(this, 2)
        // Sets only the 0x8 bit, replacing the initial -1; 0x8 lies inside both the 0xE and 0xC
        // masks, so the first pass runs every branch of executeBindings.
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x8
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return if (mDirtyFlags != 0L) {
                true
            } else false
        }
    }

    override fun setMemberItem(memberItem: MemberItem?) {
        this.memberItem = memberItem
        synchronized(this) {
            // Bit 0x4 falls in both the 0xE and 0xC masks, so a new member item refreshes the
            // texts, the avatar and the check box but does not reattach listeners.
            mDirtyFlags = mDirtyFlags or 0x4
        }
        notifyPropertyChanged(51)
        requestRebind()
    }

    override fun setStatus(status: CheckBoxChangeListener?) {
        this.status = status
        synchronized(this) {
            // Bit 0x1 is outside every mask in executeBindings; status is read only when the row
            // is clicked, so changing it updates no view.
            mDirtyFlags = mDirtyFlags or 0x1
        }
        notifyPropertyChanged(55)
        requestRebind()
    }

    override fun setViewModel(viewModel: TeamDetailsViewModel?) {
        this.viewModel = viewModel
        synchronized(this) {
            // Bit 0x2 is only in the 0xE mask, so a new view model refreshes the check box's
            // checked state and visibility while the texts and avatar stay as they are.
            mDirtyFlags = mDirtyFlags or 0x2
        }
        notifyPropertyChanged(56)
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, fieldId: Int, obj: Any?): Boolean {
        return false
    }

    /**
     * Ignores callbackId and the source view, and does nothing until both status and member item
     * are set.
     */
    override fun onClick(sourceView: View?, callbackId: Int) {
        // localize variables for thread safety
        val status: CheckBoxChangeListener? = status
        val memberItem: MemberItem? = memberItem
        if (status != null && memberItem != null) {
            status.onCheckBoxChanged(selectCheckBox, memberItem.member)
        }
    }

    /**
     * Reads the check box's own isChecked and visibility rather than the checked argument, so the
     * view's state at call time decides.
     */
    override fun onCheckedChanged(callbackId: Int, checked: Boolean) {
        // localize variables for thread safety
        val viewModel: TeamDetailsViewModel? = viewModel
        val memberItem: MemberItem? = memberItem
        if (viewModel != null && memberItem != null) {
            val selectCheckBox: AppCompatCheckBox? = selectCheckBox
            if (selectCheckBox != null) {
                val selectCheckBoxIsChecked: Boolean = selectCheckBox.isChecked
                val selectCheckBoxIsVisible = selectCheckBox.getVisibility() == View.VISIBLE
                val member: Member = memberItem.member
                // only a visible check box changes the selection
                if (selectCheckBoxIsVisible) {
                    val viewModelSelectedMembers = viewModel.selectedMembers
                    if (selectCheckBoxIsChecked) {
                        viewModelSelectedMembers.add(member)
                    } else {
                        viewModelSelectedMembers.remove(member)
                    }
                }
                // Set whenever view model, item and box are present, even when the box is hidden
                // and the selection was left unchanged.
                viewModel.selectionChanged.setValue(null)
            }
        }
    }

    protected override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            // Snapshot and clear happen under the lock; a setter that runs during this pass sets
            // its bit anew and causes another pass.
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        // localize variables for thread safety
        val viewModel: TeamDetailsViewModel? = viewModel
        val memberItem: MemberItem? = memberItem
        // 0xE covers view model, member item and full invalidation, which is everything the check
        // box depends on; the status bit 0x1 is excluded.
        val selectionDirtyFlags = dirtyFlags and 0xEL
        // memberItem != null && !viewModel.selectionMode ? View.GONE : View.VISIBLE
        var selectCheckBoxVisibility = View.VISIBLE
        // viewModel.selectedMembers.contains(memberItem.member)
        var memberSelected = false
        // member.safeHandle
        var memberSafeHandle: String? = null
        // member.avatarUrlOrDefault
        var memberAvatarUrlOrDefault: String? = null
        // member.displayName
        var memberDisplayName: String? = null
        if (selectionDirtyFlags != 0L) {
            val viewModelSelectionMode: Boolean = viewModel?.selectionMode ?: false
            val memberItemMember: Member? = memberItem?.member
            // For example, a member whose view model is outside selection mode, or is null, gives
            // GONE; with no member item the box stays VISIBLE.
            selectCheckBoxVisibility =
                if (memberItem != null && !viewModelSelectionMode) View.GONE else View.VISIBLE
            if (viewModel != null) {
                memberSelected =
                    memberItemMember != null && viewModel.selectedMembers.contains(memberItemMember)
            }
            // Member fields are read only when the member item changed or everything is invalid;
            // otherwise they stay null but are not applied, because the same 0xC test guards the
            // writes below.
            if (dirtyFlags and 0xCL != 0L && memberItemMember != null) {
                memberSafeHandle = memberItemMember.safeHandle
                memberAvatarUrlOrDefault = memberItemMember.avatarUrlOrDefault
                memberDisplayName = memberItemMember.displayName
            }
        }
        if (dirtyFlags and 0xCL != 0L) {
            ImageDraweeView.setImageOrDefault(avatarImage, memberAvatarUrlOrDefault, null, false)
            BindingAdapters2.setTextIfChanged(mNameText, memberSafeHandle)
            BindingAdapters2.setTextIfChanged(mSubtitleText, memberDisplayName)
        }
        if (selectionDirtyFlags != 0L) {
            BindingAdapters.setChecked(selectCheckBox, memberSelected)
            selectCheckBox.setVisibility(selectCheckBoxVisibility)
        }
        // Listeners are attached once per full invalidation, not on each data change.
        if (dirtyFlags and 0x8L != 0L) {
            BindingAdapters.setOnCheckedChangeListener(selectCheckBox, mCallback2, null)
            memberLayout.setOnClickListener(mCallback1)
        }
    }

    companion object {
        /**
         * Maps the guide line's id to slot 5 of the array filled by mapBindings.
         */
        val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.name_guide_line, 5)
        }
    }
}
