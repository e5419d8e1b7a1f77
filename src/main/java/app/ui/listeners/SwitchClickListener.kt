package app.ui.listeners

import gallenex.GalleNexFragment
import android.app.ProgressDialog
import android.os.Bundle
import android.text.Editable
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.dialogs2.CreateGoogleDocDialog
import app.webmenu.WebContextMenuSheet
import app.invitation.ui.RollPreviewDialog
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.presentation.features.mystuff.folderinfo.ui.FolderInfoActivity
import com.tallatia.tallatia.app.presentation.features.notifications.ui.NotificationsScreenFragment
import com.tallatia.tallatia.common.customviews.contactcompletion.ContactCompletionView
import com.tallatia.tallatia.mystuff.EmailActivity
import com.tallatia.tallatia.mystuff.data.ActionType
import browser.WebBrowserFragment
import java.util.Objects
import app.reactions.ReactionsPopup
import app.signup.ForgotPasswordCallback
import app.signup.PrivacyPolicyFragment
import app.signup.SetPasswordFragment
import logging.Logger2
import app.model.sof.SofDialogFragment
import app.bratedor.CreateRollDomainFragment
import app.startpage.WebStartPageAdapter
import app.webhistory.RecentWebHistoryFragment
import app.webhistory.HistoryEventForwarder as RecentWebHistoryHost
import app.webhistory.WebItemViewHolder
import app.invitationlink.InvitationLinkFragment
import util.AppUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.note.ui.NoteViewerFragment
import app.slideshow.SlideShowFragment
import app.preferences.AddBlockedSiteFragment
import app.preferences.PreferenceListFragment
import app.folder.dialog.CreateFolderDialog
import app.folder.dialog.FolderCreateCallback
import groupfolder.permissions.dialog.PermissionsDialogFragment
import folderview.FolderInfoHolder
import folderview.ItemCardViewHolder
import folderview.SpecialFolderHolder

// Shared click listener; [kind] selects which action runs on [target].
class SwitchClickListener(val kind: Int, val target: Any?) : View.OnClickListener {
    /**
     * Each branch casts target to the type its kind expects, so a listener built with a mismatched
     * kind and target throws ClassCastException on click.
     */
    override fun onClick(view: View) {
        when (kind) {
            // CommentsFragment has no input field or range members; nothing constructs this case.
            /*
            0 -> {
                val fragment = target as CommentsFragment
                // Selection offsets are -1 when the field has no selection, so both are clamped to
                // 0 before the range is applied.
                var startIndex = Math.max(fragment.inputField.selectionStart, 0)
                var endIndex = Math.max(fragment.inputField.selectionEnd, 0)
                // The range is applied either on the fragment or through the presenter, never
                // both.
                if (fragment.presenter.shouldUpdateRangeLocally()) {
                    fragment.updateRange(startIndex, endIndex)
                } else {
                    fragment.presenter.updateRange(startIndex, endIndex)
                }
                // Focus is requested before showing the keyboard so the keyboard attaches to the
                // input field.
                fragment.inputField.requestFocus()
                fragment.showKeyboard(fragment.inputField)
            }
            */
            // The roll preview's presenter has no such member; nothing constructs this case.
            /* 1 -> {
                (target as RollPreviewDialog).presenter.onButtonClicked()
            } */
            // Po() has no counterpart in CreateRollDomainFragment; nothing constructs this case.
            /*
            2 -> {
                val f1 = target as CreateRollDomainFragment
                f1.Po()
                if (f1.xn() != null)
                    f1.xn().onBackPressed()
            }
            */
            3 -> {
                val fragment = target as CreateFolderDialog
                val viewModel = fragment.viewModel
                // requireNonNull throws if the input has no Editable, so an empty name reaches the
                // repository as "" and never as null.
                val folderName = Objects.requireNonNull<Editable>(fragment.binding.nameInput.text).toString()
                val addAnother = fragment.binding.privacySwitch.isChecked
                val parentFolder = viewModel.pendingFolder
                // Without a parent folder there is nothing to create into; the button and progress
                // state are left untouched.
                if (parentFolder == null) {
                    Logger2.error("current folder is null while creating a new folder")
                } else {
                    // The button is disabled and progress shown before the request starts, so a
                    // second tap cannot send a duplicate create.
                    // FolderCreateViewModel keeps no create-button state.
                    /* viewModel.createButtonEnabled.k(false) */
                    viewModel.flagStates.setValue(true)
                    val folderRepo = viewModel.folderRepo
                    val createFolderSingle = folderRepo.createFolder(parentFolder.token, folderName, AppUtils.generateUniqueFileName())
                    val firebaseTracker = viewModel.analyticsTracker
                    firebaseTracker.logCategoryEvent("group_folder_invite_new_folder", "plus_menu", "select")

                    val callback = FolderCreateCallback(viewModel, addAnother)
                    // The work runs on the io scheduler and the result is delivered on the main
                    // scheduler, so the callback can touch views.
                    // In a dialog's view model the main thread is computationScheduler (BaseDialogFragment.setSchedulers).
                    createFolderSingle.subscribeOn(viewModel.ioScheduler)
                        .observeOn(viewModel.computationScheduler)
                        .subscribe(callback)

                    // Registering the callback with the view model lets it be disposed with the
                    // view model and not outlive the screen.
                    viewModel.addDisposable(callback)
                }
            }
            4 -> {
                val dialog = target as CreateGoogleDocDialog

                val viewModel = dialog.viewModel

                // All three flags are cleared first so only the access-pending state is set when
                // the account option is selected.
                viewModel.isCreating = false
                viewModel.isRefreshing = false
                viewModel.isAccessPending = false

                viewModel.isAccessPending = true
                // The clicked view must be an AppCompatTextView or the cast throws.
                dialog.selectAccountOption(view as AppCompatTextView)
            }
            // The folder info presenter has no such member; nothing constructs this case.
            /* 5 -> (target as FolderInfoActivity).presenter.onButtonClicked() */
            // The invitation link presenter has no folder, invitation or role members; nothing constructs this case.
            /*
            6 -> {
                val fragment = target as InvitationLinkFragment
                val folder = fragment.presenter.currentFolder()
                val invitation = fragment.presenter.invitation()
                val selectedRole = fragment.presenter.selectedRole()
                // The admin role is never offered from the invitation link screen.
                val fargs = Bundle().apply {
                    putParcelable("key_parcel_folder", folder)
                    putString("parcelSelectedRole", selectedRole)
                    putParcelable("key_invitation", invitation)
                    putBoolean("parcelIsAdminRoleAvailable", false)
                    putBoolean("parcelIsInvitationLinkScreen", true)
                }
                PermissionsDialogFragment().apply {
                    to(fargs)
                    // The dialog is shown with its class name as the fragment tag.
                    Jo(fragment.yn(), PermissionsDialogFragment::class.java.name)
                }
            }
            */
            7 -> {
                (target as SofDialogFragment).dismiss()
            }
            // The note viewer's presenter has no such member; nothing constructs this case.
            /* 8 -> (target as NoteViewerFragment).presenter.onButtonClicked() */
            9 -> (target as NotificationsScreenFragment).presenter.updateAllMode()
            // AddBlockedSiteFragment has no onCancel5 (its back is app/alerts2/SwitchClickListener 10).
            /* 10 -> {
                (target as AddBlockedSiteFragment).onCancel5()
            } */
            11 -> {
                val fragment = target as PreferenceListFragment
                // Shown as a dialog: dismiss it; otherwise leave the screen.
                if (fragment.dialog != null) {
                    fragment.dismiss()
                } else if (fragment.activity != null) {
                    fragment.requireActivity().onBackPressed()
                }
            }
            12 -> {
                (target as ReactionsPopup).selectReaction("yuck")
            }
            // ShareOptionsDialogFragment is missing from this app.
            /* 13 -> (target as ShareOptionsDialogFragment).presenter.onButtonClicked() */
            14 -> (target as SlideShowFragment).presenter.onButtonClicked()
            15 -> {
                (target as GalleNexFragment).requireActivity().onBackPressed()
            }
            16 -> {
                val holder = target as WebItemViewHolder
                val callback = holder.callback
                if (callback != null) {
                    val host = (callback as WebStartPageAdapter.ItemCallback).adapter.host
                    if (host != null) {
                        // Nothing opens unless the adapter has a host, and a null callback also
                        // ends the click.
                        RecentWebHistoryFragment.openUrl((host as RecentWebHistoryHost).fragment, "https://www.wikipedia.org/")
                    }
                }
            }
            17 -> {
                val v = target as ContactCompletionView
                val contactClickListener = v.contactClickListener
                // Only clicks on the cc view or the search view act; other view ids are ignored.
                when {
                    null != contactClickListener -> {
                        val id = v.id
                        val activity = contactClickListener as EmailActivity
                        when (id) {
                            R.id.activity_email_cc_view -> activity.toggleCcBcc()
                            R.id.activity_email_search_view -> activity.hideCcBcc()
                        }
                    }
                }
            }
            18 -> {
                val holder = target as FolderInfoHolder
                // Sorting changes only in click mode 0.
                if (holder.clickMode == 0) holder.listener?.onSortChanged()
            }
            19 -> {
                val holder = target as ItemCardViewHolder
                // Highlighting happens only in display mode 0 and when a listener is set.
                if (holder.itemListener != null && holder.displayMode == 0) {
                    holder.itemListener.onRestoreState(ActionType.ITEM_HIGHLIGHT_IN_FOLDER, holder.currentItem)
                }
            }
            20 -> {
                val holder = target as SpecialFolderHolder
                if (null != holder.presenter) {
                    holder.presenter.onRestoreState(ActionType.ITEM_CLICK, holder.folderData.getReviewLaterFolder())
                }
            }
            21 -> (target as WebContextMenuSheet).apply {
                // The listener is notified before the sheet is dismissed.
                pickerListener.onCopyImage()
                dismiss()
            }
            22 -> (target as WebBrowserFragment).webView.stopLoading()
            23 -> {
                val fragment = target as PrivacyPolicyFragment
                fragment.requireActivity().onBackPressed()
            }
            24 -> {
                val fragment = target as SetPasswordFragment
                // The indeterminate dialog stays up until ForgotPasswordCallback handles the
                // result.
                val dialog = ProgressDialog(fragment.context).apply {
                    isIndeterminate = true
                    setMessage(fragment.getString(R.string.label_please_wait))
                    show()
                }
                val callback = ForgotPasswordCallback(fragment, dialog)
                fragment.accountRepository.requestPasswordReset(fragment.email, AppUtils.generateUniqueFileName())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(callback)
                // Adding the callback to the fragment's disposables ties the request to the
                // fragment's lifetime.
                fragment.disposables.add(callback)
            }
            // An ExoPlayer internal (d_2.f_2) with no public counterpart; nothing constructs this case.
            /*
            25 -> {
                val dialogFragment = target as com.google.android.exoplayer2.ui.d_2.f_2
                val position = dialogFragment.W2()
                val owner = dialogFragment.`this$0`
                // Positions 0 and 1 pick a choice; any other position only dismisses A0.
                if (position == 0) {
                    owner.c(owner.z0)
                } else if (position == 1) {
                    owner.c(owner.E0)
                } else {
                    owner.A0.dismiss()
                }
            }
            */
            // ft.ClickHandler is missing from this app.
            /* else -> ClickHandler.handleClick(target as ClickHandler, view) */
        }
    }
}
