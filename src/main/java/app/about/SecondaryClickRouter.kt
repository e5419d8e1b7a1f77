/*
 * Dispatches a tap to one of several screens, dialogs and list holders, chosen by an integer route
 * id, in the same way as ClickRouter. Each instance holds an id and a non-null target, and onClick
 * casts the target to the type that id expects before acting on it; a mismatched target makes the
 * cast throw. Branches range from back presses and dismissals to analytics logging, opening
 * purchase or refresh dialogs, and building special folders. The fallback branch logs a resend
 * event and then starts an RxJava request that resends the verification email.
 */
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
import analytics2.AnalyticsHasher as LocalizedStrings
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.json.JSONException
import org.json.JSONObject
import app.velnonor.rows.VelnoNorDialogFragment
import app.preferences.DomainPreferenceFragment
import ui.previousemails.PreviousContactsFragment
import app.purchase.ui.PurchaseFragment
import app.roll.view.RollViewHolder
import com.tallatia.tallatia.app.presentation.features.sharing.shareoptions.ui.ShareOptionsDialogFragment
import app.webmenu.WebContextMenuSheet
import app.signup.AttributionFragment
import app.signup.VerifyEmailCallback
import app.signup.VerifyEmailFragment
import app.taskcenter.TaskCenterFragment
import util.AppUtils
import app.webhistory.WebItemViewHolder

/**
 * Unlike ClickRouter, target is non-null, so Kotlin callers can't pass null. The id and the target
 * stay fixed for the life of the instance.
 */
class SecondaryClickRouter(@JvmField val routeId: Int, @JvmField val target: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        // Every id without its own branch reaches else, which treats the target as a
        // VerifyEmailFragment.
        when (routeId) {
            0 -> {
                val fragment = target as AboutAppFragment
                // An AttributionFragment found under its class-name tag is reused; otherwise a new
                // one replaces the current child.
                val existing = fragment.childFragmentManager.findFragmentByTag(AttributionFragment::class.java.name) as? AttributionFragment
                fragment.replaceFragment(existing ?: AttributionFragment())
            }
            // TaskCenterViewModel has no taskCenter or openPlusMenu; nothing constructs this case.
            /*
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
            */
            2 -> { val fragment = target as CommentsFragment; fragment.closeComments() }
            3 -> {
                val fragment = target as UploadInfoDialogFragment
                // The upgrade event is logged first. The purchase sheet is then shown in the
                // dialog's child manager under its class-name tag.
                fragment.tracker.logEventWithAction("iap_upgrade_from_start", "failed_upload")
                PurchaseFragment().show(fragment.childFragmentManager, PurchaseFragment::class.java.name)
            }
            4 -> {
                val fragment = target as ImageSearchDialogFragment
                fragment.showPremiumUpsell()
                val tooltip = fragment.infoBalloon
                if (tooltip != null) {
                    // The image's info popup closes after the upsell starts, and only if one shows.
                    tooltip.dismiss()
                }
            }
            5 -> { val fragment = target as PreviousContactsFragment; fragment.presenter.hideProgress() }
            // FolderInfoScreenPresenter has no prepareFolderContent; nothing constructs this case.
            /*
            6 -> { val activity = target as FolderInfoActivity; activity.presenter.prepareFolderContent() }
            */
            7 -> { val fragment = target as LiveCameraFragment; fragment.presenter.openCameras() }
            8 -> { val dialog = target as VelnoNorDialogFragment; dialog.refreshMembers() }
            // With no activity the safe call skips the back press, so a detached fragment ignores
            // the tap.
            9 -> { val fragment = target as DomainPreferenceFragment; fragment.activity?.onBackPressed() }
            // AdvancedSearchFragment has no organization selection and ShareOptionsDialogFragment's presenter no submit;
            // nothing constructs these cases.
            /*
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
            */
            12 -> { val holder = target as WebItemViewHolder; holder.callback?.onItemClicked() }
            13 -> {
                val activity = target as ObraTecActivity
                // Logs the sync event and then opens the refresh dialog for the activity's current
                // item in the support fragment manager.
                activity.screenTracker.logEvent("gd_sync_from_item_edit_screen")
                RefreshGoogleDocDialogFragment.newInstance(activity.item)
                    .show(activity.supportFragmentManager, RefreshGoogleDocDialogFragment::class.java.name)
            }
            14 -> { val activity = target as EmailActivity; activity.toggleCcBcc() }
            15 -> {
                val holder = target as RollViewHolder
                // Only selection mode 0 opens anything. The holder's item is sent when it is set,
                // and its roll is sent only when the item is null. With neither, or with no
                // listener, nothing happens.
                if (holder.selectionMode == 0) {
                    val listener = holder.itemActionListener
                    if (listener != null) {
                        val item = holder.item
                        if (item != null) {
                            listener.onRestoreState(ActionType.ITEM_CLICK, item)
                        } else {
                            val card = holder.roll
                            if (card != null) {
                                listener.onRestoreState(ActionType.ITEM_CLICK, card)
                            }
                        }
                    }
                }
            }
            16 -> {
                val holder = target as ItemCardViewHolder
                // Mode 1 checks for a listener first. Any other mode uses !!, so it throws
                // NullPointerException when itemListener is null. Both paths send
                // ITEM_OPEN_REACTIONS for the current item.
                if (holder.displayMode == 1) {
                    val reactionsListener = holder.itemListener
                    if (reactionsListener != null) {
                        reactionsListener.onRestoreState(ActionType.ITEM_OPEN_REACTIONS, holder.currentItem)
                    }
                } else {
                    holder.itemListener!!.onRestoreState(ActionType.ITEM_OPEN_REACTIONS, holder.currentItem)
                }
            }
            17 -> {
                val holder = target as SpecialFolderHolder
                val listener = holder.presenter
                if (listener != null) {
                    val info = holder.folderData
                    // The email special folder is named with the localized label, read through the
                    // folder data's context, and keyed by its emailFolderToken. It is built only
                    // when a presenter exists to receive it.
                    val folder = Folder2.create(info.context.getString(R.string.label_special_folder_email), info.emailFolderToken)
                    listener.onRestoreState(ActionType.ITEM_CLICK, folder)
                }
            }
            18 -> {
                val sheet = target as WebContextMenuSheet
                // The link is copied through the listener before the sheet is dismissed.
                sheet.pickerListener.onCopyLink()
                sheet.dismiss()
            }
            19 -> {
                val fragment = target as AttributionFragment
                // Opens the third-party licensing page in a web dialog in the fragment's child
                // manager.
                AppUtils.showWebDialog(fragment.childFragmentManager, "https://www.appvendor.example/third-party-licensing.html")
            }
            else -> {
                val fragment = target as VerifyEmailFragment
                val analytics = fragment.verificationStatus
                val label = LocalizedStrings.getString(fragment.requireContext(), R.string.fragment_verify_email_resend_button)
                val eventClient = analytics.tracker
                // The event is tracked only when tracking isn't blocked. Because track sits in
                // finally, a JSONException from put still sends the event, just without the Label
                // property.
                if (!analytics.isTrackingBlocked) {
                    val properties = JSONObject()
                    try {
                        properties.put("Label", label)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    } finally {
                        eventClient.track("Email Not Verified: Click Resend Verification Email", properties)
                    }
                }
                // When the fragment has no user or the email is null, the elvis return leaves
                // onClick before any request is built, though the event above has already been
                // tracked. Otherwise the request is sent with the email and a value from
                // generateUniqueFileName, runs on the io scheduler, and delivers its result on the
                // main thread.
                val request = fragment.resendService
                    .resendEmailConfirmation(fragment.user?.email ?: return, AppUtils.generateUniqueFileName())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                // The callback subscribes to the request and is then added to the fragment's
                // disposables, so it is held together with the fragment's other subscriptions.
                val callback = VerifyEmailCallback(fragment)
                request.subscribe(callback)
                fragment.disposables.add(callback)
            }
        }
    }
}
