/*
 * Dispatches one click to one of many screens, chosen by an integer action code that is fixed at
 * construction together with the object owning the clicked view. onClick switches on the code,
 * casts target to the type that code expects, and then calls that object's presenter, view model,
 * binding or host activity. The pairing of code and target type is an unchecked contract: a target
 * of the wrong type makes the cast throw ClassCastException when the click arrives. Any code not
 * matched by 0 to 21 falls through to the sign-up form handling, so it is treated as a
 * SignUpFragment.
 */
package app.about

import android.graphics.Bitmap
import android.graphics.drawable.ColorDrawable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import androidx.core.widget.PopupWindowCompat
import app.alerts2.TallatiaErrorDialog
import app.alerts2.GenericAlertDialogFragment
import app.analytics.SignupTracker
import analytics2.AnalyticsHasher
import browser.WebBrowserFragment
import app.closeaccount.ui.CloseAccountFragment
import util.AppUtils
/* Missing from this app (case 9 is commented out below):
import app.databinding.PopupSofByTimeBinding
*/
import deeplink.InvitationDeepLink
import deeplink.DeepLink
import deeplink.GroupFolderLink
import deeplink.ReferralDeepLink
import app.dialogs3.SortDialog
import folderview.FolderTileViewHolder
import folderview.ItemCardViewHolder
import folderview.SpecialFolderHolder
import app.holder.quicksave.QuickSaveViewHolder
import app.model.sof.SofDialogFragment
import app.model.sof.SofDismissListener
import app.nestedfolder.NestedConfirmationListener
import app.nestedfolder.NestedGroupFolderConfirmationDialog
import app.notice.NoticeType
import app.parcel.ActionRequest
import app.referrals.ui.MyReferralsFragment
import app.bratedor.BrateDorFragment
import app.selsadex.ui.ContactsUtils
import app.signup.AccountNotFoundFragment
import app.signup.EmailSignUpCallback
import app.signup.SignUpFragment
import app.signup.SignUpSuccessCallback
import app.slideshow.SlideShowFragment
import app.teams2.TeamListFragment
import membership.VallaLorFragment as TrashFragment
import app.ui.listeners.CommentsFragment
import app.util.ViewBounds
import gallenex.IncludeFoldersFragment
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.presentation.features.checklist.ui.ChecklistTaskViewHolder
import com.tallatia.tallatia.app.presentation.features.photoviewer.ui.MediaViewerActivity
import com.tallatia.tallatia.app.presentation.features.quicksave.presenters.QuickSaveScreenPresenter
import com.tallatia.tallatia.mystuff.data.ActionType
import com.tallatia.tallatia.mystuff.data.Folder2
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import org.json.JSONException
import org.json.JSONObject

/**
 * action picks the branch and target is the object cast inside it; both are fixed for the
 * listener's life, so each instance is bound to a single branch.
 */
class ActionClickListener(
    val action: Int,
    val target: Any,
) : View.OnClickListener {

    /**
     * Most branches finish their work synchronously on the calling thread; codes 21 and the
     * fallback start account-creation requests on the io scheduler and receive results on the main
     * thread.
     */
    override fun onClick(view: View) {
        when (action) {
            // Codes 0 and 12 both turn the click into a back press on the hosting activity;
            // requireActivity throws IllegalStateException if the fragment is no longer attached.
            0 -> {
                val t = target as AboutAppFragment
                t.requireActivity().onBackPressed()
            }
            1 -> (target as TallatiaErrorDialog).presenter.onCloseClicked()
            2 -> (target as GenericAlertDialogFragment).presenter.showWarning()
            3 -> {
                // ChecklistTaskViewHolder has no onColorSelected (its checkbox has its own listener); nothing constructs this case.
                /*
                val t = target as ChecklistTaskViewHolder
                // The checkbox state has already flipped by the time the click arrives, so a
                // checked box maps to "blue" and an unchecked one maps to "unchecked".
                if (t.binding.taskCheckbox.isChecked) t.onColorSelected("blue") else t.onColorSelected(
                    "unchecked"
                )
                */
            }
            4 -> {
                val t = target as CommentsFragment
                t.onCancel()
            }
            5 -> (target as CloseAccountFragment).presenter.clearInput()
            6 -> {
                val t = target as TrashFragment
                // Builds a warning dialog that asks the user to confirm emptying the trash, with
                // the confirming button coloured error red to mark it as destructive.
                val builder = GenericAlertDialogFragment.Builder()
                builder.message = t.getString(R.string.label_activity_trash_delete_from_trash)
                builder.noticeType = NoticeType.WARNING.ordinal
                builder.positiveText = t.getString(R.string.label_empty_trash)
                builder.positiveColor = R.color.error_red
                // requestCode 1 identifies this confirmation among dialogs the fragment may show.
                builder.requestCode = 1
                // Showing through the child fragment manager ties the dialog to the trash
                // fragment; the class name serves as the tag.
                builder.build().show(t.childFragmentManager, GenericAlertDialogFragment::class.java.name)
            }
            7 -> (target as BrateDorFragment).presenter.clearResults()
            8 -> {
                val t = target as NestedGroupFolderConfirmationDialog
                val viewModel = t.viewModel
                // The included options' carry-over choice is read from the sort layout's ascending button.
                val checked = t.binding.sortOptionLayout.ascendingButton.isChecked
                // folderRepo is typed here as NestedConfirmationListener; when it is null, the
                // choice is not reported and the dialog is not dismissed.
                val listener: NestedConfirmationListener? = viewModel.folderRepo
                if (listener != null) {
                    listener.onConfirmToggled(checked)
                    // Dismissal is requested only after the listener has received the choice.
                    viewModel.dismissEvent.setValue(null)
                }
            }
            9 -> {
                // PopupSofByTimeBinding is missing from this app; nothing constructs this case.
                /*
                val t = target as SofDialogFragment
                // Any previously selected option is cleared before the tapped view is marked as
                // selected, so only one option shows as selected.
                t.clearOptions()
                view.isSelected = true
                t.binding.A()
                val inflater = LayoutInflater.from(t.requireContext())
                val binding: PopupSofByTimeBinding = PopupSofByTimeBinding.inflate(inflater, null, false)
                binding.setItem(t)
                binding.setViewModel(t.viewModel)
                // The popup sizes itself to the inflated layout.
                t.popupWindow = PopupWindow(binding.root, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, false).apply {
                    isOutsideTouchable = true
                }
                t.popupWindow!!.isFocusable = true
                t.popupWindow!!.elevation = t.resources.getDimension(R.dimen.default_elevation)
                // The popup is focusable and allows an input method, so the soft keyboard can
                // appear inside it. Together with ADJUST_RESIZE, the content is resized rather
                // than covered by the keyboard.
                t.popupWindow!!.inputMethodMode = PopupWindow.INPUT_METHOD_NEEDED
                t.popupWindow!!.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                // A background drawable is set so that outside touches dismiss the popup. That
                // dismissal then reaches SofDismissListener.
                t.popupWindow!!.setBackgroundDrawable(
                    ColorDrawable(
                        ContextCompat.getColor(
                            t.requireContext(), R.color.dialog_background
                        )
                    )
                )
                t.popupWindow!!.setOnDismissListener(SofDismissListener(t))
                t.popupWindow!!.overlapAnchor = true
                PopupWindowCompat.showAsDropDown(t.popupWindow!!, t.binding.anchorView, 0, 0, 0)
                */
            }
            10 -> {
                // MediaViewerPresenter has no onPrimaryActionClick; nothing constructs this case.
                /*
                val t = target as MediaViewerActivity
                t.presenter.onPrimaryActionClick(t.getCurrentPosition())
                */
            }
            11 -> (target as QuickSaveViewHolder).presenter.hideProgress()
            12 -> {
                val t = target as MyReferralsFragment
                t.requireActivity().onBackPressed()
            }
            13 -> (target as SlideShowFragment).presenter.onCloseClick()
            14 -> {
                val t = target as TeamListFragment
                t.dismiss()
            }
            15 -> {
                val t = target as IncludeFoldersFragment
                // activity is null once the fragment is detached, so the back press is skipped
                // rather than throwing.
                if (t.activity != null) t.activity!!.onBackPressed()
            }
            16 -> {
                val t = target as SortDialog
                // resetButton is cast to CompoundButton so its checked state can act as the order
                // toggle; the cast throws if the view is not a CompoundButton.
                val sortOrderToggle = t.binding.resetButton as android.widget.CompoundButton
                // The click flips the state here, then the new state picks the order on updated_at
                // for the selected tab: for example, tab 2 with the toggle turning on gives
                // setSortOrder(2, "updated_at", "asc"), and turning off gives "desc".
                sortOrderToggle.isChecked = !sortOrderToggle.isChecked
                if (sortOrderToggle.isChecked) {
                    t.viewModel.setSortOrder(
                        t.binding.tabs.selectedTabPosition, "updated_at", "asc"
                    )
                } else {
                    t.viewModel.setSortOrder(
                        t.binding.tabs.selectedTabPosition, "updated_at", "desc"
                    )
                }
                // The accessibility description follows whatever text the toggle now shows.
                sortOrderToggle.contentDescription = sortOrderToggle.text.toString()
                // applySort runs after the view model holds the new order, so the sort it applies
                // is the one just chosen.
                t.applySort()
                // The chosen order goes to the folder (ActionObserver case 11 tells the listener and closes the dialog).
                t.viewModel.sortLabel.setValue("updated_at")
            }
            17 -> {
                val t = target as FolderTileViewHolder
                // folderState holds the presenter when the tile is shown inside quick-save; the
                // cast to QuickSaveScreenPresenter throws if it holds anything else, and a null
                // value makes the click do nothing.
                val presenterRef = t.folderState
                if (presenterRef != null) {
                    val presenter = presenterRef as QuickSaveScreenPresenter
                    val request = ActionRequest()
                    /* ActionRequest has no quick-save flag:
                    request.isQuickSave = true
                    */
                    presenter.saveToFolder(request, null)
                }
            }
            18 -> {
                val t = target as ItemCardViewHolder
                // Items already in the trash ignore the click.
                if (!t.currentItem.isInTrash) {
                    // displayMode 1 opens the item; every other mode toggles a like.
                    if (t.displayMode == 1) t.openItem() else {
                        // statusMessage carries the intended reaction: an existing own reaction
                        // means this click removes it (null), and otherwise it adds "heart". The
                        // listener then receives ITEM_LIKE with the modified item.
                        if (t.currentItem.reactions != null && t.currentItem.reactions.ownReaction != null) {
                            t.currentItem.statusMessage = null
                        } else {
                            t.currentItem.statusMessage = "heart"
                        }
                        t.itemListener.onRestoreState(ActionType.ITEM_LIKE, t.currentItem)
                    }
                }
            }
            19 -> {
                val t = target as SpecialFolderHolder
                // A Folder2 is built for a fixed path so the recent-and-favorites entry opens
                // through the presenter's ITEM_CLICK handling like any folder; nothing happens
                // when the presenter is null.
                val folder = Folder2.create(
                    t.itemView.resources.getString(R.string.label_recent_and_favorites),
                    "/mystuff/recent-faves/favorites"
                )
                val listener = t.presenter
                if (listener != null) {
                    listener.onRestoreState(ActionType.ITEM_CLICK, folder)
                }
            }
            20 -> {
                val t = target as WebBrowserFragment
                // The screenshot is taken only while the save button is enabled.
                if (t.saveButton.isEnabled) {
                    // If captureBitmap throws IOException, imageFile stays null and null is stored
                    // in screenshotFile; if it returns null, the path is stored but nothing is
                    // written to it.
                    var imageFile: File? = null
                    try {
                        val bitmap = ViewBounds.captureBitmap(
                            t.resources, t.webView
                        )
                        // The name embeds the current epoch milliseconds, so successive captures
                        // get distinct files in the app's private files directory.
                        imageFile = File(
                            t.hostActivity.filesDir, "screenshot_" + System.currentTimeMillis() + ".jpeg"
                        )
                        if (bitmap != null) {
                            val fos: OutputStream = FileOutputStream(imageFile)
                            // JPEG quality 30 out of 100 gives up image detail for a small file.
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 30, fos)
                            fos.close()
                            fos.flush()
                            // recycle frees the bitmap's pixel memory once it has been encoded;
                            // the bitmap must not be used after this.
                            bitmap.recycle()
                        }
                    } catch (e: IOException) {
                        Log.e("en.m", e.message.toString())
                    }
                    t.screenshotFile = imageFile
                    // saveToFile runs only when the web view has a loaded URL.
                    if (t.webView.url != null) t.saveToFile(null)
                }
            }
            21 -> {
                val t = target as AccountNotFoundFragment
                t.signUpViewModel.show()
                // Disabling the button while progress shows keeps repeated taps from starting a
                // second account creation.
                t.binding.actionButton.isEnabled = false
                // notificationManager is typed as SignupTracker here. The event is sent only when
                // tracking is not blocked, and track sits in finally so it still goes out, without
                // the label, if put throws.
                val tracker: SignupTracker = t.notificationManager
                val label: String =
                    AnalyticsHasher.getLabel(t.context, R.string.label_sign_up)
                val analyticsCore = tracker.tracker
                if (!tracker.isTrackingBlocked) {
                    val json = JSONObject()
                    try {
                        json.put("Label", label)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    } finally {
                        analyticsCore.track("Account Not Found: Click Sign Up", json)
                    }
                }
                // The deep link type decides which invitation fields are forwarded, all defaulting
                // to empty strings and false. ReferralDeepLink supplies only invitation (its
                // folderId). InvitationDeepLink fills emailId from invitationToken, inviteEmail
                // from folderToken and consent from brandGroup. GroupFolderLink fills emailId from
                // folderId, plus inviteEmail and consent when folder is present. A null or other
                // link sends everything empty.
                val deepLink: DeepLink? = t.deepLink
                var emailId: String? = ""
                var inviteEmail: String? = ""
                var invitation: String? = ""
                var isWithDateInvite = false
                if (deepLink is ReferralDeepLink) {
                    invitation = deepLink.folderId
                } else if (deepLink is InvitationDeepLink) {
                    emailId = deepLink.invitationToken
                    val invitationInfo = deepLink.brandGroup
                    if (invitationInfo != null) isWithDateInvite = invitationInfo.consented
                    inviteEmail = deepLink.folderToken
                } else if (deepLink is GroupFolderLink) {
                    emailId = deepLink.folderId
                    val folder = deepLink.folder
                    if (folder != null) {
                        inviteEmail = folder.folderToken ?: ""
                        isWithDateInvite = folder.consented
                    }
                }
                // A null accessToken or provider is sent as an empty string. Work runs on the io
                // scheduler and results arrive on the main thread, so the callback can touch
                // views.
                val single = t.preferences
                    .createUserWithAccessToken(
                        t.accessToken ?: "",
                        t.provider ?: "",
                        invitation,
                        emailId,
                        inviteEmail,
                        isWithDateInvite,
                        t.deepLinkTarget,
                        AppUtils.generateUniqueFileName()
                    )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                val callback = SignUpSuccessCallback(t)
                single.subscribe(callback)
                // The callback is both subscriber and disposable; keeping it in the fragment's
                // disposables lets the request be cancelled along with the fragment.
                t.disposables.add(callback)
            }
            else -> {
                // The target must be a SignUpFragment here. trim with it <= ' ' strips spaces and
                // every control character below U+0020 from both ends, and nothing happens unless
                // the trimmed email passes isValidEmail.
                val t = target as SignUpFragment
                if (AppUtils.isValidEmail(t.binding!!.formLayout.emailInput.text.toString().trim { it <= ' ' })) {
                    val tracker: SignupTracker = t.analytics!!
                    val label: String =
                        AnalyticsHasher.getLabel(t.context, R.string.label_sign_up)
                    val analyticsCore = tracker.tracker
                    if (!tracker.isTrackingBlocked) {
                        val json = JSONObject()
                        try {
                            json.put("Label", label)
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        } finally {
                            analyticsCore.track("Signup: Click Sign Up", json)
                        }
                    }
                    // The attempt and its type "Email" are recorded before the request starts; a
                    // JSONException only prints a stack trace and does not stop sign-up.
                    t.analyticsProperties.markSignupAttempted()
                    val properties = t.analyticsProperties
                    try {
                        properties.attributes.put("Signup Type Attempted", "Email")
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                    val firstName: String = t.binding!!.formLayout.firstNameInput.text.toString().trim { it <= ' ' }
                    val lastName: String = t.binding!!.formLayout.lastNameInput.text.toString().trim { it <= ' ' }
                    val emailAddress: String =
                        t.binding!!.formLayout.emailInput.text.toString().trim { it <= ' ' }
                    // Progress is shown before subscribing, so it is visible from the moment the
                    // request starts.
                    t.showProgressDialog()
                    val callback = EmailSignUpCallback(t, emailAddress)
                    // The referral code is sent only when it is not blank and the referral flow is
                    // active. The group-folder invitation code and token are sent together only
                    // when auto-fill is on and the invitation is valid; otherwise both are empty
                    // strings.
                    t.userRepository!!
                        .createUser(
                            emailAddress,
                            firstName,
                            lastName,
                            if (AppUtils.isNotBlank(t.referralCode) && t.isReferralCodeFlow) t.referralCode else "",
                            if (t.isReferralAutoFill && t.isValidGfInvitation) t.gfInvitationCode else "",
                            if (t.isReferralAutoFill && t.isValidGfInvitation) t.gfToken else "",
                            t.isInvitationConsented,
                            t.utmParams,
                            AppUtils.generateUniqueFileName()
                        )
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(callback)
                    // Tracking the callback lets the fragment cancel the pending creation when its
                    // disposables are cleared.
                    t.disposables.add(callback)
                }
            }
        }
    }
}
