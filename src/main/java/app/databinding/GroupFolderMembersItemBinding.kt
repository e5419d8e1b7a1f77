/*
 * Binds one row of a group folder member list. A RowContext supplies the team shown (avatar, name,
 * member count) and a member whose title, together with the team's role, decides whether the role
 * icon is usable. A GroupFolderMembersViewModel supplies selection mode and selectability. The row
 * embeds an editing_permission binding, passes it the tab selection, member selection and view
 * model, and runs that child's bindings at the end of every pass. Setters mark dirty bits and
 * request a rebind, executeBindings applies each group of views only when one of its bits is set,
 * and clicks are routed by callback id.
 */
package app.databinding

import adapters.BindingAdapters
import adapters.BindingAdapters2
import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.groupfolder.MemberCheckListener
import app.groupfolder.viewmodel.RowContext
import app.permissions.PermissionChangeListener
import app.permissions.PermissionChecker
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.presentation.features.mystuff.groupfolder.GroupFolderMembersViewModel
import com.tallatia.tallatia.common.customviews.imageview.ImageDraweeView
import callback.CheckedCallback
import callback.ClickCallback
import app.util.RolePermissions
import kotlin.jvm.internal.Intrinsics

class GroupFolderMembersItemBinding private constructor(
    bindingComponent: DataBindingComponent?,
    view: View,
    boundViews: Array<Any?>
) : GroupFolderMembersBinding6(
    bindingComponent,
    view,
    boundViews[2] as ImageDraweeView,
    boundViews[6] as GroupPermissionBinding,
    boundViews[5] as AppCompatImageView,
    boundViews[1] as AppCompatCheckBox,
    boundViews[0] as ConstraintLayout,
    boundViews[3] as AppCompatTextView,
    boundViews[4] as AppCompatTextView
), CheckedCallback.CheckedCallbackListener, ClickCallback.ClickListener {

    /**
     * mapBindings uses sIncludes to map 7 slots. Slot 6 is the included editing_permission
     * binding, which is passed as the second view argument.
     */
    constructor(view: View, bindingComponent: DataBindingComponent?) : this(
        bindingComponent,
        view,
        ViewDataBinding.mapBindings(bindingComponent, view, 7, sIncludes, null)
    )

    // Dirty bits: 1 editing permission, 2 tab selection, 4 search item state,
    // 8 member selection, 16 view model, 32 row item, 64 everything
    var mDirtyFlags: Long = -1

    /**
     * Callback ids: 2 is handled by onCheckedChanged, and 3 and 1 by the matching branches of
     * onClick.
     */
    val mCheckedChangeListener: CheckedCallback = CheckedCallback(this, 2)
    val mSelectListener: ClickCallback = ClickCallback(this, 3)
    val mRemoveListener: ClickCallback = ClickCallback(this, 1)

    companion object {
        @JvmField
        val sIncludes: ViewDataBinding.IncludedLayouts = ViewDataBinding.IncludedLayouts(7)

        init {
            // Declares that the root (slot 0) includes the editing_permission layout, bound into
            // slot 6 under the tag "editing_permission".
            sIncludes.setIncludes(0, intArrayOf(6), intArrayOf(R.layout.editing_permission), arrayOf("editing_permission"))
        }
    }

    init {
        this.avatarImage.setTag(null)
        // Links the included binding back to this one as its containing binding.
        this.includedToolbar?.mContainingBinding = this
        this.iconImage.setTag(null)
        this.selectCheckBox.setTag(null)
        this.rootLayout.setTag(null)
        this.nameText.setTag(null)
        this.subtitleText.setTag(null)
        view.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    /**
     * Bit 64 alone triggers every group in executeBindings. The child binding is invalidated too,
     * so its views are rebuilt along with this row.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 64L
        }
        this.includedToolbar.invalidateAll()
        requestRebind()
    }

    /**
     * Also pending while the included binding still has work, even if this binding's own bits are
     * clear.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true
            }
        }
        return this.includedToolbar.hasPendingBindings()
    }

    /**
     * Local field 0 is the included editing_permission binding; changes from any other field are
     * ignored.
     */
    public override fun onFieldChange(i: Int, i1: Int, o: Any?): Boolean {
        if (i != 0) {
            return false
        }
        return onChangeEditingPermission(o as GroupPermissionBinding, i1)
    }

    /**
     * Only property id 0 is recorded, and returning true reports the change to the library. No
     * view group in executeBindings tests bit 1, but the pass still ends by executing the child
     * binding.
     */
    private fun onChangeEditingPermission(editingPermissionBinding: GroupPermissionBinding, i: Int): Boolean {
        if (i != 0) {
            return false
        }
        synchronized(this) {
            this.mDirtyFlags = this.mDirtyFlags or 1
        }
        return true
    }

    /**
     * Forwarded to the included binding's setPermissions on the next pass.
     */
    override fun setFolderTabSelection(permissionChecker: PermissionChecker?) {
        this.mFolderTabSelection = permissionChecker
        synchronized(this) {
            this.mDirtyFlags = this.mDirtyFlags or 2
        }
        notifyPropertyChanged(19)
        requestRebind()
    }

    /**
     * Forwarded to the included binding's setRole on the next pass.
     */
    override fun setFolderMemberSelection(permissionChangeListener: PermissionChangeListener?) {
        this.mFolderMemberSelection = permissionChangeListener
        synchronized(this) {
            this.mDirtyFlags = this.mDirtyFlags or 8
        }
        notifyPropertyChanged(21)
        requestRebind()
    }

    /**
     * Recomputes every row-derived value: avatar, name, member count text, icon state and
     * checkbox.
     */
    override fun setFolderMembersItem(rowContext: RowContext?) {
        this.mFolderMembersItem = rowContext
        synchronized(this) {
            this.mDirtyFlags = this.mDirtyFlags or 32
        }
        notifyPropertyChanged(51)
        requestRebind()
    }

    /**
     * Its bit is in no mask in executeBindings, so this updates no view. The listener is read
     * directly when the root layout is clicked.
     */
    override fun setSearchItemState(memberCheckListener: MemberCheckListener?) {
        this.mSearchItemState = memberCheckListener
        synchronized(this) {
            this.mDirtyFlags = this.mDirtyFlags or 4
        }
        notifyPropertyChanged(55)
        requestRebind()
    }

    /**
     * Recomputes icon enablement and checkbox state, and hands the view model to the included
     * binding.
     */
    override fun setViewModel(groupFolderMembersViewModel: GroupFolderMembersViewModel?) {
        this.mViewModel = groupFolderMembersViewModel
        synchronized(this) {
            this.mDirtyFlags = this.mDirtyFlags or 16
        }
        notifyPropertyChanged(56)
        requestRebind()
    }

    /**
     * Reads the checkbox's current checked state and visibility rather than any bound value. It
     * does nothing unless both a view model and a row are set.
     */
    override fun onCheckedChanged(i: Int, z: Boolean) {
        val a: GroupFolderMembersViewModel? = this.mViewModel
        val rowContext: RowContext? = this.mFolderMembersItem
        if (a != null && rowContext != null) {
            val u: AppCompatCheckBox? = this.selectCheckBox
            if (u != null) {
                u.isChecked()
                u.getVisibility()
                val z3: Boolean = u.isChecked
                val z2: Boolean = u.visibility == View.VISIBLE
                a.onCheckedChanged(rowContext.team, z3, z2)
            }
        }
    }

    /**
     * Id 3, from iconImage, passes the icon's current selected state to onMemberIconClick. Id 1,
     * from rootLayout, hands the checkbox and team to onInvitedChecked. Each branch needs the row
     * plus its own target object, or nothing happens.
     */
    override fun onClick(
        view: View,
        i: Int
    ) {
        val a: MemberCheckListener?
        if (i != 1) {
            if (i == 3) {
                val a2: GroupFolderMembersViewModel? = this.mViewModel
                val rowContext: RowContext? = this.mFolderMembersItem
                if (a2 != null && rowContext != null) {
                    val t: AppCompatImageView? = this.iconImage
                    if (t != null) {
                        t.isSelected()
                        a2.onMemberIconClick(rowContext.team, t.isSelected())
                    }
                }
            }
        } else {
            a = this.mSearchItemState
            val rowContext2: RowContext? = this.mFolderMembersItem
            if (a != null && rowContext2 != null) {
                a.onInvitedChecked(this.selectCheckBox, rowContext2.team)
            }
        }
    }

    public override fun executeBindings() {
        val j: Long
        synchronized(this) {
            j = this.mDirtyFlags
            this.mDirtyFlags = 0L
        }
        val permissionChecker: PermissionChecker? = this.mFolderTabSelection
        val permissionChangeListener: PermissionChangeListener? = this.mFolderMemberSelection
        val a: GroupFolderMembersViewModel? = this.mViewModel
        val rowContext: RowContext? = this.mFolderMembersItem
        // Masks: 66 covers tab selection or a full rebind, 72 member selection or a full rebind,
        // and 112 the view model, the row or a full rebind.
        val j4: Long = j and 66
        val j5: Long = j and 72
        val j3: Long = j and 112
        val selected: Boolean
        val z3: Boolean
        val quantityString: String?
        val suffix: String?
        val name: String?
        val visibility: Int
        val z4: Boolean
        if (j3 != 0L) {
            // Without a view model, selection mode counts as off.
            val z2: Boolean = if (a != null) a.isSelectionMode() else false
            val team = rowContext?.team
            // The role icon also needs the team to be unequal to the member by equals and the
            // member to be non-null, on top of the role rules. Without a row, the icon is
            // disabled.
            if (rowContext != null) {
                val rowTeam = rowContext.team
                val member = rowContext.member
                // The role icon is usable only outside selection mode and when both roles allow a change
                z3 = !Intrinsics.areEqual(rowTeam, member) && !z2 && !RolePermissions.isRoleLocked(rowTeam.role) &&
                    member != null && RolePermissions.canEdit(member.title)
                // The checkbox shows only in selection mode; with no row it is left visible.
                visibility = if (z2) View.VISIBLE else View.GONE
            } else {
                z3 = false
                visibility = View.VISIBLE
            }
            // The checked state comes from isSelectable, and is false when either the view model
            // or the team is missing.
            z4 = if (a != null && team != null) a.isSelectable(team) else false
            // Avatar and texts depend only on the row, so they use mask 96 (row or full) and are
            // skipped when only the view model changed.
            val j2: Long = j and 96
            if (j2 != 0L && team != null) {
                name = team.name
                suffix = team.suffix
            } else {
                suffix = null
                name = null
            }
            if (j2 != 0L && rowContext != null) {
                val rowTeam = rowContext.team
                val context: Context = rowContext.context
                // The plural is chosen by includesMe, with memberCount used as both quantity and
                // format argument. Example: memberCount 3 with includesMe true formats
                // team_includes_you for 3.
                quantityString = if (rowTeam.includesMe) {
                    context.resources.getQuantityString(R.plurals.team_includes_you, rowTeam.memberCount, rowTeam.memberCount)
                } else {
                    context.resources.getQuantityString(R.plurals.team_does_not_include_you, rowTeam.memberCount, rowTeam.memberCount)
                }
                // The icon's selected state says whether the team's role can be edited, and
                // onMemberIconClick later receives this state.
                selected = RolePermissions.canEdit(rowContext.team.role)
            } else {
                selected = false
                quantityString = null
            }
        } else {
            selected = false
            z3 = false
            quantityString = null
            visibility = 0
            z4 = false
            suffix = null
            name = null
        }
        // On a full rebind only, sets the avatar border color and attaches all three listeners.
        if (j and 64 != 0L) {
            ImageDraweeView.setBorder(this.avatarImage, ViewDataBinding.getColorFromResource(this.avatarImage, R.color.avatar_border_color))
            this.iconImage.setOnClickListener(this.mSelectListener)
            BindingAdapters.setListeners(this.selectCheckBox, this.mCheckedChangeListener, null)
            this.rootLayout.setOnClickListener(this.mRemoveListener)
        }
        if (j and 96 != 0L) {
            ImageDraweeView.loadAvatar(this.avatarImage, suffix, null, false)
            this.iconImage.isSelected = selected
            BindingAdapters2.setText(this.nameText, name)
            BindingAdapters2.setText(this.subtitleText, quantityString)
        }
        if (j4 != 0L) {
            this.includedToolbar.setPermissions(permissionChecker)
        }
        if (j5 != 0L) {
            this.includedToolbar.setRole(permissionChangeListener)
        }
        // Mask 80 covers the view model or a full rebind.
        if (j and 80 != 0L) {
            this.includedToolbar.setViewModel(a)
        }
        if (j3 != 0L) {
            this.iconImage.isEnabled = z3
            BindingAdapters.setChecked(this.selectCheckBox, z4)
            this.selectCheckBox.visibility = visibility
        }
        // The included binding is executed on every pass, even when no bit of this binding
        // changed.
        this.includedToolbar.executeBindingsInternal()
    }
}
