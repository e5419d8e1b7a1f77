package app.about

import advancedsearch.AdvancedSearchFragment
import android.view.View
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.presentation.features.obratec.changebackground.imagesearch.ImageSearchDialogFragment
import com.tallatia.tallatia.app.presentation.features.mystuff.folderinfo.ui.FolderInfoActivity
import com.tallatia.tallatia.app.presentation.features.mystuff.telrania.ui.LiveCameraFragment
import com.tallatia.tallatia.mystuff.ObraTecActivity
import com.tallatia.tallatia.mystuff.EmailActivity
import com.tallatia.tallatia.mystuff.data.ActionType
import com.tallatia.tallatia.mystuff.data.Folder2
import app.ui.listeners.CommentsFragment
import app.dialogs2.RefreshGoogleDocDialogFragment
import folderview.ItemCardViewHolder
import folderview.SpecialFolderHolder
import app.invitation.ui.UploadInfoDialogFragment
import localization.LocalizedStrings
import org.json.JSONException
import org.json.JSONObject
import app.velnonor.rows.VelnoNorDialogFragment
import app.preferences.DomainPreferenceFragment
import ui.previousemails.PreviousContactsFragment
import app.purchase.ui.PurchaseFragment
import app.roll.view.RollViewHolder
import app.shareoptions.dialog.ShareOptionsDialogFragment
import sheets.SheetConstants
import app.signup.AttributionFragment
import app.signup.VerifyEmailCallback
import app.signup.VerifyEmailFragment
import app.taskcenter.TaskCenterFragment
import util.AppUtils
import app.webhistory.WebItemViewHolder

/**
 * Same pattern as ClickRouter: routeId selects the branch and target must match the cast there, or
 * the click throws ClassCastException.
 */
class SecondaryClickRouter(@JvmField val routeId: Int, @JvmField val target: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        when (routeId) {
            0 -> {
                val fragment = target as AboutAppFragment
                val existing = fragment.yn().findFragmentByTag(AttributionFragment::class.java.name) as? AttributionFragment
                fragment.openFragment(existing ?: AttributionFragment())
            }
            1 -> {
                val fragment = target as TaskCenterFragment
                val taskCenter = fragment.viewModel.taskCenter
                // The plus menu opens and the event is logged only when a task center is loaded
                // and accepts new items; otherwise the tap does nothing.
                if (taskCenter != null && taskCenter.canAddItems()) {
                    fragment.analytics.logEvent("task_center_plus_menu_clicked")
                    fragment.viewModel.openPlusMenu()
                }
            }
            2 -> { val fragment = target as CommentsFragment; fragment.closeComments() }
            3 -> {
                val fragment = target as UploadInfoDialogFragment
                fragment.analytics.logEvent("iap_upgrade_from_start", "failed_upload")
                PurchaseFragment().show(fragment.yn(), PurchaseFragment::class.java.name)
            }
            4 -> {
                val fragment = target as ImageSearchDialogFragment
                fragment.searchImages()
                val tooltip = fragment.tooltip
                if (tooltip != null) {
                    // The tooltip is acted on after the search starts, and only if one exists.
                    tooltip.g()
                }
            }
            5 -> { val fragment = target as PreviousContactsFragment; fragment.presenter.onCloseClicked() }
            6 -> { val activity = target as FolderInfoActivity; activity.presenter.prepareFolderContent() }
            7 -> { val fragment = target as LiveCameraFragment; fragment.presenter.openCameras() }
            8 -> { val dialog = target as VelnoNorDialogFragment; dialog.retry() }
            9 -> { val fragment = target as DomainPreferenceFragment; fragment.activity?.onBackPressed() }
            10 -> {
                val fragment = target as AdvancedSearchFragment
                val selected = fragment.viewModel.selectedOrganization
                // The selection is passed to the listener only when set, but the dialog is
                // dismissed either way.
                if (selected != null) {
                    fragment.listener.onOrganizationSelected(selected)
                }
                fragment.dismiss()
            }
            11 -> { val dialog = target as ShareOptionsDialogFragment; dialog.presenter.submit() }
            12 -> { val holder = target as WebItemViewHolder; holder.listener?.onItemClicked() }
            13 -> {
                val activity = target as ObraTecActivity
                activity.analyticsHelper.tracker.logEvent("gd_sync_from_item_edit_screen")
                RefreshGoogleDocDialogFragment.newInstance(activity.item)
                    .show(activity.supportFragmentManager, RefreshGoogleDocDialogFragment::class.java.name)
            }
            14 -> { val activity = target as EmailActivity; activity.onCcBccToggled() }
            15 -> {
                val holder = target as RollViewHolder
                // Opening applies only when selectionMode is 0; an item takes priority over a
                // card, and if neither is set nothing opens.
                if (holder.selectionMode == 0) {
                    val listener = holder.listener
                    if (listener != null) {
                        val item = holder.item
                        if (item != null) {
                            listener.onItemOpened(item)
                        } else {
                            val card = holder.card
                            if (card != null) {
                                listener.onCardOpened(card)
                            }
                        }
                    }
                }
            }
            16 -> {
                val holder = target as ItemCardViewHolder
                // In selectionMode 1 the reactions listener is used if present; otherwise the main
                // listener is required and a null one throws.
                if (holder.selectionMode == 1) {
                    val reactionsListener = holder.reactionsListener
                    if (reactionsListener != null) {
                        reactionsListener.onReactionsClicked(holder.item)
                    }
                } else {
                    holder.listener!!.onAction(ActionType.ITEM_OPEN_REACTIONS, holder.item)
                }
            }
            17 -> {
                val holder = target as SpecialFolderHolder
                val listener = holder.listener
                if (listener != null) {
                    val info = holder.specialFoldersInfo
                    // The folder is built from a localized label and the token held by the
                    // special-folders info.
                    val folder = Folder2.createFolder(info.context.getString(R.string.label_special_folder_email), info.emailFolderToken)
                    listener.onAction(ActionType.ITEM_CLICK, folder)
                }
            }
            18 -> {
                val sheet = target as SheetConstants
                // Submits through the presenter before the sheet's own call runs.
                sheet.presenter.onSubmit()
                sheet.Bo()
            }
            19 -> {
                val fragment = target as AttributionFragment
                AppUtils.openUrl(fragment.yn(), "https://www.appvendor.example/third-party-licensing.html")
            }
            else -> {
                val fragment = target as VerifyEmailFragment
                val analytics = fragment.analytics
                val label = LocalizedStrings.getString(fragment.zn(), R.string.fragment_verify_email_resend_button)
                val eventClient = analytics.eventClient
                // Tracking is skipped when analytics is opted out; if adding the label fails, the
                // event is still sent from finally with whatever properties were set.
                if (!analytics.isOptedOut()) {
                    val properties = JSONObject()
                    try {
                        properties.put("Label", label)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    } finally {
                        eventClient.track("Email Not Verified: Click Resend Verification Email", properties)
                    }
                }
                // The request is configured with two scheduler-like calls before the callback
                // subscribes.
                val request = fragment.userRepository
                    .resendVerificationEmail(fragment.userStore.getUserId(), AppUtils.getClientVersion())
                    .l(e10.a_2.b)
                    .i(m00.a_2.a())
                val callback = VerifyEmailCallback(fragment)
                request.a(callback)
                // The callback is added to the fragment's disposables so it can be released with
                // the fragment.
                fragment.disposables.a(callback)
            }
        }
    }
}
