/*
 * Runs the secondary action of many dialogs, fragments, list holders and one activity, with the
 * integer kind choosing the branch and the target cast to the type that branch expects. Most
 * branches close a screen, go back, reset a dialog's state or forward the click to a presenter or
 * view model. Kind 27 has the most logic: folder tile clicks that pick or unpick folders in select
 * mode. Any kind without its own branch treats the target as a FolderInfoHolder and toggles its
 * description.
 */
package app.alerts2

import android.content.Context
import android.graphics.Rect
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import app.welvovan.ui.WelvoVanFragment
import app.welvovan.ui.BrandFragment
import app.carddetails.observers.DetailsFragment
import app.checklist.ui2.ChecklistDialogFragment
import app.closeaccount.ui.CloseAccountFragment
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.presentation.features.photoviewer.ui.MediaViewerActivity
import com.tallatia.tallatia.app.presentation.features.quicksave.presenters.QuickSaveScreenPresenter
import com.tallatia.tallatia.common.customviews.contactcompletion.ContactCompletionView
import com.tallatia.tallatia.mystuff.EmailActivity
import com.tallatia.tallatia.mystuff.data.Folder2
import app.dialogs2.CreateGoogleDocDialog
import app.dialogs3.CreateLinkDialog
import app.dialogs3.SortDialog
import com.tallatia.tallatia.app.presentation.features.obratec.changebackground.GalveDexViewModel
import androidx.lifecycle.ViewModelProvider
import folderview.FolderInfoHolder
import folderview.FolderTileViewHolder
import app.photoviewer.holders.PlayerViewHolder
import app.ui.listeners.CommentsFragment
import app.zentavo.members.GroupFolderMembersDialogFragment
import membership.VallaLorFragment
import app.note.ui.NoteViewerFragment
import contacts.picker.ContactPickerDialog
import app.preferences.PreferencesFragment
import app.referrals.ui.ReferralsFragment
import app.ralrato.InviteUserDialogFragment
import com.tallatia.tallatia.app.presentation.features.sharing.shareoptions.ui.ShareOptionsDialogFragment
import app.slideshow.SlideShowFragment
import app.model.sof.SofDialogFragment
import app.calbenia.SyncToRollFragment
import app.webhistory.RecentWebHistoryFragment

/**
 * The kind and target are fixed when the listener is built. If the target is not the type the
 * kind's branch casts to, the `as` cast throws ClassCastException when the view is clicked, not
 * when the listener is built.
 */
class SecondaryActionClickListener(
    val kind: Int,
    val target: Any,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> (target as DsmaDialogFragment).presenter.showSaved()
            1 -> (target as NoInternetDialog).presenter.hideSheet()
            2 -> {
                val fragment = target as WelvoVanFragment
                fragment.dismiss()
            }
            3 -> {
                val fragment = target as BrandFragment
                // The fragment may already be detached when the click arrives, and requireActivity
                // would then throw IllegalStateException. In that case the click does nothing.
                if (fragment.activity != null) {
                    fragment.hideKeyboard()
                    fragment.requireActivity().onBackPressed()
                }
            }
            4 -> {
                val dialog = target as ChecklistDialogFragment
                // When confirmation is pending, the first click clears the flag, records the
                // confirmation on the view model and drops search focus without closing. A later
                // click with the flag still false closes the dialog.
                if (dialog.confirmBeforeClose) {
                    dialog.confirmBeforeClose = false
                    dialog.viewModel.closeConfirmed = true
                    dialog.clearSearchFocus()
                } else {
                    dialog.closeDialog()
                }
            }
            5 -> {
                val fragment = target as CommentsFragment
                val rect = Rect()
                // Fills rect with the fragment view's on-screen bounds. Only its bottom edge is
                // kept, and it becomes the toast's vertical offset from the top.
                fragment.requireView().getGlobalVisibleRect(rect)
                val bottom = rect.bottom

                val context = fragment.requireContext()
                val toast = Toast(context)

                // If no inflater is returned, the custom layout is skipped and no view is set on
                // the toast.
                val layoutInflater =
                    context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater?
                if (layoutInflater != null) {
                    val toastView = layoutInflater.inflate(R.layout.toast_comments_info, null)
                    if (toastView != null) {
                        val textView: TextView? =
                            toastView.findViewById(R.id.toast_comment_info_text_view)
                        // A fixed pixel width from resources makes the text wrap at a set width.
                        // The text view lookup may find nothing, so the call is a safe call.
                        textView?.setWidth(context.resources.getDimensionPixelOffset(R.dimen.fragment_comments_info_toast_width))
                    }

                    toast.setView(toastView)
                }

                toast.setDuration(Toast.LENGTH_LONG)
                // shown at the top right, just below the anchor view
                toast.setGravity(Gravity.TOP or Gravity.RIGHT, 0, bottom)

                toast.show()
            }
            6 -> {
                val dialog = target as Fragment
                // The provider is scoped to the fragment. It returns the GalveDexViewModel already
                // kept for this fragment, or creates one, before onCreate runs on it.
                val model = ViewModelProvider(dialog).get(GalveDexViewModel::class.java)
                model.onCreate()
            }
            7 -> {
                val fragment = target as DetailsFragment
                fragment.callParentBack()
            }
            8 -> {
                val dialog = target as GroupFolderMembersDialogFragment
                dialog.closeDialog()
            }
            9 -> {
                val dialog = target as CloseAccountFragment
                // The editable text may be null, hence the safe call. The input is cleared before
                // the keyboard is hidden.
                dialog.binding.contentArea.inputField.text?.clear()
                dialog.presenter.hideKeyboard()
            }
            10 -> (target as VallaLorFragment).presenter.showEmpty()
            11 -> {

                val dialog = target as CreateGoogleDocDialog
                val viewModel = dialog.viewModel
                // All three flags are reset first, so after this branch only isCreating is true,
                // whatever state came before.
                viewModel.isCreating = false
                viewModel.isRefreshing = false
                viewModel.isAccessPending = false

                viewModel.isCreating = true
                // Shadows the click parameter. The cast throws if the clicked view is not an
                // AppCompatTextView.
                val v = v as AppCompatTextView
                dialog.selectAccountOption(v)
            }
            12 -> {
                val fragment: DialogFragment = target as InviteUserDialogFragment
                fragment.dismiss()
            }
            13 -> {
                val dialog = target as SofDialogFragment
                val v = v as AppCompatTextView
                dialog.selectOption(v)
            }
            14 -> (target as NoteViewerFragment).presenter?.onContentChanged()
            15 -> {
                val holder = target as PlayerViewHolder
                val fullscreenButton = holder.fullscreenButton
                // The state after the flip decides the call. A button that was off becomes
                // activated and shows the empty message; one that was on becomes deactivated and
                // shows the error.
                fullscreenButton.isActivated = !fullscreenButton.isActivated
                val activated = fullscreenButton.isActivated
                val presenter = holder.presenter
                if (activated) {
                    presenter.showEmptyMessage()
                } else {
                    presenter.showError()
                }
            }
            16 -> {
                val activity = target as MediaViewerActivity
                activity.presenter.onActionClicked()
            }
            17 -> {
                val fragment = target as PreferencesFragment
                // A non-null dialog means the fragment is showing as a dialog, so it is dismissed.
                // Otherwise, if it is attached, back is pressed. A detached fragment with no
                // dialog ignores the click.
                if (fragment.dialog != null) {
                    fragment.dismiss()
                } else if (fragment.activity != null) {
                    fragment.requireActivity().onBackPressed()
                }

            }
            18 -> (target as ReferralsFragment).presenter.onBackPressed()
            19 -> {
                val fragment = target as SyncToRollFragment
                // The fragment is dismissed before the listener hears of the cancel. With no
                // listener set, the fragment is only dismissed.
                fragment.dismiss()
                val listener = fragment.listener
                if (listener != null) {
                    listener.onCancelConfirmed()
                }
            }
            20 -> (target as ShareOptionsDialogFragment).optionsPresenter.setCancelled()
            21 -> (target as SlideShowFragment).presenter.onSecondaryActionClicked()
            22 -> {
                val fragment = target as ContactPickerDialog
                fragment.dismiss()
            }
            23 -> {
                val fragment: Fragment = target as RecentWebHistoryFragment
                if (fragment.activity != null) {
                    fragment.requireActivity().onBackPressed()
                }
            }
            24 -> {
                val dialog = target as CreateLinkDialog
                // While a link is being created, the click is ignored and the dialog stays open.
                if (!dialog.inProgress) {
                    dialog.dismiss()
                }
            }
            25 -> {
                val dialog = target as SortDialog
                // The done button is used as a two-state toggle that picks the order for
                // "title_name" on the selected tab. For example, an unchecked toggle becomes
                // checked and sets "asc"; clicking again unchecks it and sets "desc".
                val sortOrderToggle = dialog.binding.doneButton as android.widget.CompoundButton
                sortOrderToggle.isChecked = !sortOrderToggle.isChecked
                if (sortOrderToggle.isChecked) {
                    dialog.viewModel.setSortOrder(
                        dialog.binding.tabs.selectedTabPosition,
                        "title_name",
                        "asc"
                    )
                } else {
                    dialog.viewModel.setSortOrder(
                        dialog.binding.tabs.selectedTabPosition,
                        "title_name",
                        "desc"
                    )
                }
                // Copies the button's current text into the content description, so accessibility
                // services read the same label.
                sortOrderToggle.contentDescription = sortOrderToggle.text.toString()
                dialog.applySort()
                // The chosen order goes to the folder (ActionObserver case 11 tells the listener and closes the dialog).
                dialog.viewModel.sortLabel.setValue("title_name")
            }
            26 -> {
                val completionView = target as ContactCompletionView

                val listener = completionView.contactClickListener
                if (listener != null) {
                    val id = completionView.id
                    val activityListener = listener as EmailActivity
                    if (id == R.id.activity_email_cc_view) {
                        activityListener.toggleCcBcc()
                    } else if (id == R.id.activity_email_search_view) {
                        activityListener.hideCcBcc()
                    }
                }
            }
            27 -> {
                val holder = target as FolderTileViewHolder

                // The folder comes from the clicked view's tag and may be null. Clicks on the
                // select folder entry or on disabled items stop here with no effect.
                val folder = v.getTag(R.id.key_folder_tag) as Folder2?
                if (FolderTileViewHolder.isSelectFolder(folder) || holder.isItemDisabled(folder)) {
                    return
                }

                val selectMode = holder.selectMode

                val selectWorkflow = holder.selectWorkflow
                // In a select workflow with selectMode 0 and a folder state present, the folder
                // goes to the quick save presenter and nothing else runs. The `!!` needs the tag
                // to hold a folder.
                if (selectWorkflow && selectMode == 0) {
                    val state = holder.folderState
                    if (state != null) {
                        (state as QuickSaveScreenPresenter).onFolderSelected(folder!!)
                        return
                    }
                }

                val listener = holder.listener

                var checked: Boolean
                // In select mode, roll folders are ignored. An unchecked tile becomes checked and
                // selected, and the listener gets onFolderAdded. A checked tile is unchecked and
                // removed only outside a select workflow; inside one, it stays checked.
                if (selectMode != 0) {
                    if (folder!!.isRollFolder) {
                        return
                    } else {
                        if (!holder.selectCheckBox.isChecked) {
                            checked = true
                            holder.selectCheckBox.isChecked = checked
                            folder.setSelected(checked)
                            if (listener != null) {
                                listener.onFolderAdded(folder)
                            }
                        } else if (!selectWorkflow) {
                            checked = false
                            holder.selectCheckBox.isChecked = checked
                            folder.setSelected(checked)
                            if (listener != null) {
                                listener.onFolderRemoved(folder)
                            }
                        }

                        // Runs after either change, or when a checked tile stays checked in a
                        // select workflow. It re-tags the view with the folder whose selected flag
                        // was updated, then refreshes elevation and background from the checkbox's
                        // final state.
                        v.setTag(R.id.key_folder_tag, folder)
                        holder.updateElevation(folder)

                        checked = holder.selectCheckBox.isChecked
                        holder.updateBackground(checked)
                    }
                } else {
                    // Outside select mode, the click goes to the listener as an item click,
                    // possibly with a null folder. If no listener is set, nothing happens.
                    listener?.onItemClick(folder)
                }
            }
            else -> {
                // Every kind without its own branch, negative ones included, lands here and must
                // come with a FolderInfoHolder target. Each click flips the description between
                // expanded and collapsed.
                val holder = target as FolderInfoHolder
                if (holder.expanded) {
                    holder.collapseDescription()
                } else {
                    holder.expandDescription()
                }

            }
        }
    }
}
