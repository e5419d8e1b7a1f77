/*
 * Binds the invite/share dialog's views to two inputs: ShareOptionsArgs decides which options,
 * texts and headers show, while InviteViewModel receives clicks. Each setter sets a bit in
 * dirtyFlags and requests a rebind. executeBindings takes and clears the bits in one locked step
 * and recomputes visibilities and texts only when the item-state or invalidate bit is set. Clicks
 * reach onClick through five ClickListener wrappers attached on the first pass after
 * invalidateAll. Each handler records a tracking event, picking an organization-specific name when
 * the folder has an organization token, and then sets one of the view model's event values.
 */
package app.databinding

import adapters.BindingAdapters2
import android.text.Html
import android.text.Spanned
import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import callback.ClickListener
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.presentation.features.mystuff.groupfolder.invitemembers.InviteViewModel
import com.tallatia.tallatia.mystuff.data.Folder2
import invitemembers.ShareOptionsArgs
import app.links2.FolderHelper

/**
 * Private: the public constructor fills the array via ViewDataBinding.mapBindings, and each fixed
 * index selects the view passed to the base class, so indices must agree with sViewsWithIds and
 * the layout.
 */
class InviteDialogBinding private constructor(
    bindingComponent: DataBindingComponent?, root: View, os: Array<Any?>
) : InviteDialogBindingBase(
    bindingComponent, root,
        os[4] as ConstraintLayout,
        os[5] as AppCompatTextView,
        os[1] as AppCompatTextView,
        os[2] as ConstraintLayout,
        os[7] as AppCompatTextView,
        os[9] as AppCompatTextView,
        os[6] as AppCompatTextView,
        os[8] as FrameLayout,
        os[3] as ConstraintLayout), ClickListener.Listener {

    // Bit 1: view model, bit 2: item state, bit 4: listeners not yet attached
    var dirtyFlags = -0x1L

    /**
     * Each wrapper carries the id that onClick receives as sourceId; built in init and attached
     * only on a bit 4 pass.
     */
    val mCallback1: ClickListener
    val mCallback5: ClickListener
    val mCallback3: ClickListener
    val mCallback2: ClickListener
    val mCallback4: ClickListener

    /**
     * 21 slots covers indices 0 through 20, the highest being 20 from sViewsWithIds.
     */
    constructor(root: View, bindingComponent: DataBindingComponent?) : this(
        bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, null, sViewsWithIds)
    )

    /**
     * Layout tags are cleared after mapBindings has found the views; the root then stores this
     * binding under R.id.dataBinding.
     */
    init {
        quickLinkLayout.setTag(null)
        addUserOrTeamButton.setTag(null)
        titleText.setTag(null)
        linkLayout.setTag(null)
        bonusInfoText.setTag(null)
        cancelButton.setTag(null)
        shareNoticeText.setTag(null)
        bonusHeaderLayout.setTag(null)
        (os[0] as ConstraintLayout).setTag(null)
        inviteWithEmailLayout.setTag(null)
        root.setTag(R.id.dataBinding, this)
        // Built before invalidateAll so the listener pass finds them assigned.
        mCallback1 = ClickListener(this, 1)
        mCallback5 = ClickListener(this, 5)
        mCallback3 = ClickListener(this, 3)
        mCallback2 = ClickListener(this, 2)
        mCallback4 = ClickListener(this, 4)
        invalidateAll()
    }

    /**
     * Assigns rather than ORs; 0x4 lies inside the 0x6 mask, so a full invalidate also recomputes
     * every visibility and text.
     */
    public override fun invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x4L
        }
        requestRebind()
    }

    public override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    public override fun onFieldChange(localFieldId: Int, fieldId: Int, value: Any?): Boolean  {
        return false
    }

    /**
     * 0x2 is inside the 0x6 mask, so new args recompute all views.
     */
    public override fun setItemState(state: ShareOptionsArgs?) {
        itemState = state
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x2L
        }
        notifyPropertyChanged(51)
        super.requestRebind()
    }

    /**
     * Bit 1 is outside the 0x6 mask, so a new view model triggers a rebind that changes no views;
     * onClick reads mViewModel at click time.
     */
    public override fun setViewModel(viewModel: InviteViewModel?) {
        mViewModel = viewModel
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x1L
        }
        notifyPropertyChanged(56)
        super.requestRebind()
    }

    /**
     * Snapshot-and-clear under the lock keeps bits set by a concurrent setter for the next pass.
     */
    public override fun executeBindings() {
        val dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }
        val state = this.itemState
        val bindingFlags = dirtyFlags and 0x6L
        var quickLinkVisibility = 0
        var shareWithLinkVisibility = 0
        var addUserOrTeamVisibility = 0
        var inviteWithEmailVisibility = 0
        var shareNoticeVisibility = 0
        var bonusInfoVisibility = 0
        // Starts at 0, which equals View.VISIBLE; only the check further down can hide the bonus
        // header.
        var bonusHeaderVisibility = 0
        var dialogTitle: String? = null
        var formattedMessage: Spanned? = null
        // If state is null here, all visibilities stay 0 (visible), the title stays null and so
        // does the message.
        if (bindingFlags != 0L) {
            var message: String? = null
            if (state != null) {
                shareWithLinkVisibility = state.getShareWithLinkVisibility()
                val folder = state.folder
                // Quick link shows only for a folder that has an organization token and is not the
                // organization root.
                quickLinkVisibility = if (folder != null && folder.hasOrganizationToken() && !folder.isOrganizationRoot()) View.VISIBLE else View.GONE
                addUserOrTeamVisibility = state.visibility
                // Organization-managed folders show their special info message, an empty text when
                // it is null; any other folder shows the referral-bonus line.
                message = if (folder != null && folder.hasOrganizationToken() && folder.isManagedByOrganization()) {
                    state.specialFoldersInfo.message ?: ""
                } else {
                    state.context.resources.getString(R.string.label_share_folder_referral_bonus_info_line_2)
                }
                // Example: link, add-member and add-user-or-team visibilities all GONE make this
                // true, hiding both the bonus info text and the bonus header.
                val allOptionsHidden = state.getShareWithLinkVisibility() == View.GONE &&
                        state.getAddMemberVisibility() == View.GONE && state.visibility == View.GONE
                bonusInfoVisibility = if (allOptionsHidden) View.GONE else View.VISIBLE
                inviteWithEmailVisibility = state.getAddMemberVisibility()
                val arguments = state.arguments
                val argumentFolder = arguments?.getParcelable<Folder2>("key_parcel_folder")
                // The flag defaults to false when the key is absent, so the notice depends only on
                // the argument folder and its inherited permission.
                val showInvitationLink = arguments != null && arguments.getBoolean("show_share_with_invitation_link", false)
                shareNoticeVisibility = if (argumentFolder != null && !argumentFolder.isInheritedPermission && !showInvitationLink) View.VISIBLE else View.GONE
                // && binds tighter than ||, so this reads as (folder managed by organization) or
                // allOptionsHidden.
                if (folder != null && folder.isManagedByOrganization() || allOptionsHidden) {
                    bonusHeaderVisibility = View.GONE
                }
                // The title is picked from the folder in the arguments, not from state.folder;
                // with no such folder it is set to an empty string.
                dialogTitle = if (argumentFolder != null) {
                    if (argumentFolder.isOrganizationRoot()) {
                        state.context.getString(R.string.label_invite_to_organization)
                    } else {
                        state.context.getString(R.string.label_share_this_folder)
                    }
                } else {
                    ""
                }
            }
            // The message goes through Html.fromHtml so markup in the string renders as spans.
            formattedMessage = if (message != null) Html.fromHtml(message) else null
        }
        // Listeners are attached only on the pass after invalidateAll.
        if ((dirtyFlags and 0x4L) != 0L) {
            this.quickLinkLayout.setOnClickListener(mCallback3)
            this.addUserOrTeamButton.setOnClickListener(mCallback4)
            this.linkLayout.setOnClickListener(mCallback1)
            this.cancelButton.setOnClickListener(mCallback5)
            this.inviteWithEmailLayout.setOnClickListener(mCallback2)
        }
        if (bindingFlags != 0L) {
            this.quickLinkLayout.setVisibility(quickLinkVisibility)
            this.addUserOrTeamButton.setVisibility(addUserOrTeamVisibility)
            BindingAdapters2.setText(this.titleText, dialogTitle)
            this.linkLayout.setVisibility(shareWithLinkVisibility)
            BindingAdapters2.setText(this.bonusInfoText, formattedMessage)
            this.bonusInfoText.setVisibility(bonusInfoVisibility)
            this.shareNoticeText.setVisibility(shareNoticeVisibility)
            this.bonusHeaderLayout.setVisibility(bonusHeaderVisibility)
            this.inviteWithEmailLayout.setVisibility(inviteWithEmailVisibility)
        }
    }

    // Callback ids: 1 invite link, 2 invite user, 3 quick link, 4 add user or team, 5 cancel
    public override fun onClick(view: View?, sourceId: Int) {
        when (sourceId) {
            1 -> {
                // Each case does nothing while the view model is unset.
                val viewModel = mViewModel
                if (viewModel != null) {
                    val folder = viewModel.folder
                    // Folders carrying an organization token get the org-prefixed event name.
                    if (folder != null && folder.hasOrganizationToken()) {
                        viewModel.getTracker().track("share_org_invite_link")
                    } else {
                        viewModel.getTracker().track("share_invite_link")
                    }
                    // Sets the event's value to null; the change itself signals the click, as no
                    // data is passed.
                    viewModel.inviteLinkEvent.setValue(null)
                }
            }
            2 -> {
                val viewModel = mViewModel
                if (viewModel != null) {
                    val folder = viewModel.folder
                    if (folder != null && folder.hasOrganizationToken()) {
                        viewModel.getTracker().track("share_org_invite_user")
                    } else {
                        viewModel.getTracker().track("share_invite_user")
                    }
                    viewModel.inviteUserEvent.setValue(null)
                }
            }
            3 -> {
                val viewModel = mViewModel
                if (viewModel != null) {
                    viewModel.getTracker().track("share_quick_link")
                    // Tracking happens first, but the quick-link event gets a value only when a
                    // folder exists, built by FolderHelper.buildFolderLink.
                    val folder = viewModel.folder
                    if (folder != null) {
                        viewModel.quickLinkEvent.setValue(FolderHelper.buildFolderLink(folder))
                    }
                }
            }
            4 -> {
                val viewModel = mViewModel
                if (viewModel != null) {
                    viewModel.getTracker().track("share_add_user_or_team")
                    viewModel.addUserOrTeamEvent.setValue(null)
                }
            }
            5 -> {
                val viewModel = mViewModel
                if (viewModel != null) {
                    val folder = viewModel.folder
                    if (folder != null && folder.hasOrganizationToken()) {
                        viewModel.getTracker().track("share_org_cancel")
                    } else {
                        viewModel.getTracker().track("share_cancel")
                    }
                    viewModel.cancelEvent.setValue(null)
                }
            }
        }
    }

    public companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray()
        /**
         * Maps layout ids of views without binding tags to their array indices (10 to 20) for
         * mapBindings.
         */
        init {
            sViewsWithIds.put(R.id.invite_dialog_header_divider_view, 10)
            sViewsWithIds.put(R.id.link_layout_icon, 11)
            sViewsWithIds.put(R.id.link_layout_title, 12)
            sViewsWithIds.put(R.id.layout_invite_with_email_icon, 13)
            sViewsWithIds.put(R.id.layout_invite_with_email_title, 14)
            sViewsWithIds.put(R.id.quick_link_icon, 15)
            sViewsWithIds.put(R.id.quick_link_title, 16)
            sViewsWithIds.put(R.id.quick_link_description, 17)
            sViewsWithIds.put(R.id.fragment_invite_bonus_header_label, 18)
            sViewsWithIds.put(R.id.info_button, 19)
            sViewsWithIds.put(R.id.invite_dialog_header_cancel_button_divider_view, 20)
        }
    }
}
