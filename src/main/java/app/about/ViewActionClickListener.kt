package app.about

import android.view.View
import androidx.fragment.app.Fragment
import app.alerts2.TallatiaErrorDialog
import app.alerts2.GenericAlertDialogFragment
import app.analytics2.AnalyticsHasher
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
import app.sheets.SheetConstants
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
import com.tallatia.tallatia.mystuff.data.Folder2
import com.tallatia.tallatia.mystuff.data.MyStuffItem

/**
 * Action-code dispatcher for secondary clicks. Each code expects the target type cast in its
 * branch, and a mismatch throws ClassCastException.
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
                t.navigateTo(copyrightFragment)
            }
            1 -> (target as TallatiaErrorDialog).presenter.onNegativeClick()
            2 -> (target as GenericAlertDialogFragment).presenter.onNegativeClick()
            3 -> {
                val t = target as AppShortcutSelectorFragment
                if (t.activity != null) t.activity!!.onBackPressed()
            }
            4 -> (target as GroupFolderInvitationDialog).presenter.onDeclineClick()
            5 -> (target as UploadInfoDialogFragment).presenter.onLaterClick()
            6 -> (target as FolderInfoActivity).presenter.onCloseClick()
            7 -> {
                val t = target as MediaViewerActivity
                t.presenter.onSecondaryActionClick(t.getCurrentPosition())
            }
            8 -> {
                val t = target as VideoPreviewViewHolder
                t.playVideo()
            }
            9 -> {
                val t = target as MyOrganizationsListFragment
                val activity = t.activity
                activity?.onBackPressed()
            }
            10 -> {
                val t = target as PreferenceTextEditFragment
                t.finishEditing()
                if (t.activity != null) t.activity!!.onBackPressed()
            }
            11 -> {
                val t = target as SwitchViewHolder
                // The checked state, the item's selected flag and the visibility of g are all
                // driven from the same flipped value, which keeps the three in step.
                t.checked = !t.checked
                // The row's tag must hold an EnumeratedValuesItem, or the cast fails.
                val item = t.itemView.tag as EnumeratedValuesItem
                item.selected = t.checked

                if (t.checked) {
                    t.binding.g.visibility = View.VISIBLE
                } else {
                    t.binding.g.visibility = View.GONE
                }
            }

            12 -> {
                val q = target as QuickSaveFragment
                q.presenter.onDismissClick()
            }
            13 -> {
                val t = target as PendingUploadsActivity
                t.onCloseClick()
            }
            14 -> {
                val t = target as ClearWebPickerSheet
                // The listener is notified before the sheet is dismissed, while the sheet is still
                // attached.
                t.listener.onClearConfirmed()
                t.dismiss()
            }
            15 -> {
                val t = target as WebVideoViewerActivity
                t.dialog.dismiss()
                t.finish()
            }
            16 -> {
                val t = target as SortDialog
                // Manual ordering takes an empty direction string.
                t.viewModel.setSort(
                    t.binding.sortTabs.selectedTabPosition,
                    "manual", ""
                )
                t.applySort()
            }

            17 -> {
                val t = target as EmailActivity
                t.onSkipClick()
            }
            18 -> {
                val t = target as RollViewHolder
                if (t.viewMode == 1) {
                    t.openRoll()
                } else {
                    var item: MyStuffItem? = t.item
                    // When item is null, the roll is used instead as the subject of the reactions.
                    if (item == null) item = t.roll
                    t.itemActionListener.onItemAction(ActionType.ITEM_OPEN_REACTIONS, item)
                }
            }
            19 -> {
                val t = target as FolderTileViewHolder
                val presenterRef = t.folderState
                if (presenterRef != null) {
                    val presenter = presenterRef as QuickSaveScreenPresenter
                    presenter.view.renameFolder(presenter.state.folder)
                }
            }
            20 -> {
                val t = target as SpecialFolderHolder
                val folder = Folder2.create(
                    t.itemView.resources
                        .getString(R.string.label_group_folder_for_me),
                    "/mystuff/folders/group_folders"
                )
                val listener = t.listener
                if (listener != null) {
                    listener.onItemAction(ActionType.ITEM_CLICK, folder)
                }
            }
            21 -> {
                val t = target as SheetConstants
                t.listener.onCancelClick()
                // dismissAllowingStateLoss avoids an exception when the click arrives after the
                // state has been saved.
                t.dismissAllowingStateLoss()
            }
            22 -> {
                val t = target as AccountNotFoundFragment
                // The back stack is popped when it has entries. Otherwise the host activity goes
                // back, so the screen closes in either case.
                if (t.parentFragmentManager.backStackEntryCount > 0) t.parentFragmentManager.popBackStack() else {
                    val activity = t.activityHost
                    activity?.onBackPressed()
                }
            }
            23 -> {
                val t = target as ResetPasswordFragment
                if (t.activity != null) {
                    t.activity!!.onBackPressed()
                    // onClosed runs only when an activity is present to go back from.
                    t.onClosed()
                }
            }
            24 -> {
                val t = target as SignUpFragment
                t.analytics.trackClick(
                    AnalyticsHasher.getLabel(
                        t.context,
                        R.string.fragment_sign_up_existing_account_text
                    )
                )
                // The parent fragment is read after dismiss. It is notified only when it
                // implements ResultCallbacks.
                t.dismiss()
                val fragment: Fragment? = t.parentFragment
                val listener: ResultCallbacks<*>? =
                    if (fragment != null && fragment is ResultCallbacks<*>) fragment else null
                listener?.onSignInRequested()
            }

            else -> {
                // The player control view needs no action here.
                target as com.google.android.exoplayer2.ui.d_2
            }
        }
    }
}
