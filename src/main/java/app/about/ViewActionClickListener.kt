/*
 * Routes clicks by integer code to a matching screen in the same way as ActionClickListener, but
 * for a different set of targets: onClick casts target to the type the code expects and calls that
 * object's presenter, view model, listener or host. Several branches close a screen or navigate
 * back, and some first hand a choice to a listener, then dismiss. A target of the wrong type makes
 * the cast throw when the click arrives, and codes outside 0 to 24 are cast to
 * StyledPlayerControlView.
 */
package app.about

import android.view.View
import androidx.fragment.app.Fragment
import app.alerts2.TallatiaErrorDialog
import app.alerts2.GenericAlertDialogFragment
import analytics2.AnalyticsHasher
import app.callbacks.ResultCallbacks
import app.dialogs3.SortDialog
import folderview.FolderTileViewHolder
import folderview.SpecialFolderHolder
import app.invitation.ui.GroupFolderInvitationDialog
import app.invitation.ui.UploadInfoDialogFragment
import app.photoviewer.holders.VideoPreviewViewHolder
import app.preferences.MyOrganizationsListFragment
import app.preferences.PreferenceTextEditFragment
import quicksave.dialog.QuickSaveFragment
import app.roll.view.RollViewHolder
import app.webmenu.WebContextMenuSheet
import app.shortcut.decor.AppShortcutSelectorFragment
import app.signup.AccountNotFoundFragment
import app.signup.CopyrightFragment
import app.signup.ResetPasswordFragment
import app.signup.SignUpFragment
import app.ui.preferences2.SwitchViewHolder
import app.webhistory.ClearWebPickerSheet
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.data.models.EnumeratedValuesItem
import com.tallatia.tallatia.app.presentation.features.mystuff.folderinfo.ui.FolderInfoActivity
import com.tallatia.tallatia.app.presentation.features.photoviewer.ui.MediaViewerActivity
import com.tallatia.tallatia.app.presentation.features.quicksave.presenters.QuickSaveScreenPresenter
import com.tallatia.tallatia.app.presentation.features.uploads.ui.PendingUploadsActivity
import com.tallatia.tallatia.app.presentation.features.webvideo.ui.WebVideoViewerActivity
import com.tallatia.tallatia.mystuff.EmailActivity
import com.tallatia.tallatia.mystuff.data.ActionType
import app.parcel.ActionRequest
import com.tallatia.tallatia.mystuff.data.Folder2
import com.tallatia.tallatia.mystuff.data.MyStuffItem

/**
 * As in ActionClickListener, one instance binds one code to one target; the codes here are
 * numbered separately, so the same number means a different action in each class.
 */
class ViewActionClickListener(
    val action: Int,
    val target: Any,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                val t = target as AboutAppFragment
                var copyrightFragment: CopyrightFragment? = t.parentFragmentManager
                    .findFragmentByTag(CopyrightFragment::class.java.name) as? CopyrightFragment
                if (copyrightFragment == null) copyrightFragment = CopyrightFragment()
                t.replaceFragment(copyrightFragment)
            }
            1 -> (target as TallatiaErrorDialog).presenter.toggleDetails()
            2 -> (target as GenericAlertDialogFragment).presenter.hideAll()
            3 -> {
                val t = target as AppShortcutSelectorFragment
                if (t.activity != null) t.activity!!.onBackPressed()
            }
            4 -> (target as GroupFolderInvitationDialog).presenter.onBackClicked()
            5 -> (target as UploadInfoDialogFragment).dismiss()
            6 -> (target as FolderInfoActivity).finish()
            7 -> {
                val t = target as MediaViewerActivity
                t.presenter.shareItemAt(t.getCurrentPosition())
            }
            8 -> {
                val t = target as VideoPreviewViewHolder
                t.onOpened()
            }
            9 -> {
                val t = target as MyOrganizationsListFragment
                val activity = t.activity
                // The safe call skips the back press once the fragment is detached.
                activity?.onBackPressed()
            }
            10 -> {
                val t = target as PreferenceTextEditFragment
                // The view model learns of the cancel before the back press leaves the screen.
                t.viewModel.onCancelClick()
                if (t.activity != null) t.activity!!.onBackPressed()
            }
            11 -> {
                val t = target as SwitchViewHolder
                // The switch is flipped; its checked-change listener keeps the row's state in step.
                t.binding.toggleSwitch.isChecked = !t.binding.toggleSwitch.isChecked
            }

            12 -> {
                val q = target as QuickSaveFragment
                q.presenter.clearSelection()
            }
            13 -> {
                val t = target as PendingUploadsActivity
                t.onBackPressed()
            }
            14 -> {
                val t = target as ClearWebPickerSheet
                // The listener hears of the clear before the sheet is dismissed.
                t.listener.onClearSucceeded()
                t.dismiss()
            }
            15 -> {
                val t = target as WebVideoViewerActivity
                // The dialog is dismissed before the activity finishes.
                t.dialog.dismiss()
                t.finish()
            }
            16 -> {
                val t = target as SortDialog
                // Manual order has no direction, so an empty string is passed as the order; unlike
                // ActionClickListener code 16, sortLabel is not set.
                t.viewModel.setSortOrder(
                    t.binding.tabs.selectedTabPosition,
                    "manual", ""
                )
                t.applySort()
            }

            17 -> {
                val t = target as EmailActivity
                t.toggleCcRecipientSelection()
            }
            18 -> {
                val t = target as RollViewHolder
                // The roll item, when one is bound, is the subject of the reactions; else the wrap.
                t.itemActionListener?.onRestoreState(ActionType.ITEM_OPEN_REACTIONS, t.roll ?: t.item)
            }
            19 -> {
                val t = target as FolderTileViewHolder
                // A null folderState makes the click do nothing; anything other than a
                // QuickSaveScreenPresenter makes the cast throw.
                val presenterRef = t.folderState
                if (presenterRef != null) {
                    val presenter = presenterRef as QuickSaveScreenPresenter
                    // The save goes to the presenter's root folder with a fresh ActionRequest.
                    presenter.saveToFolder(ActionRequest(), presenter.getRootFolder())
                }
            }
            20 -> {
                val t = target as SpecialFolderHolder
                // Opens the fixed group-folders path through the presenter's ITEM_CLICK handling,
                // and only when a presenter is set.
                val folder = Folder2.create(
                    t.itemView.resources
                        .getString(R.string.label_group_folder_for_me),
                    "/mystuff/folders/group_folders"
                )
                val listener = t.presenter
                if (listener != null) {
                    listener.onRestoreState(ActionType.ITEM_CLICK, folder)
                }
            }
            21 -> {
                val t = target as WebContextMenuSheet
                // The open-link choice is delivered before the sheet closes.
                t.pickerListener.onOpenLink()
                t.dismiss()
            }
            22 -> {
                val t = target as AccountNotFoundFragment
                // With at least one back stack entry the parent manager pops it; only when the
                // stack is empty does the host activity handle the back press.
                if (t.parentFragmentManager.backStackEntryCount > 0) t.parentFragmentManager.popBackStack() else {
                    val activity = t.activityHost
                    activity?.onBackPressed()
                }
            }
            23 -> {
                val t = target as ResetPasswordFragment
                if (t.activity != null) {
                    // The keyboard is hidden after the back press, and both are skipped when the
                    // fragment is detached.
                    t.activity!!.onBackPressed()
                    t.hideKeyboard()
                }
            }
            24 -> {
                val t = target as SignUpFragment
                // With a null analytics object no event is logged, but the parent is still
                // notified.
                t.analytics?.logLoginClick(
                    AnalyticsHasher.getLabel(
                        t.requireContext(),
                        R.string.fragment_sign_up_existing_account_text
                    )
                )
                // The parent fragment is notified only when it implements ResultCallbacks.
                val fragment: Fragment? = t.parentFragment
                val listener: ResultCallbacks? =
                    if (fragment != null && fragment is ResultCallbacks) fragment else null
                listener?.onAccepted()
            }

            else -> {
                // The player control view needs no action here.
                target as com.google.android.exoplayer2.ui.StyledPlayerControlView
            }
        }
    }
}
