/*
 * Shows a group folder's members, invitations and teams in a full-screen dialog and turns every
 * tap, search, filter and swipe into calls on a MembersViewModel. onCreate takes repositories and
 * trackers from the application's component, creates the view model unless one is already set, and
 * hands it those dependencies. onCreateView binds the layout to it, and onViewCreated wires the
 * list, swipes, search and filter chips before observing the model's events. The events answer
 * with toasts, popups, list notifications, parent callbacks or alert dialogs. Those dialogs carry
 * request codes that come back through onFirstBundle and onSecondBundle. Toolbar and system back
 * presses both go through handleBackPress.
 */
package app.zentavo.members

import listeners2.ActionListener
import analytics.AnalyticsTracker
import android.app.Dialog
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.widget.PopupWindow
import android.widget.Toast
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.widget.PopupWindowCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.ItemTouchHelper
import com.tallatia.tallatia.Tallatia
import com.tallatia.tallatia.R
import app.errors.CallbackDispatcher
import com.tallatia.tallatia.app.presentation.base.BaseDialogFragment
import com.tallatia.tallatia.app.presentation.features.members.SoldaBexChipGroup
import com.tallatia.tallatia.app.presentation.features.members.ui.MembersViewModel
import com.tallatia.tallatia.mystuff.data.Folder2
import com.tallatia.tallatia.mystuff.data.Invitation
import com.tallatia.tallatia.mystuff.data.Member
import app.util.DialogWindowUtils
import app.util.ErrorInfo
import app.util.RolePermissions
import app.databinding.MembersBinding2 as GroupFolderNameSelectionBinding
import app.databinding.MembersBinding
import app.databinding.TextItemBinding as ResendInvitationsBinding
import app.decoration.FolderSpacingDecoration
import app.di.AppComponent
import app.alerts2.GenericAlertDialogFragment
import app.alerts2.GenericAlertDialogFragment.GenericAlertDialogBuilder
import api.errors.ErrorResponse
import app.groupfolder.GroupFolderMembersView
import app.groupfolder.MemberCheckListener
import app.groupfolder.MemberRowFormatter
import app.groupfolder.ViewConfig
import app.zentavo.ZentaVoRepo
import app.invitationlink.InvitationLinkFragment
import app.invite2.ActionClickListener
import invitemembers.InviteMembersBottomSheet
import invitemembers.InviteMembersListener
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Completable
import io.reactivex.functions.Action
import io.reactivex.schedulers.Schedulers
import app.ui.common.KeyboardVisibilityListener
import app.ui.common.KeyboardWatcher
import logging.Logger
import memberlist.MemberSorting
import app.groupfolder.model.MemberViewHolderCallbacks
import app.groupfolder.model.MembersFragmentCallbacks
import app.groupfolder.PermissionMenuItemClick
import app.groupfolder.members.GroupFolderMembersAdapter
import app.databinding.EditingPermissionBinding
import app.permissions.PermissionChangeListener
import app.ralrato.ActionVisibility
import androidx.databinding.DataBindingUtil
import com.tallatia.tallatia.app.presentation.features.mystuff.groupfolder.GroupFolderMembersViewModel
import com.tallatia.tallatia.app.presentation.features.mystuff.groupfolder.views.EditingPermissionViewGroup
import app.soldabex.AccessLevel
import app.soldabex.InvitePermission
import app.soldabex.InviteStatus
import app.soldabex.SelectionCallback
import app.nestedfolder.NestedConfirmationListener
import app.notice.NoticeType
import app.organization2.OrganizationRepository
import app.profile.ProfileService
import folderview.ScrollCallbackHelper
import app.share.sheet.ShareFragment
import app.swipeactions.SwipeActionCallback
import app.swipeactions.SwipeStateListener
import app.invitation.ui.SuccessToast
import tracking.AppsFlyerTracker
import tracking.FacebookTracker
import app.callbacks3.UserDataSource
import util.AppUtils
import workspace.model.Workspace
import java.util.concurrent.TimeUnit

/**
 * Dialog-based group folder members view.
 */
open class GroupFolderMembersDialogFragment : BaseDialogFragment(), KeyboardVisibilityListener, MemberViewHolderCallbacks, InviteMembersListener, ActionListener, SelectionCallback, GroupFolderMembersView, NestedConfirmationListener, MemberCheckListener, PermissionChangeListener {

    /**
     * State shared by the whole screen: every handler and observer reads or writes it, so it must
     * be set before any view or callback runs, either in onCreate or earlier by a subclass;
     * reading the lateinit sooner throws UninitializedPropertyAccessException.
     */
    lateinit var membersViewModel: MembersViewModel

    /**
     * Created and attached in onViewCreated and detached in onDestroyView; it reports keyboard
     * changes to onKeyboardVisibilityChanged. onDestroyView depends on onViewCreated having run,
     * since the lateinit throws otherwise.
     */
    lateinit var keyboardVisibilityEventModified: KeyboardWatcher

    /**
     * Set in onCreateView; the null checks below guard calls that can come before the view exists,
     * while the observers dereference it directly because they are tied to viewLifecycleOwner.
     */
    var binding: MembersBinding? = null

    /**
     * Holds whichever popup opened last (the name menu, the resend menu or a permission menu);
     * each opener overwrites it, and dismissPopupEvent and onDestroyView dismiss the one it holds.
     */
    var popupWindow: PopupWindow? = null

    /**
     * Filled in onCreate from the screen component and then copied onto the view model, so
     * fragment and model use the same instances.
     */
    lateinit var userRepo: UserDataSource
    lateinit var profileRepo: ProfileService
    lateinit var zentaVoRepo: ZentaVoRepo
    lateinit var firebaseTracker: AnalyticsTracker
    lateinit var facebookTracker: FacebookTracker
    lateinit var appsFlyerTracker: AppsFlyerTracker
    lateinit var organizationRepo: OrganizationRepository

    /**
     * Copies the view model's selected invitations into a new list, so a caller changing the
     * result leaves the model's selection as it was.
     */
    final override fun getSelectedItems(): List<Invitation> {
        val selectedItems = ArrayList<Invitation>()

        val invites = membersViewModel.selectedInvitations

        selectedItems.addAll(invites.toMutableList())
        return selectedItems
    }

    /**
     * The argument is ignored: every change sets editMode to 2, asks for the invitation-link
     * screen when a folder is known, and moves the motion layout to its end state, the same state
     * handleBackPress and onDoneClicked move to from the expanded invite panel.
     */
    override fun onSelectionChanged(changed: Boolean) {
        val model = membersViewModel
        model.editMode = 2

        if (model.folder != null) {
            // invitationLinkEvent's observer opens InvitationLinkFragment and needs rootFolder as
            // well as folder.
            model.invitationLinkEvent.postValue(null)
        }
        if (binding != null && binding!!.motionLayout != null) {
            binding!!.motionLayout!!.transitionToEnd()
        }
    }

    /**
     * Hides the footer while the search is applied; onCancel shows it again.
     */
    final override fun onApply() {
        if (binding != null) {
            binding!!.toolbarBinding.footerText.visibility = View.GONE
        }
    }

    /**
     * Restores the footer and gives the search field the keyboard back.
     */
    final override fun onCancel() {
        if (binding != null) {
            binding!!.toolbarBinding.footerText.visibility = View.VISIBLE
            showKeyboardFor(binding!!.searchView.editText)
        }
    }

    /**
     * Logs the search event and returns the keyboard to the search field.
     */
    final override fun onRemove() {
        if (binding != null) {
            firebaseTracker.logEvent("gf_members_search")
            showKeyboardFor(binding!!.searchView.editText)
        }
    }

    /**
     * On tablets the dialog window is resized while the keyboard shows and gets its standard
     * tablet size back when it hides; on every device the visibility is stored on the view model
     * and the title is shown or hidden.
     */
    final override fun onKeyboardVisibilityChanged(viewDepth: Int, isVisible: Boolean) {
        if (binding == null) return

        if (resources.getBoolean(R.bool.is_tablet_device)) {
            // viewDepth comes from the keyboard watcher and is added to the toolbar's pixel
            // height; for example 300 + 56 gives 356.
            val toolbarHeight = (viewDepth + resources.getDimension(R.dimen.toolbar_height).toInt())
            if (isVisible) {
                if (isViewAlive() && dialog != null && dialog!!.window != null) {
                    // Portrait trace with a 2000 px screen and toolbarHeight 356: desiredHeight =
                    // 1644, and windowHeight = 178 + 1644 = 1822.
                    val desiredHeight =
                        DialogWindowUtils.getScreenHeight(requireContext()) - toolbarHeight
                    // keeps the window clear of the keyboard
                    val windowHeight = toolbarHeight / 2 + desiredHeight

                    // In landscape the same numbers give 2000 - (356 * 0.75 = 267) = 1733; in
                    // portrait windowHeight from above is used.
                    val height: Int =
                        if (isLandscape()) (DialogWindowUtils.getScreenHeight(requireContext()) - (toolbarHeight * 0.75f).toInt()) else windowHeight

                    dialog!!.window!!.setLayout(
                        DialogWindowUtils.getScreenWidth(requireContext()),
                        height
                    )
                }
            } else {
                if (isViewAlive() && dialog != null && dialog!!.window != null) {
                    DialogWindowUtils.applyTabletDialogSize(
                        requireContext(),
                        dialog!!.window!!
                    )
                }
            }
        }
        membersViewModel.isKeyboardVisible = isVisible

        // The title appears only when the keyboard is hidden, edit mode is off and the current
        // member's role is admin. With the keyboard up or in edit mode it is hidden. In the
        // remaining case (hidden keyboard, no edit mode, non-admin or no member) its visibility is
        // left as it was.
        if (!(isVisible || membersViewModel.isEditMode)) {
            if (membersViewModel.currentMember() != null) {
                // The cast throws ClassCastException if currentMember() returns anything but a
                // Member.
                if (RolePermissions.isAdmin(
                        (membersViewModel.currentMember()!! as Member).role
                    )
                ) {
                    binding!!.titleText.visibility = View.VISIBLE
                }
            }
        } else {
            binding!!.titleText.visibility = View.GONE
        }
    }

    /**
     * Builds a phrase listing what is being removed from plural strings joined by commas or
     * label_and, then shows a warning with a red remove button. Its answer comes back with request
     * code result, for example 9 from removeMembersEvent.
     */
    fun showRemoveConfirmation(
        result: Int,
        userCount: Int,
        inviteCount: Int,
        teamCount: Int,
        isNestedFolder: Boolean,
        removingGfLink: Boolean
    ) {
        var message = ""
        if (userCount > 0) {
            message += resources.getQuantityString(
                R.plurals.member,
                userCount, userCount
            )
        }
        // When the link is removed too, label_and is kept for the link phrase at the end, so
        // invitations follow members after a comma; otherwise label_and joins them. Trace: 2
        // members, 1 invitation, no link gives the member plural, label_and, the invitation
        // plural.
        if (inviteCount > 0) {
            if (removingGfLink && AppUtils.hasText(message)) {
                message += ", "
            } else if (!removingGfLink && AppUtils.hasText(message)) {
                message += getString(R.string.label_and)
            }
            message += resources.getQuantityString(
                R.plurals.invitation,
                inviteCount, inviteCount
            )
        }
        if (teamCount > 0) {
            // Teams follow a comma when members and either invitations or the link come before
            // them, and label_and when only members do. With no members nothing is inserted before
            // them. Trace: 1 member, 1 invitation, 1 team gives member, label_and, invitation, ",
            // ", teams.
            if (userCount > 0 && (inviteCount > 0 || removingGfLink)) {
                message += ", "
            } else if (userCount > 0) {
                message += getString(R.string.label_and)
            }
            message += resources.getQuantityString(R.plurals.teams, teamCount, teamCount)
        }
        // The link phrase goes last, after label_and if anything comes before it.
        if (removingGfLink) {
            if (AppUtils.hasText(message)) {
                message += getString(R.string.label_and)
            }
            message += getString(R.string.label_you_are_changing_permissions_invitation_link)
        }
        // The period ends the list before the nested-folder sentence is added, so that sentence
        // follows it.
        message += "."
        if (isNestedFolder) {
            message += getString(R.string.label_no_longer_group_folder)
        }

        val builder = GenericAlertDialogBuilder()
        builder.type = NoticeType.WARNING.ordinal
        builder.title = getString(R.string.label_confirm)
        // The assembled phrase fills the placeholder of label_you_are_removing_entrees.
        builder.message = getString(R.string.label_you_are_removing_entrees, message)
        builder.positiveText = getString(R.string.menu_remove)
        builder.positiveButtonColor = R.color.error_red
        builder.requestCode = result
        // Shown on childFragmentManager, unlike the leave, notice and link-removal dialogs, which
        // use the parent's manager.
        builder.build().showDialogFragment(
            childFragmentManager,
            GenericAlertDialogFragment::class.java.name
        )
    }

    /**
     * Applies the standard tablet size each time the dialog starts, so a restart doesn't keep the
     * height onKeyboardVisibilityChanged set while the keyboard was up.
     */
    final override fun onStart() {
        super.onStart()
        registerBackCallback()
        if (dialog != null && dialog!!.window != null) {
            DialogWindowUtils.applyTabletDialogSize(
                requireContext(),
                dialog!!.window!!
            )
        }
    }

    /**
     * Stores whether search is open and, when the layout has a motion layout, whether the invite
     * panel is expanded; onViewStateRestored reads the same keys back.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putBoolean(
            "parcelSearchViewState",
            binding?.searchView?.isSearchVisible() == true
        )
        if (binding?.motionLayout != null) {
            outState.putBoolean(
                "parcelInviteMembersBottomSheetState",
                binding?.motionLayout?.currentState == R.id.invite_members_expanded
            )
        }
    }

    /**
     * Leaving by the back stack closes the whole dialog through the same path as the other exits.
     */
    final override fun popFragmentBackStack() {
        closeDialog()
    }

    /**
     * Works only in edit mode: the checkbox is flipped here, and its new state and whether it is
     * visible go to toggleSelection; outside edit mode the tap does nothing.
     */
    final override fun onMemberChecked(checkbox: AppCompatCheckBox, member: Member) {
        if (membersViewModel.isEditMode) {
            checkbox.isChecked = !checkbox.isChecked
            membersViewModel.toggleSelection(member, checkbox.isChecked, checkbox.visibility == View.VISIBLE)
        }
    }

    /**
     * The same edit-mode toggle as onMemberChecked, for invitation rows.
     */
    override fun onUserChecked(checkbox: AppCompatCheckBox, invitation: Invitation) {
        if (membersViewModel.isEditMode) {
            checkbox.isChecked = !checkbox.isChecked
            membersViewModel.toggleSelection(invitation, checkbox.isChecked, checkbox.visibility == View.VISIBLE)
        }
    }

    /**
     * Builds a new list on every read, so a caller changing it leaves the view model's invitations
     * as they were; entries that aren't Invitation are dropped too.
     */
    final override val allItems: MutableList<Invitation> get() {
        val model = membersViewModel
        val items = ArrayList<Invitation>()
        for (item in model.invitations) {
            // link invitations are left out
            if (item is Invitation && !item.isLink()) {
                items.add(item)
            }
        }
        return ArrayList<Invitation>(items)
    }

    /**
     * An empty query becomes null, meaning no search; pull-to-refresh is turned off through
     * refreshEnabledEvent, and scheduleFetch reloads with the new query.
     */
    final override fun onSelectOrg(query: String) {
        val mvm = membersViewModel
        Logger.e("searching members")
        mvm.query = if (query.isEmpty()) null else query
        mvm.refreshEnabledEvent.setValue(false)

        mvm.scheduleFetch()
    }

    override fun onSearchCleared() {
    }

    /**
     * Lets the view model finish the invite flow, then collapses the invite panel when the layout
     * has one.
     */
    override fun onDoneClicked() {
        membersViewModel.onInvitesDone()
        if (binding != null && binding!!.motionLayout != null) {
            binding!!.motionLayout!!.transitionToEnd()
        }
    }

    override fun onInviteDismissed() {
    }

    /** Invitations went out from a child invite dialog: the list drops its selection. */
    override fun clearSelection2() {
        membersViewModel.resetSelection()
    }

    /**
     * Records the dismissal and re-binds row 0 through scrollListToTop so the first row reflects
     * the new flag.
     */
    final override fun onConfirmDismissed() {
        membersViewModel.confirmDismissed = true
        scrollListToTop()
    }

    final override fun onConfirmToggled(isChecked: Boolean) {
        membersViewModel.setConfirmChecked(isChecked)
    }

    override fun onInvitedChecked(checkbox: AppCompatCheckBox, team: Workspace) {
    }

    /**
     * The repository is cleared on ioScheduler in a fire-and-forget subscription whose errors
     * onErrorComplete swallows, and nothing waits for it, so the parent may dismiss the dialog
     * first. requireParentFragment throws IllegalStateException when the dialog has no parent
     * fragment.
     */
    fun closeDialog() {
        Completable.fromAction { zentaVoRepo.clear() }
            .subscribeOn(ioScheduler)
            .observeOn(computationScheduler)
            .onErrorComplete()
            .subscribe()

        if (requireParentFragment() is MembersFragmentCallbacks) {
            (requireParentFragment() as MembersFragmentCallbacks).onDismissRequested()
        }
    }

    /**
     * Opens a dropdown bound to the view model under the anchor, with its loading flag set when
     * nameDisplayMode is full_name. Being focusable and touchable outside, with a background set,
     * lets a tap elsewhere close it.
     */
    final override fun setIconView(anchorView: AppCompatImageView) {
        if (binding == null || context == null) return
        val popMenuBinding =
            GroupFolderNameSelectionBinding.inflate(
                LayoutInflater.from(requireContext()),
                null,
                false
            )
        popMenuBinding.setLoading(membersViewModel.nameDisplayMode == "full_name")
        // A fixed width in pixels; at a density of 2 this is 352 px.
        val width = AppUtils.dpToPx(176f)
        popupWindow = PopupWindow(
            popMenuBinding.root,
            width,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            false
        )
        popupWindow!!.isOutsideTouchable = true
        popupWindow!!.isFocusable = true
        popupWindow!!.elevation = resources.getDimension(R.dimen.default_elevation)
        popupWindow!!.inputMethodMode = PopupWindow.INPUT_METHOD_NEEDED
        popupWindow!!.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        popupWindow!!.setBackgroundDrawable(ColorDrawable(Color.WHITE))
        popMenuBinding.setViewModel(membersViewModel)
        PopupWindowCompat.setOverlapAnchor(popupWindow!!, false)
        PopupWindowCompat.showAsDropDown(popupWindow!!, anchorView, 0, 0, 0)
    }

    /**
     * Without the right to change membership the label_modify_membership notice appears instead of
     * the menu, and it needs both folder and rootFolder to show.
     */
    final override fun setTitleView(anchorView: AppCompatTextView) {
        if (!membersViewModel.canModifyMembership()) {
            showNoticeDialog(R.string.label_modify_membership)

            return
        }

        if (binding == null || context == null) return

        val popMenuBinding =
            ResendInvitationsBinding.inflate(
                LayoutInflater.from(requireContext()),
                null,
                false
            )

        val size = membersViewModel.selectedInvitations.size
        val adminRescindWarning = membersViewModel
            .hasAdminRescindWarning()

        val isMixedResend = membersViewModel.mixedResendCount

        // The menu text comes from the number of selected invitations, mixedResendCount and
        // whether an admin-rescind warning applies.
        val viewConfig = ViewConfig(
            size,
            isMixedResend,
            requireContext(),
            adminRescindWarning
        )
        popMenuBinding.setModel(viewConfig)

        popupWindow = PopupWindow(
            popMenuBinding.root,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            false
        )
        popupWindow!!.isOutsideTouchable = true
        popupWindow!!.isFocusable = true
        popupWindow!!.elevation = resources.getDimension(R.dimen.default_elevation)
        popupWindow!!.inputMethodMode = PopupWindow.INPUT_METHOD_NEEDED
        popupWindow!!.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        popupWindow!!.setBackgroundDrawable(ColorDrawable(Color.WHITE))
        // A tap sends action 1 with this config to this fragment as its ActionListener.
        popMenuBinding.textView.setOnClickListener(
            ActionClickListener(
                this,
                1,
                viewConfig
            )
        )
        PopupWindowCompat.setOverlapAnchor(popupWindow!!, false)
        PopupWindowCompat.showAsDropDown(popupWindow!!, anchorView, 0, 0, 0)
    }

    /**
     * A row's permission control: the role options open under it, each sending the row's member,
     * invitation or team with its new role (PermissionMenuItemClick).
     */
    final override fun applyPermissions(moreDialog: EditingPermissionViewGroup, context: Any, allowEditing: Boolean, allowSuggesting: Boolean, allowAdding: Boolean) {
        if (binding == null || getContext() == null) return
        val popMenuBinding: EditingPermissionBinding = DataBindingUtil.inflate(
            LayoutInflater.from(requireContext()),
            R.layout.dialog_permissions,
            null,
            false
        )
        // context is the row's item: only an Invitation reaches ActionVisibility, so members and
        // teams pass null.
        popMenuBinding.setPermissionsViewModel(ActionVisibility(membersViewModel.folder, membersViewModel.currentMember(), context as? Invitation, false))
        popMenuBinding.setMembersViewModel(PermissionMenuItemClick(this, context, true))
        popupWindow = PopupWindow(
            popMenuBinding.root,
            resources.getDimensionPixelSize(R.dimen.permissions_menu_width), // the layout's width, which an inflation without a parent drops
            ViewGroup.LayoutParams.WRAP_CONTENT,
            false
        )
        popupWindow!!.isOutsideTouchable = true
        popupWindow!!.isFocusable = true
        popupWindow!!.elevation = resources.getDimension(R.dimen.default_elevation)
        popupWindow!!.setBackgroundDrawable(ColorDrawable(Color.WHITE))
        PopupWindowCompat.setOverlapAnchor(popupWindow!!, false)
        // Anchored under the row's own permission control; unlike the other popups it leaves the
        // input and soft-input modes at their defaults.
        PopupWindowCompat.showAsDropDown(popupWindow!!, moreDialog, 0, 0, 0)
    }

    /**
     * Does nothing unless folder and rootFolder are both known. The resource gets four arguments
     * in the order folder, root, root, folder, so any string passed here must use its placeholders
     * that way.
     */
    fun showNoticeDialog(resId: Int) {
        if (membersViewModel.folder == null || membersViewModel.rootFolder == null) return
        val notice = GenericAlertDialogBuilder()
        notice.type = NoticeType.NOTICE.ordinal
        notice.message = getString(
            resId,
            membersViewModel.folder!!.name,
            membersViewModel.rootFolder!!.name,
            membersViewModel.rootFolder!!.name,
            membersViewModel.folder!!.name
        )
        // Every period in the button label is removed.
        notice.positiveText = getString(R.string.label_yes_go_there).replace(".", "")
        // Request code 20 returns through onSecondBundle, which asks the parent to open the root
        // folder.
        notice.requestCode = 20
        notice.build().show(
            parentFragmentManager,
            GenericAlertDialogFragment::class.java.name
        )
    }

    /**
     * Re-binds only the first row; nothing is scrolled, and nothing happens before the adapter is
     * set.
     */
    fun scrollListToTop() {
        if (binding != null) {
            binding!!.recyclerView.adapter?.notifyItemChanged(0)
        }
    }

    /**
     * Each press undoes one layer. An expanded invite panel collapses first. Otherwise an open
     * search is cleared, its query dropped and the list fetched again, with the keyboard back on
     * the field. Otherwise edit mode ends. Only when none of these applies does the dialog close.
     */
    fun handleBackPress() {
        if (binding != null && binding!!.motionLayout != null && binding!!.motionLayout!!.currentState == R.id.invite_members_expanded) {
            binding!!.motionLayout!!.transitionToEnd()
        } else if (binding?.searchView?.isSearchVisible() == true) {
            binding!!.searchView.onClear()

            if (binding != null) {
                binding!!.searchView.onReset()
                val mvm = membersViewModel

                val chipCount = binding!!.toolbarBinding.membersChipGroup.childCount
                Logger.e("clear search")
                mvm.query = null
                // Pull-to-refresh comes back only when no filter chips remain, the same rule as
                // onReset.
                if (chipCount == 0) {
                    mvm.refreshEnabledEvent.setValue(true)
                }

                mvm.scheduleFetch()

                showKeyboardFor(binding!!.searchView.editText)
            }
        } else if (membersViewModel.isEditMode) {
            membersViewModel.exitEditMode()
        } else {
            closeDialog()
        }
    }

    /**
     * A warning with a red leave button and request code 10, shown on the parent's fragment
     * manager.
     */
    fun showLeaveGroupDialog(description: String) {
        val leaveGroup = GenericAlertDialogBuilder()
        leaveGroup.type = NoticeType.WARNING.ordinal
        leaveGroup.message = description
        leaveGroup.positiveText = getString(R.string.action_mode_leave_label)
        leaveGroup.positiveButtonColor = R.color.error_red
        leaveGroup.requestCode = 10
        leaveGroup.build().showDialogFragment(
            parentFragmentManager,
            GenericAlertDialogFragment::class.java.name
        )
    }

    /**
     * Clears the query and fetches again; pull-to-refresh is turned back on only when the chip
     * group is empty. binding is dereferenced without a check, so this must not run before
     * onCreateView.
     */
    final override fun onReset() {
        val mvm = membersViewModel
        val chipCount = binding!!.toolbarBinding.membersChipGroup.childCount
        Logger.e("clear search")
        mvm.query = null
        if (chipCount == 0) {
            mvm.refreshEnabledEvent.setValue(true)
        }

        mvm.scheduleFetch()
    }

    /**
     * Hands the teams and members to the view model's selection; no dialog is shown here, whatever
     * the name.
     */
    final override fun showRemoveConfirmation(teams: List<Workspace?>?, members: List<Member?>?) {
        membersViewModel.updateSelection(teams, members)
    }

    /**
     * Appends the contacts to invitations and allInvitations, sorting each again with
     * MemberSorting; a null list changes nothing. Entries are appended, not replaced, so a
     * repeated call adds them twice. The last link invitation in the list becomes invitationLink.
     */
    final override fun setItems(contacts: List<Invitation>?) {
        val model = membersViewModel
        if (contacts != null) {
            model.invitations.addAll(contacts.filterNotNull())
            model.invitations = MemberSorting.sort(model, model.invitations).toMutableList()
            // Fires before allInvitations is updated, so observers at that moment still see the
            // old allInvitations.
            model.invitationsUpdatedEvent.setValue(null)
            model.allInvitations.addAll(contacts.filterNotNull())
            model.allInvitations = MemberSorting.sort(model, model.allInvitations).toMutableList()
            for (invitation in contacts) {
                if (invitation.isLink()) {
                    model.invitationLink = invitation
                }
            }
        }
    }

    /**
     * A null permission keeps the previous permission filter, while the access and status filters
     * are always replaced; a fetch is then scheduled with the new filters.
     */
    override fun onFilterChanged(editing: AccessLevel, permission: InvitePermission?, invitations: InviteStatus) {
        membersViewModel.accessFilter = editing
        if (permission != null) {
            membersViewModel.permissionFilter = permission
        }
        membersViewModel.statusFilter = invitations

        val mvm = membersViewModel
        Logger.e("on change filters")
        mvm.scheduleFetch()
    }

    override fun onShareLinkClicked() {
    }

    override fun onSecondBundle(requestCode: Int, data: Bundle?) {
        super.onSecondBundle(requestCode, data)
        // Each request code matches the alert dialog that issued it.
        when (requestCode) {
            // Code 14 comes from removeInvitationLinkEvent's dialog; if the link has already gone,
            // nothing is removed.
            14 -> if (membersViewModel.invitationLink != null) {
                membersViewModel.removeInvitationLink()
            }
            // Code 18 comes from nestedFolderNoticeEvent's notice; the folder is passed on through
            // nestedInviteConfirmedEvent when one is set.
            18 -> {
                val model = membersViewModel
                val folder = model.folder
                if (folder != null) {
                    model.nestedInviteConfirmedEvent.setValue(folder)
                }
            }
            // Code 20 comes from showNoticeDialog; with a parent that isn't
            // MembersFragmentCallbacks the as? cast makes this do nothing.
            20 -> (parentFragment as? MembersFragmentCallbacks)?.openFolder(membersViewModel.rootFolder)
            // The confirmed removal of the selected members (a swiped row, removeMembersEvent).
            9 -> (membersViewModel as? GroupFolderMembersViewModel)?.removeSelected()
        }
    }

    /** The removal's confirmation was cancelled: the selection goes. */
    override fun onFirstBundle(requestCode: Int, returnedBundle: Bundle?) {
        super.onFirstBundle(requestCode, returnedBundle)
        if (requestCode == 9) membersViewModel.clearSelection()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A new watcher for each view, attached to the activity; onDestroyView detaches it.
        keyboardVisibilityEventModified = KeyboardWatcher()
        keyboardVisibilityEventModified.attach(
            requireActivity(),
            null,
            this
        )

        // The toolbar's navigation button unwinds one layer at a time, like the system back
        // button.
        binding!!.toolbar.setNavigationOnClickListener { handleBackPress() }

        binding!!.refreshLayout.setOnRefreshListener { membersViewModel.onRefresh() }
        binding!!.searchView.listener = this
        // With no item animator, the per-row and whole-list notifications below redraw without
        // animation.
        binding!!.recyclerView.itemAnimator = null
        // The rows: header, invitation link, members, invitations and teams; this screen answers their taps.
        // (The organization's members screen, VelnoNorDialogFragment, sets its own adapters.)
        (membersViewModel as? GroupFolderMembersViewModel)?.let { binding!!.recyclerView.adapter = GroupFolderMembersAdapter(it, this, this, this) }
        // While a swipe reports shouldDisable, pull-to-refresh is turned off; it comes back when
        // the flag clears.
        val swipeCallback = SwipeActionCallback(
            requireContext(),
            object : SwipeStateListener {
                override fun onActiveChanged(shouldDisable: Boolean) {
                    if (binding != null) {
                        binding!!.refreshLayout.isEnabled = !shouldDisable
                    }
                }
            }
        )

        val itemTouchHelper = ItemTouchHelper(swipeCallback)
        itemTouchHelper.attachToRecyclerView(binding!!.recyclerView)

        // The spacing decoration takes divider_border when that drawable resolves and keeps its
        // default otherwise.
        val spacingDecoration: DividerItemDecoration = FolderSpacingDecoration(requireContext())
        val spacing = ContextCompat.getDrawable(requireContext(), R.drawable.divider_border)
        if (spacing != null) {
            spacingDecoration.setDrawable(spacing)
        }
        binding!!.recyclerView.addItemDecoration(spacingDecoration)

        // On tablets with a scrim and motion layout, touches on the scrim go to ViewTouchHandler.
        if (resources.getBoolean(R.bool.is_tablet_device)) {
            if (binding!!.scrim != null && binding!!.motionLayout != null) {
                binding!!.scrim!!.setOnTouchListener(ViewTouchHandler(0, this))
            }
        }

        // The header stays hidden until scrolling makes the helper show it.
        binding!!.toolbarBinding.headerContainer.visibility = View.GONE

        binding!!.recyclerView.addOnScrollListener(
            ScrollCallbackHelper(
                object : ScrollCallbackHelper.ScrollCallbackListener {
                    override fun onShowHeader() {
                        binding?.toolbarBinding?.headerContainer?.visibility = View.VISIBLE
                    }

                    override fun onHideHeader() {
                        binding?.toolbarBinding?.headerContainer?.visibility = View.GONE
                    }

                    // The toolbar's bounds on screen decide when the header shows; an empty Rect
                    // is returned once the binding is gone.
                    override fun getToolbarBounds(): Rect {
                        val rect = Rect()
                        binding?.toolbar?.getGlobalVisibleRect(rect)
                        return rect
                    }
                }
            )
        )
        binding!!.toolbarBinding.membersChipGroup.setListener(object : SoldaBexChipGroup.FilterSelectionListener {
            override fun onSelected(selection: Any) {
                if (binding == null) return
                // The chip count and the selection go to the view model, which decides how to
                // filter.
                membersViewModel.onFilterChipSelected(binding!!.toolbarBinding.membersChipGroup.childCount, selection)
            }

            override fun updateVisibility() {
                if (binding == null) return

                // memberFilter is the formatter set in onCreateView; it decides visibility from
                // the chip count and edit mode.
                binding!!.toolbarBinding.membersChipGroup.visibility =
                    binding!!.memberFilter!!.chipGroupVisibility(
                        binding!!.toolbarBinding.membersChipGroup.childCount, membersViewModel.isEditMode
                    )
            }
        })

        membersViewModel.errorEvent.observe(viewLifecycleOwner) { error: ErrorResponse ->
            this.showError(error)
        }
        membersViewModel.noticeEvent.observe(viewLifecycleOwner) { error: ErrorResponse ->
            this.showMessage(
                error,
                NoticeType.NOTICE,
                0
            )
        }
        membersViewModel.progressEvent.observe(viewLifecycleOwner) { refreshing: Boolean ->
            this.setProgressVisible(refreshing)
        }
        membersViewModel.closeEvent.observe(viewLifecycleOwner) {
            this.closeDialog()
        }

        membersViewModel.warningEvent.observe(viewLifecycleOwner) { tallatiaError: ErrorResponse ->
            this.showMessage(
                tallatiaError,
                NoticeType.WARNING,
                0
            )
        }

        // Unlike warningEvent, this carries its own error code through to showMessage.
        membersViewModel.warningWithCodeEvent.observe(viewLifecycleOwner) { tallatiaErrorWrapper: ErrorInfo ->
            this.showMessage(
                tallatiaErrorWrapper.error,
                NoticeType.WARNING,
                tallatiaErrorWrapper.errorCode
            )
        }

        // Turns pull-to-refresh on or off; onSelectOrg, onReset and handleBackPress post to it.
        membersViewModel.refreshEnabledEvent.observe(viewLifecycleOwner) { fetching: Boolean ->
            binding!!.refreshLayout.isEnabled = fetching
        }
        // Positions come from the view model and must match the adapter's current rows.
        membersViewModel.itemInsertedEvent.observe(viewLifecycleOwner) { position: Int ->
            binding!!.recyclerView.adapter?.notifyItemInserted(position)
        }
        membersViewModel.itemChangedEvent.observe(viewLifecycleOwner) { position: Int ->
            binding!!.recyclerView.adapter?.notifyItemChanged(position)
        }

        membersViewModel.scrollToTopEvent.observe(viewLifecycleOwner) {
            this.scrollListToTop()
        }

        // The plural form is always chosen for a count of 1, however many invitations were resent.
        membersViewModel.resendSuccessEvent.observe(viewLifecycleOwner) {
            Toast.makeText(
                requireContext(),
                resources.getQuantityString(
                    R.plurals.label_resend_all_invitations_success_toast, 1
                ),
                Toast.LENGTH_SHORT
            ).show()
        }

        membersViewModel.removedEvent.observe(viewLifecycleOwner) {
            val context = requireContext()
            SuccessToast.makeWithText(
                context,
                context.getString(R.string.label_removed)
            )
                .show()
        }

        membersViewModel.updatedEvent.observe(viewLifecycleOwner) {
            val context = requireContext()
            SuccessToast.makeWithText(
                context,
                context.getString(R.string.label_updated)
            )
                .show()
        }

        membersViewModel.successEvent.observe(viewLifecycleOwner) {
            val context = requireContext()
            SuccessToast.makeWithText(
                context,
                context.getString(R.string.dialog_tallatia_error_title_success)
            )
                .show()
        }
        // Applies the toolbar's pending binding changes at once, so its empty label updates
        // without waiting for the next frame.
        membersViewModel.emptyLabelRefreshEvent.observe(viewLifecycleOwner) {
            binding!!.toolbarBinding.executePendingBindings()
        }

        membersViewModel.bindingRefreshEvent.observe(viewLifecycleOwner) {
            binding!!.executePendingBindings()
        }

        membersViewModel.inviteLinkNoticeEvent.observe(viewLifecycleOwner) {
            showNoticeDialog(R.string.label_non_admin_or_owner_invite_notice_link)
        }

        membersViewModel.modifyMembershipNoticeEvent.observe(viewLifecycleOwner) {
            showNoticeDialog(R.string.label_modify_membership)
        }
        membersViewModel.shareLinkEvent.observe(viewLifecycleOwner) { s: String ->
            ShareFragment.newInstanceForText(s).show(
                parentFragmentManager, ShareFragment::class.java.name
            )
        }

        // Needs both folder and rootFolder set: the !! throws NullPointerException otherwise. The
        // current link, possibly null, goes along with them.
        membersViewModel.invitationLinkEvent.observe(viewLifecycleOwner) {
            val folder = membersViewModel.folder!!
            val rootFolder = membersViewModel.rootFolder!!
            val invitationLink = membersViewModel.invitationLink
            val bundle = Bundle()
            bundle.putParcelable("parcelRootFolder", rootFolder)
            bundle.putParcelable("key_parcel_folder", folder)
            bundle.putParcelable("key_invitation", invitationLink)
            bundle.putBoolean("key_is_sequence_in_progress", false)
            val invitationLinkFragment = InvitationLinkFragment()
            invitationLinkFragment.arguments = bundle
            invitationLinkFragment.show(parentFragmentManager, InvitationLinkFragment::class.java.name)
        }

        // Closes whichever popup opened last, if any.
        membersViewModel.dismissPopupEvent.observe(viewLifecycleOwner) {
            if (popupWindow != null) popupWindow!!.dismiss()
        }
        // Rebinds the whole list, then updates the toolbar and the main binding at once, and ends
        // any refresh spinner.
        membersViewModel.listUpdatedEvent.observe(viewLifecycleOwner) {
            binding!!.recyclerView.adapter?.notifyDataSetChanged()

            binding!!.recyclerView
                .scheduleLayoutAnimation()

            binding!!.toolbarBinding.invalidateAll() // the toolbar's copy of the header follows the list, as its row does
            binding!!.executePendingBindings()
            binding!!.refreshLayout.isRefreshing = false
        }
        // true opens the soft keyboard in general; false points it at the search view.
        membersViewModel.keyboardRequestEvent.observe(viewLifecycleOwner) { fromField: Boolean ->
            if (fromField) {
                showSoftKeyboard()
            } else {
                showKeyboardFor(binding!!.searchView)
            }
        }

        // Both parent callbacks use requireParentFragment, which throws IllegalStateException
        // without a parent fragment.
        membersViewModel.parentRefreshEvent.observe(viewLifecycleOwner) {
            if (requireParentFragment() is MembersFragmentCallbacks) {
                (requireParentFragment() as MembersFragmentCallbacks).notifyParentRefresh()
            }
        }

        membersViewModel.membersChangedEvent.observe(viewLifecycleOwner) {
            if (requireParentFragment() is MembersFragmentCallbacks) {
                (requireParentFragment() as MembersFragmentCallbacks).onMembersChanged()
            }
        }

        // Removing the selected members (a member row swiped away) is confirmed first: request code 9.
        membersViewModel.removeMembersEvent.observe(viewLifecycleOwner) {
            // No teams are counted and the link is left out; removalWarning decides whether the
            // nested-folder sentence is added.
            showRemoveConfirmation(
                9,
                membersViewModel.selectedMembers.size,
                membersViewModel.selectedInvitations.size,
                0,
                membersViewModel.removalWarning(),
                false
            )
        }

        membersViewModel.removeInvitationLinkEvent.observe(viewLifecycleOwner) {
            val resetMessage = getString(R.string.label_reset_invitation_link_message)
            // A nested group folder adds the sentence that it will no longer be a group folder.
            val message = if (membersViewModel.isNestedGroupFolder()) {
                resetMessage + getString(R.string.label_no_longer_group_folder)
            } else {
                resetMessage
            }

            val builder = GenericAlertDialogBuilder()
            builder.type = NoticeType.WARNING.ordinal
            builder.title = getString(R.string.remove_invitation_link_alert_title)
            builder.message = message
            builder.positiveText = getString(R.string.menu_remove)
            builder.positiveButtonColor = R.color.error_red
            // Code 14 returns to onSecondBundle, which removes the invitation link.
            builder.requestCode = 14
            builder.build().showDialogFragment(
                parentFragmentManager,
                GenericAlertDialogFragment::class.java.name
            )
        }
        membersViewModel.nestedFolderNoticeEvent.observe(viewLifecycleOwner) { folder: Folder2 ->
            val enclosingFolder = membersViewModel.rootFolder
            // Without a root folder no notice appears and code 18 never comes back.
            if (enclosingFolder != null) {
                val notice = GenericAlertDialogBuilder()
                notice.type = NoticeType.NOTICE.ordinal
                notice.message = getString(
                    R.string.label_non_admin_or_owner_invite_notice,
                    enclosingFolder.name,
                    folder.name,
                    enclosingFolder.name
                )
                notice.title = getString(R.string.dialog_tallatia_error_title_notice)
                notice.positiveText = getString(R.string.label_ok)
                notice.negativeText = getString(R.string.label_cancel)
                notice.requestCode = 18
                notice.build().show(
                    parentFragmentManager,
                    GenericAlertDialogFragment::class.java.name
                )
            }
        }

        // With a live view, the motion layout moves to its start state, the expanded invite panel.
        // Otherwise a bottom sheet is built with the view model's invite flags and no folder.
        membersViewModel.inviteMembersEvent.observe(viewLifecycleOwner) {
            if (isViewAlive()) {
                binding!!.motionLayout?.transitionToStart()
            } else {
                val canInvite = membersViewModel.canInvite()
                val hasInvitePermission = membersViewModel.hasInvitePermission()
                val restrictInvites = membersViewModel.restrictInvites
                val inviteMembersBottomSheet = InviteMembersBottomSheet()
                val bundle = Bundle()
                bundle.putBoolean("show_add_team_or_member", canInvite)
                bundle.putBoolean("show_invite_by_link", hasInvitePermission)
                bundle.putBoolean("disable_invite_members", restrictInvites)
                bundle.putBoolean("key_is_sequence_in_progress", false)
                bundle.putParcelable("key_parcel_folder", null)
                inviteMembersBottomSheet.arguments = bundle
                // On this screen's own manager, so the sheet finds this screen as its parent (its listener).
                inviteMembersBottomSheet.show(
                    childFragmentManager,
                    InviteMembersBottomSheet::class.java.name
                )
            }
        }
    }

    /**
     * Dependencies are fetched before super.onCreate, and the view model is created and wired
     * after it, so all of it is in place before onCreateView binds the layout.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        val component =
            (requireActivity().application as Tallatia).component as AppComponent.ScreenComponent

        val appComponent = component.appComponent

        viewModelFactory = appComponent.userProvider.get()
        appComponent.sessionManagerProvider.get()

        analyticsTracker = appComponent.accountRepositoryProvider.get()

        this.userRepo = component.userDataSourceProvider.get()

        this.profileRepo = component.profileServiceProvider.get()
        this.zentaVoRepo = component.zentaVoRepoProvider.get()
        this.organizationRepo = component.organizationRepositoryProvider.get()

        this.firebaseTracker = appComponent.accountRepositoryProvider.get()
        this.facebookTracker = appComponent.pushProvider.get()
        this.appsFlyerTracker = appComponent.authTokenProvider.get()
        super.onCreate(savedInstanceState)
        // The screen's view model, made with the fragment's arguments (the folder and its group root),
        // unless a subclass set its own before super.onCreate (VelnoNorDialogFragment).
        if (!::membersViewModel.isInitialized) membersViewModel = androidx.lifecycle.ViewModelProvider(this)[com.tallatia.tallatia.app.presentation.features.mystuff.groupfolder.GroupFolderMembersViewModel::class.java]

        // Added as a lifecycle observer, so the view model receives this fragment's lifecycle
        // events.
        lifecycle.addObserver(membersViewModel)

        setDispatchers(membersViewModel)

        setSchedulers(membersViewModel)

        // The model gets the fragment's own repository and tracker instances.
        membersViewModel.userRepo = userRepo
        membersViewModel.profileRepo = profileRepo
        membersViewModel.zentaVoRepo = zentaVoRepo
        membersViewModel.organizationRepo = organizationRepo
        membersViewModel.firebaseTracker = firebaseTracker
        membersViewModel.facebookTracker = facebookTracker
        membersViewModel.appsFlyerTracker = appsFlyerTracker
        // Resolved from resources here and handed to the model as plain strings.
        membersViewModel.groupFolderMessage = getString(R.string.label_group_folder_message)
        membersViewModel.containingFolderLabel = getString(R.string.label_containing_folder)
    }

    /**
     * A 250 ms decelerating fade: from 0 to 1 on enter, from 1 to 0 on exit; transit and nextAnim
     * are ignored.
     */
    final override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation {
        val animatable: Animation = if (enter) {
            val animation = AlphaAnimation(1f, 0f)
            AlphaAnimation(0f, 1f).apply {
                duration = (250).toLong()
                interpolator = DecelerateInterpolator()
            }
        } else {
            AlphaAnimation(1f, 0f).apply {
                duration = (250).toLong()
                interpolator = DecelerateInterpolator()
            }
        }
        return animatable
    }

    final override fun onRetryClicked() {
        membersViewModel.retry()
    }

    override fun onAddMemberClicked() {
    }

    fun onInviteOptionsClosed() {
    }

    /**
     * The layout is bound to the view model under several variable names and to this fragment as
     * the options, search and member handler.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = MembersBinding.inflate(inflater, container, false)
        binding!!.setViewModel(membersViewModel)

        binding!!.setMemberItem(membersViewModel)

        binding!!.setMemberStatus(membersViewModel)
        binding!!.setMembersViewModel(membersViewModel)

        binding!!.setMemberOptions(this)
        binding!!.setSearchState(this)

        // The formatter receives the view model's folder as it stands when the view is created.
        val formatter = MemberRowFormatter(
            requireContext(),
            membersViewModel.folder
        )
        binding!!.setMemberFilter(formatter)
        binding!!.toolbarBinding.setDateHandler(formatter)
        binding!!.toolbarBinding.setFilterHandler(membersViewModel)
        binding!!.toolbarBinding.setSortHandler(membersViewModel)

        binding!!.toolbarBinding.setMemberHandler(this)

        return binding!!.root
    }

    /**
     * Detaches the watcher and closes any open popup before the view goes, so neither outlives it.
     */
    final override fun onDestroyView() {
        keyboardVisibilityEventModified.detach()
        if (popupWindow != null) {
            popupWindow!!.dismiss()
        }
        super.onDestroyView()
    }

    final override fun getTheme(): Int {
        return R.style.Theme_App_ZentaVo
    }

    /**
     * The dialog's system back goes through handleBackPress instead of the default dismissal, so
     * back unwinds the panel, search and edit mode first.
     */
    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return object :
            Dialog(requireContext(), R.style.Theme_App_ZentaVo) {
            override fun onBackPressed() {
                handleBackPress()
            }
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        if (savedInstanceState != null) {
            // When search was open, it reopens 300 ms after restore, on the main thread, through
            // CallbackDispatcher with code 7; the subscription is kept in disposables so disposing
            // cancels it.
            if (savedInstanceState.getBoolean("parcelSearchViewState", false)) {
                val unit = TimeUnit.MILLISECONDS
                val scheduler = Schedulers.computation()
                // reopens the search field shortly after the view is restored
                val task =
                    Completable.timer(
                        300L,
                        unit, scheduler
                    ).subscribeOn(scheduler)
                        .observeOn(AndroidSchedulers.mainThread())
                val consumer = CallbackDispatcher(7, this)
                disposables.add(
                    task.subscribe(consumer)
                )
            }
            // An invite panel that was expanded on save is expanded again through
            // transitionToStart, the same move inviteMembersEvent makes.
            if (binding?.motionLayout != null &&
                savedInstanceState.getBoolean(
                    "parcelInviteMembersBottomSheetState",
                    false
                )
            ) {
                binding?.motionLayout!!.transitionToStart()
            }
        }
    }
}
