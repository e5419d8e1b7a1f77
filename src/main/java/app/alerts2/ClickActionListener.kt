package app.alerts2

import android.text.Editable
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import app.closeaccount.ui.CloseAccountFragment
import com.tallatia.tallatia.app.presentation.features.dialogs.ui.SuggestionDismissDialog
import websites.WebsiteViewHolder
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.presentation.features.photoviewer.ui.MediaViewerActivity
import com.tallatia.tallatia.mystuff.data.ActionType
import com.tallatia.tallatia.mystuff.data.Folder2
import membership.VallaLorFragment
import app.foldersettings.FolderSettingsFragment
/* Missing from this app (cases 5, 12 and 14 are commented out below):
import app.foldersettings.FolderSettingsHostFragment
import app.shareoptions.dialog.ShareOptionsDialogFragment
import app.dialogs3.ChangeFolderImageDialog
*/
import analytics2.AnalyticsHasher
import app.alerts2.DsmaDialogFragment
import app.signup.SignUpFragment
import app.model.sof.SofDialogFragment
import app.referrals.ui.ReferralsFragment
import app.picker.PickImageDialogFragment
import app.bratedor.BrateDorFragment
import org.json.JSONException
import org.json.JSONObject
import app.slideshow.SlideShowFragment
import app.ralrato.InviteUserDialogFragment
import app.ralrato.ResendInvitationFragment
import app.dialogs3.SortDialog
import app.roll.view.RollViewHolder
import folderview.SpecialFolderHolder
import advancedsearch.AdvancedSearchFragment
import app.search2.SearchFragment

/**
 * One listener class serves many screens: actionCode picks the branch and target must be the exact
 * type that branch casts to, or onClick throws ClassCastException. Any code not listed from 0 to
 * 19 falls through to the SignUpFragment branch.
 */
class ClickActionListener(@JvmField val actionCode: Int, @JvmField val target: Any) : View.OnClickListener {


    override fun onClick(view: View?) {
        when (actionCode) {
            0 -> (target as DsmaDialogFragment).presenter.showDone()
            1 -> (target as SuggestionDismissDialog).presenter.onDismissClicked()
            2 -> (target as CloseAccountFragment).presenter.clearInput()
            3 -> (target as VallaLorFragment).presenter.showError()
            4 -> (target as BrateDorFragment).activity?.onBackPressed()
            // Closes folder settings; the host fragment is told only when the view model reports
            // changes, and the dialog is dismissed either way.
            5 -> {
                // FolderSettingsHostFragment is missing from this app, FolderSettingsFragment is no dialog; nothing constructs this case.
                /*
                val fragment = target as FolderSettingsFragment
                if (fragment.viewModel.hasChanges) {
                    val parent = fragment.Q
                    if (parent is FolderSettingsHostFragment) {
                        parent.onFolderSettingsDone()
                    }
                }
                fragment.dismiss()
                */
            }
            6 -> {
                val fragment = target as ResendInvitationFragment
                InviteUserDialogFragment.showDialog(
                    fragment,
                    fragment.viewModel.parcelFolder,
                    fragment.viewModel.member,
                    fragment.viewModel.invitation,
                    fragment.viewModel.inviteRole,
                    fragment.viewModel.adminRoleAvailable
                )
            }
            // The clicked view itself is passed on, so this listener must be attached to an
            // AppCompatTextView.
            7 -> (target as SofDialogFragment).selectOption(view as AppCompatTextView)
            8 -> (target as MediaViewerActivity).presenter.onCopyTextMenuClick()
            9 -> (target as ReferralsFragment).presenter.showError()
            10 -> (target as AdvancedSearchFragment).presenter.dismiss()
            11 -> {
                // Puts a '#' over the selection, at the cursor, or at the end of the text
                val fragment = target as SearchFragment
                val selectionStart = fragment.binding.userSearch.editText.selectionStart
                val selectionEnd = fragment.binding.userSearch.editText.selectionEnd
                if (selectionStart != selectionEnd) {
                    fragment.binding.userSearch.editText.text.replace(minOf(selectionStart, selectionEnd), maxOf(selectionStart, selectionEnd), "#")
                } else if (selectionStart >= 0) {
                    fragment.binding.userSearch.editText.text.insert(selectionStart, "#")
                } else {
                    val text: Editable = fragment.binding.userSearch.editText.text
                    text.insert(fragment.binding.userSearch.editText.text.length, "#")
                }
            }
            12 -> {
                // app.shareoptions.dialog.ShareOptionsDialogFragment is missing from this app (the app's sharing.shareoptions.ui one picks image sizes, with no message to copy); nothing constructs this case.
                /*
            12 -> (target as ShareOptionsDialogFragment).presenter.copyShareMessage()
                */
            }
            13 -> (target as SlideShowFragment).presenter.onAddToFolderClick()
            14 -> {
                // The built ChangeFolderImageDialog's listener has no onFolderImageSet (only onFolderPicked, onImageUrlSelected).
                /*
                val dialog = target as ChangeFolderImageDialog
                val listener = dialog.listener
                // The image URL is read from the arguments twice, so arguments must be set on this
                // dialog or the !! throws; the dialog is closed whether or not a URL was present.
                if (listener != null && dialog.arguments!!.getString("key_current_item_image_url") != null) {
                    listener.onFolderImageSet(dialog.arguments!!.getString("key_current_item_image_url"))
                }
                dialog.Ao()
                */
            }
            15 -> {
                val dialog = target as SortDialog
                // Sorting by the selected tab position with the fixed "default" value and an empty
                // string, then the dialog is closed.
                dialog.viewModel.setSortOrder(dialog.binding.tabs.selectedTabPosition, "default", "")
                dialog.dismiss()
            }
            16 -> (target as PickImageDialogFragment).dismiss()
            17 -> {
                // Opens the action popup for the item shown in the current slot
                val holder = target as RollViewHolder
                // The built holder has no slots: its one card is the roll item when one is bound, else the wrap.
                // The item is tagged on the more button before the popup is requested.
                val listener = holder.itemActionListener
                if (listener != null) {
                    holder.dotMenu.setTag(R.id.key_item_tag, holder.roll ?: holder.item)
                    listener.onRestoreState(ActionType.SHOW_ACTION_POPUP, holder.roll ?: holder.item)
                }
            }
            18 -> {
                val holder = target as SpecialFolderHolder
                // A virtual folder is built on each click, labelled from string resources and
                // pointed at the recent-faves path; nothing is sent without a listener.
                val folder = Folder2.create(
                    holder.itemView.resources.getString(R.string.label_recent_and_favorites),
                    "/mystuff/recent-faves/recent"
                )
                val listener = holder.presenter
                if (listener != null) {
                    listener.onRestoreState(ActionType.ITEM_CLICK, folder)
                }
            }
            19 -> (target as WebsiteViewHolder).handleClick()
            else -> {
                val fragment = target as SignUpFragment
                val analytics = fragment.analytics!!
                val label = AnalyticsHasher.getString(fragment.requireContext(), R.string.label_authentication_sign_up_with_email_button)
                val tracker = analytics.tracker
                // The click event is sent in finally, so it is still tracked when putting the
                // label fails, just without the Label property.
                if (!analytics.isTrackingBlocked()) {
                    val properties = JSONObject()
                    try {
                        properties.put("Label", label)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    } finally {
                        tracker.track("Signup: Click Email", properties)
                    }
                }
                // Toggles the e-mail form and swaps the button background to match
                if (fragment.areSignUpFieldsVisible) {
                    fragment.areSignUpFieldsVisible = false
                    fragment.binding!!.formLayout.fieldsLayout.visibility = View.GONE
                    val emailButton = fragment.binding!!.socialButtons.emailButton
                    emailButton.background = ContextCompat.getDrawable(
                        fragment.hostActivity!!,
                        R.drawable.fragment_sign_up_email_button_bg_drawable
                    )
                } else {
                    fragment.areSignUpFieldsVisible = true
                    fragment.binding!!.formLayout.fieldsLayout.visibility = View.VISIBLE
                    val emailButton = fragment.binding!!.socialButtons.emailButton
                    emailButton.background = ContextCompat.getDrawable(
                        fragment.hostActivity!!,
                        R.drawable.fragment_sign_up_email_disabled_bg_drawable
                    )
                }
            }
        }
    }
}
