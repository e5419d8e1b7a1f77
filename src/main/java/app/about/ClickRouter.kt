/*
 * Routes a tap to one of many screens, dialogs, sheets and list holders, chosen by an integer
 * route id. Each ClickRouter pairs an id with a target object. onClick casts that target to the
 * type the id expects and then calls into it, so the id and the target must agree, or the cast
 * throws at click time. Most branches close a screen, dismiss a dialog or forward to a presenter
 * or listener. A few build data first, such as a special folder, a saved web item or a
 * password-reset fragment.
 */
package app.about

import app.alerts2.TallatiaErrorDialog
import app.alerts2.GenericAlertDialogFragment
import android.os.Bundle
import android.view.View
import app.authentication.LoginFragment
import app.welvovan.ui.ChangeBrandFragment
import browser.WebBrowserFragment
import app.changeusername.ChangeUserNameFragment
import app.folder.colorpicker.ColorPickerFragment
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.presentation.features.mystuff.folderinfo.ui.FolderInfoActivity
import com.tallatia.tallatia.app.presentation.features.notifications.ui.NotificationViewHolder
import com.tallatia.tallatia.app.presentation.features.quicksave.presenters.QuickSaveScreenPresenter
import com.tallatia.tallatia.mystuff.EmailActivity
import com.tallatia.tallatia.mystuff.data.ActionType
import com.tallatia.tallatia.mystuff.data.ContentItem
import com.tallatia.tallatia.mystuff.data.Folder2
import com.tallatia.tallatia.mystuff.data.ImageInfo
import com.tallatia.tallatia.mystuff.data.MyStuffItem
import com.tallatia.tallatia.mystuff.fragments.folderview.FolderViewFragment
import com.google.android.exoplayer2.ui.StyledPlayerControlView as d_2
import app.ui.listeners.CommentsFragment
import folderview.FolderTileViewHolder
import folderview.ItemCardViewHolder
import folderview.LayoutAdapter
import folderview.SpecialFolderHolder
import app.invitation.ui.GroupFolderInvitationDialog
import notifications2.NotificationClickAdapterListener
import notifications.Notification2
// onboarding.OnboardingFragment is missing from this app (case 27): the sign-up screen's parent is AuthenticationFragment.
// import onboarding.OnboardingFragment
import app.profile2.ProfileAvatarFragment
import app.referrals.ui.ReferralsFragment2
import app.ralrato.InviteUserDialogFragment
import app.ralrato.InviteUserFragment
import app.roll.view.RollViewHolder
import app.share.sheet.ShareFragment as SaveLinkDialogFragment
import app.parcel.ActionRequest as SaveOptions
import com.tallatia.tallatia.app.presentation.features.sharing.shareprogress.ui.ShareProgressFragment
import app.webmenu.WebContextMenuSheet
import app.signup.AttributionFragment
import app.signup.PrivacyPolicyFragment
import app.signup.ResetPasswordFragment
import app.signup.SetPasswordFragment
import app.signup.SignUpFragment
import app.signup.VerifyEmailFragment
import app.teamdetails.TeamDetailsDialogFragment
import util.AppUtils
import app.webhistory.ClearWebPickerSheet
import app.browser.js.PageData

/**
 * routeId picks the branch in onClick and target is the object that branch acts on. Both are fixed
 * when the instance is built, so one instance always performs the same action. Every branch casts
 * target to a non-null type, so a null target fails in any branch.
 */
class ClickRouter(@JvmField val routeId: Int, @JvmField val target: Any?) : View.OnClickListener {
    override fun onClick(view: View) {
        // Any id with no branch of its own goes to else, which only casts the target to the player
        // control view and does nothing more.
        when (routeId) {
            0 -> {
                val fragment = target as AboutAppFragment
                // A PrivacyPolicyFragment already in the child manager under its class-name tag is
                // reused, so repeated taps don't build a second one; a new instance is made only
                // when the lookup finds nothing.
                val existing = fragment.childFragmentManager.findFragmentByTag(PrivacyPolicyFragment::class.java.name) as? PrivacyPolicyFragment
                fragment.replaceFragment(existing ?: PrivacyPolicyFragment())
            }
            1 -> {
                val dialog = target as TallatiaErrorDialog
                // Passes the text the message, resolution and title views show at tap time back to
                // the presenter, in that order.
                dialog.presenter.showError(
                    dialog.binding.message.text.toString(),
                    dialog.binding.resolution.text.toString(),
                    dialog.binding.title.text.toString()
                )
            }
            2 -> { val fragment = target as GenericAlertDialogFragment; fragment.presenter.showDone() }
            // The safe call on activity means a fragment with no activity ignores the tap.
            // Branches that use requireActivity throw IllegalStateException in that case.
            3 -> { val fragment = target as ChangeBrandFragment; fragment.activity?.onBackPressed() }
            4 -> { val fragment = target as CommentsFragment; fragment.closeComments() }
            5 -> { val dialog = target as GroupFolderInvitationDialog; dialog.presenter.onBackClicked() }
            6 -> { val fragment = target as ChangeUserNameFragment; fragment.requireActivity().onBackPressed() }
            // Reports ITEM_EMAIL_INFO together with the folder the listener currently holds.
            7 -> { val listener = target as LayoutAdapter.FolderListener; listener.onRestoreState(ActionType.ITEM_EMAIL_INFO, listener.getFolder()) }
            8 -> { val activity = target as FolderInfoActivity; activity.onCancel() }
            9 -> { val dialog = target as ColorPickerFragment; dialog.dismiss() }
            // InviteUserDialogFragment has no open(...) and InviteUserViewModel none of these fields; nothing constructs this case.
            /*
            10 -> {
                val fragment = target as InviteUserFragment
                InviteUserDialogFragment.open(
                    fragment,
                    fragment.viewModel.groupId,
                    fragment.viewModel.groupName,
                    null,
                    fragment.viewModel.inviteLink,
                    fragment.viewModel.inviteSource
                )
            }
            */
            11 -> {
                val holder = target as NotificationViewHolder
                val listener = holder.itemActions
                // The notification comes from the row view's tag, and the !! below throws
                // NullPointerException when no tag is set. itemActions must be a
                // NotificationClickAdapterListener, because it is cast to reach the adapter's
                // presenter.
                val notification = holder.itemView.tag as Notification2?
                (listener as NotificationClickAdapterListener).adapter.presenter.bindEntry(holder, notification!!)
            }
            12 -> { val fragment = target as ProfileAvatarFragment; fragment.requireActivity().onBackPressed() }
            13 -> { val fragment = target as ReferralsFragment2; fragment.requireActivity().onBackPressed() }
            14 -> { val fragment = target as ShareProgressFragment; fragment.presenter.cancel() }
            15 -> { val dialog = target as TeamDetailsDialogFragment; dialog.dismiss() }
            16 -> {
                val sheet = target as ClearWebPickerSheet
                sheet.listener.clearHistory()
                // History is cleared through the listener before the sheet is dismissed.
                sheet.dismiss()
            }
            17 -> { val activity = target as EmailActivity; activity.toggleCcRecipientSelection() }
            18 -> {
                val holder = target as RollViewHolder
                // Only selection mode 1 toggles the check; in any other mode the tap does nothing
                // here.
                if (holder.selectionMode == 1) {
                    holder.toggleChecked()
                }
            }
            19 -> {
                val holder = target as FolderTileViewHolder
                val presenter = holder.folderState
                // With no folderState the tap is ignored. Otherwise folderState must be a
                // QuickSaveScreenPresenter, and it receives a request whose mode is 1, with null
                // as the second argument.
                if (presenter != null) {
                    val options = SaveOptions()
                    options.mode = 1
                    (presenter as QuickSaveScreenPresenter).saveToFolder(options, null)
                }
            }
            20 -> {
                val holder = target as ItemCardViewHolder
                val listener = holder.itemListener
                if (listener != null) {
                    // With a listener, display mode 1 hands the holder and tapped view to the
                    // static handleItemClick, and any other mode reports DETAILS_VIEW for the
                    // current item. Without an itemListener neither path runs.
                    if (holder.displayMode == 1) {
                        ItemCardViewHolder.handleItemClick(holder, view)
                    } else {
                        listener.onRestoreState(ActionType.DETAILS_VIEW, holder.currentItem)
                    }
                }
            }
            21 -> {
                val holder = target as SpecialFolderHolder
                // The folder is built from the localized label and the fixed group-folders path
                // before the presenter is checked, so it is created even when nothing receives it.
                val folder = Folder2.create(
                    holder.itemView.resources.getString(R.string.label_group_folder_for_me),
                    "/mystuff/folders/group_folders"
                )
                val listener = holder.presenter
                if (listener != null) {
                    listener.onRestoreState(ActionType.ITEM_CLICK, folder)
                }
            }
            // FolderViewFragment has no folderActionListener or folderState, nor anything onFolderInfoRequested; nothing constructs this case.
            /*
            22 -> {
                val fragment = target as FolderViewFragment
                val listener = fragment.folderActionListener
                // Without a folder action listener nothing is requested; the current folder is
                // read only when there is one to receive it.
                if (listener != null) {
                    val folder = fragment.folderState.folderProvider.getCurrentFolder()
                    listener.onFolderInfoRequested(fragment.folderState.folderKey, folder)
                }
            }
            */
            23 -> {
                val sheet = target as WebContextMenuSheet
                // The save-link callback runs before the sheet is dismissed.
                sheet.pickerListener.onSaveLink()
                sheet.dismiss()
            }
            24 -> {
                val fragment = target as WebBrowserFragment
                val pageData = PageData.getInstance()
                // A page with a known URL is saved directly; otherwise the save dialog is shown
                if (AppUtils.hasText(pageData.url)) {
                    val item = MyStuffItem()
                    item.setTitle(pageData.title)
                    item.setDescription(pageData.description)
                    val image = ImageInfo()
                    // firstOrNull gives null when the image list is null or empty, so the image
                    // info then has no URLs. Otherwise the first image serves as both the
                    // full-size and the thumbnail URL.
                    image.setFullUrl(pageData.images?.firstOrNull())
                    image.setThumbUrl(pageData.images?.firstOrNull())
                    item.setImageInfo(image)
                    val content = ContentItem()
                    // The content is flagged as web page, HTML and link, and then given the page
                    // URL, before it becomes the item's source.
                    content.markAsWebpage()
                    content.markAsHtml()
                    content.markAsLink()
                    content.setUrl(pageData.url)
                    item.setSource(content)
                    fragment.onItemLoaded(item)
                } else {
                    // The dialog is seeded with the web view's current URL, or an empty string
                    // when the view has none, and shown under its class-name tag.
                    SaveLinkDialogFragment.newInstanceForText(fragment.webView.url ?: "")
                        .show(fragment.childFragmentManager, SaveLinkDialogFragment::class.java.name)
                }
            }
            25 -> { val fragment = target as AttributionFragment; fragment.requireActivity().onBackPressed() }
            26 -> {
                val fragment = target as ResetPasswordFragment
                fragment.hideKeyboard()
                // A SetPasswordFragment already attached under its class-name tag is reused. Only
                // a newly built one gets the forgot-password flag and the email as arguments, so a
                // reused fragment keeps the arguments it was created with.
                var passwordFragment = fragment.childFragmentManager.findFragmentByTag(SetPasswordFragment::class.java.name) as SetPasswordFragment?
                if (passwordFragment == null) {
                    val email = fragment.email
                    val bundle = Bundle()
                    bundle.putBoolean("parcelForgotPassword", true)
                    bundle.putString("parcelEmail", email)
                    passwordFragment = SetPasswordFragment()
                    passwordFragment.arguments = bundle
                }
                // The replace into the reset-password frame is added to the back stack, so going
                // back returns to the reset screen. The same two animations serve both the push
                // and the pop.
                val transaction = fragment.childFragmentManager.beginTransaction()
                transaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_right, R.anim.enter_from_right, R.anim.exit_to_right)
                transaction.replace(R.id.fragment_reset_password_frame_layout, passwordFragment, SetPasswordFragment::class.java.name)
                transaction.addToBackStack(null)
                transaction.commit()
                // The fragment's back-press callback is enabled only after the password screen has
                // been committed.
                fragment.backPressCallback.isEnabled = true
            }
            27 -> {
                val fragment = target as VerifyEmailFragment
                val parent = fragment.parentFragment
                // The verify screen closes by popping its parent's child back stack at once. Only
                // a LoginFragment or SignUpFragment parent does this; with any other parent the
                // tap has no effect.
                if (parent is LoginFragment) {
                    parent.childFragmentManager.popBackStackImmediate()
                } else if (parent is SignUpFragment) {
                    parent.childFragmentManager.popBackStackImmediate()
                    // OnboardingFragment is missing from this app; the sign-up screen's parent is AuthenticationFragment.
                    /*
                    val host = parent.parentFragment
                    if (host is OnboardingFragment) {
                        host.onEmailVerificationClosed()
                    }
                    */
                }
            }
            else -> {
                // The player control view needs no action here
                target as d_2
            }
        }
    }
}
