package app.shortcut.decor

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer

import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.data.models.ItemGroup
import com.tallatia.tallatia.app.presentation.base.BaseDialogFragment
import com.tallatia.tallatia.app.presentation.base.BaseFragment

import app.authentication.AuthenticationFragment
import api.errors.ErrorResponse
import app.notice.NoticeType
import app.folder.dialog.CreateFolderDialog
import app.callbacks5.Cancellable
import app.carddetails.observers.DetailsFragment
import app.folder2.FolderHolder
import app.foldersettings.FolderSettingsFragment
import app.foldersettings.InteractionsDialogFragment
import app.callout.SolveDor
import app.dialogs3.ChangeLayoutDialog
import logging.Logger2
import mystuff.observers.MyStuffFragment
import app.solvedor.DismissCallback
import app.solvedor.SolveDorCancelListener
import app.solvedor.RollCreateSuccessDialog
import app.dialogs2.RefreshGoogleDocDialogFragment

import util.AppUtils

/* The entries, toggles, menus and solvedor packages are missing from this app: cases 2, 3, 6 and 9 below are commented out.
import entries.EntryEditorFragment
import entries.EntryListFragment
import entrymodels.EditableEntry
import solvedor.getAnchorMargin
import solvedor.getHighlightPadding
import solvedor.gravity
import solvedor.stepIndex
import menus.MenuItemUtils
import toggles.ToggleSettingFragment
*/

/**
 * One observer type serving many screens; callbackType picks the branch, and target must be the
 * fragment type that branch casts to, or the cast throws.
 */
class UiEventObserver(val callbackType: Int, val target: Fragment) : Observer<Any?> {

    override fun onChanged(t: Any?) {
        when (callbackType) {
            0 -> {
                val appShortcutSelectorFragment = target as AppShortcutSelectorFragment
                // The emitted value must be an Int here; the selected row is redrawn in place.
                val selectedPosition = t as Int
                // Skips the refresh while the list has no adapter yet.
                if (appShortcutSelectorFragment.binding.recyclerView.adapter != null) {
                    val adapter = appShortcutSelectorFragment.binding.recyclerView.adapter!!
                    adapter.notifyItemRangeChanged(selectedPosition, 1)
                }
            }

            1 -> {
                val fragment: Fragment = target as AuthenticationFragment
                val alertMessage = t as ErrorResponse
                // Marks the alert as handled before showing it so it is not shown a second time.
                alertMessage.setShowGenericDialog(true)
                AppUtils.showErrorDialog(fragment.childFragmentManager, alertMessage, NoticeType.ERROR, 117)
            }

            /* EntryEditorFragment, EntryListFragment and EditableEntry are missing from this app, and nothing constructs cases 2 and 3.
            2 -> {
                val entryEditorFragment = target as EntryEditorFragment
                val entry = t as EditableEntry
                entryEditorFragment.binding.toolbar.setTitle(entry.title)
                val editLabel = entryEditorFragment.Dn().getString(R.string.label_edit)
                val editContentDescription = entryEditorFragment.getString(R.string.content_description_edit)
                // The save action may be missing from the menu, so it is renamed only when
                // present.
                val item = entryEditorFragment.binding.toolbar.menu.findItem(R.id.action_save)
                if (item != null) {
                    item.title = editLabel
                    MenuItemUtils.setContentDescription(item, editContentDescription)
                }
                // The entry is shown before the state refresh so the refresh sees it.
                entryEditorFragment.showEntry(entry)
                entryEditorFragment.refreshState()
            }

            3 -> {
                val fragment: BaseFragment = target as EntryListFragment
                fragment.setLoading(t as Boolean)
            }
            */

            4 -> {
                val detailsFragment = target as DetailsFragment
                detailsFragment.refresh()
            }

            5 -> {
                val callOutFragment = target as CreateFolderDialog
                // Dismisses only when a callout is currently showing.
                val solveDor = callOutFragment.pendingDialog
                if (solveDor != null) {
                    solveDor.dismiss()
                }
            }

            /* ToggleSettingFragment is missing from this app, and nothing constructs case 6.
            6 -> {
                val toggleSettingFragment = target as ToggleSettingFragment
                toggleSettingFragment.binding.toggle.isChecked = t as Boolean
            }
            */

            7 -> {
                val fragment: BaseDialogFragment = target as RefreshGoogleDocDialogFragment
                fragment.setProgressVisible(t as Boolean)
            }

            8 -> {
                val folderSettingsFragment = target as FolderSettingsFragment
                val folder = folderSettingsFragment.viewModel.folder
                val interactionsDialogFragment = InteractionsDialogFragment()
                val bundle = Bundle()
                // The folder is passed under the key the interactions dialog reads.
                bundle.putParcelable("key_parcel_folder", folder)
                interactionsDialogFragment.arguments = bundle
                interactionsDialogFragment.show(
                    folderSettingsFragment.childFragmentManager,
                    InteractionsDialogFragment::class.java.name
                )
            }

            /* RollCreateSuccessDialog has no viewModel.isSolveDorShown or binding.ivBubl, and nothing constructs case 9.
            9 -> {
                val dialog = target as RollCreateSuccessDialog
                val itemGroup = t as ItemGroup
                // The shown flag lives on the view model and is set before building, so a repeated
                // emission shows at most one callout.
                if (!dialog.viewModel.isSolveDorShown) {
                    dialog.viewModel.isSolveDorShown = true
                    val builder = SolveDor.Builder(dialog.oo())
                    builder.setAnchorView(dialog.binding.ivBubl)
                    builder.gravity = itemGroup.gravity
                    builder.margin = itemGroup.stepIndex
                    builder.overlayOffset = itemGroup.getHighlightPadding(dialog.Dn())
                    builder.verticalOffset = itemGroup.getAnchorMargin(dialog.Dn())
                    builder.setCallOut(itemGroup)
                    builder.setDismissListener(DismissCallback(dialog))
                    builder.setClickListeners(SolveDorCancelListener(dialog))
                    val solveDor = builder.build()
                    // Kept so the dialog can dismiss the callout later.
                    dialog.dismissHandler = solveDor
                    solveDor.show()
                    Logger2.log("Guided CallOuts Logging: Guided CallOut in ReferralsFragment is shown!")
                } else {
                    Logger2.log("Guided CallOuts Logging: Guided CallOut not shown because its already in progress in ReferralsFragment")
                }
            }
            */

            10 -> {
                val changeLayoutDialog = target as ChangeLayoutDialog
                changeLayoutDialog.binding.setTabs(FolderHolder(changeLayoutDialog.viewModel.folder))
                // Applies the new binding at once instead of on the next frame.
                changeLayoutDialog.binding.executePendingBindings()
            }

            else -> {
                // Any unmatched callbackType ends here and expects a MyStuffFragment.
                val fragment: Fragment = target as MyStuffFragment
                // The cancel hook runs only when that object implements Cancellable.
                if (fragment.activity is Cancellable) {
                    (fragment.activity as Cancellable).onCancel()
                }
            }
        }
    }
}
