package app.account.ui2

import android.view.View
import advancedsearch.SelectDateFragment
import app.alerts2.GenericAlertDialogFragment
import app.alerts2.UpdateNoticeDialog
import app.biometric.settings.BiometricSettingsFragment
import browser.WebAuthDialog
import browser.WebBrowserFragment
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.presentation.features.mystuff.folderinfo.ui.FolderInfoActivity
import com.tallatia.tallatia.app.presentation.features.notifications.ui.NotificationsScreenFragment
import com.tallatia.tallatia.app.presentation.features.photoviewer.ui.MediaViewerActivity
import com.tallatia.tallatia.common.customviews.contactcompletion.ContactCompletionView
import com.tallatia.tallatia.mystuff.ObraTecActivity
import com.tallatia.tallatia.mystuff.data.ActionType
import app.folder.dialog.CreateFolderDialog
import folderview.FolderInfoHolder
import folderview.ItemCardViewHolder
import folderview.ItemViewHolderBase
import folderview.SpecialFolderHolder
import app.invitationlink.InvitationLinkFragment
import invitemembers.InviteMembersListener
import ui.contracts.ItemListView
import logging.Logger2
import membership.VallaLorFragment
import app.notice.NoticeType
import app.organization.delete.DeleteOrganizationDialog
import app.reactions.ReactionsPopup
import ii.ReactionUsersDialogFragment
import app.invitation.ui.RollPreviewDialog
import app.invitation.ui.UploadInfoDialogFragment
import app.webmenu.WebContextMenuSheet
import app.dialogs3.SortDialog
import app.startpage.WebStartPageAdapter
import app.suggestions.view.SuggestionsView
import util.AppUtils
import app.webhistory.HistoryEventForwarder
import app.webhistory.RecentWebHistoryFragment
import app.webhistory.WebItemViewHolder

/**
 * Click listener that runs one of several actions on [target], chosen by [actionId].
 */
class ClickHandler(
    @JvmField val actionId: Int,
    @JvmField val target: Any
) : View.OnClickListener {

    /**
     * actionId selects the branch and also fixes the runtime type of target. Each branch casts
     * target to its own type, so a mismatched pair throws ClassCastException when clicked.
     */
    override fun onClick(view: View) {
        when (actionId) {
            // The constant read in also is discarded. Only the block's side effect matters here,
            // and the same holds for the other CLASS_INIT branches.
            0  -> AccountFragment.REQUEST_CODE_NONE.also {
                     (target as AccountFragment).requireActivity().onBackPressed() }

            1  -> (target as UpdateNoticeDialog).presenter.hideModal()

            2  -> BiometricSettingsFragment.CLASS_INIT.also {
                     (target as BiometricSettingsFragment).activity?.onBackPressed() }

            // ItemListViewHolder is missing from this app; nothing constructs this case.
            /* 3  -> ItemListViewHolder.CLASS_INIT.also {
                     (target as ItemListView).onItemListClicked() } */

            // The roll preview's presenter has no close member; nothing constructs this case.
            /* 4  -> (target as RollPreviewDialog).presenter.onCloseClicked() */

            5  -> (target as UploadInfoDialogFragment).listener.onClose()

            6  -> VallaLorFragment.NONE.also {
                     (target as VallaLorFragment).requireActivity().onBackPressed() }

            // SuggestionChipsView is missing from this app; nothing constructs this case.
            /* 7  -> SuggestionChipsView.CLASS_INIT.also {
                     (target as SuggestionsView).onSuggestionClicked() } */

            // The close only goes through while the view model is not busy. A click during work is
            // ignored, and the busy and result states are reset only after the listener has been
            // told.
            // Busy is the view model's flagStates, the close callback the listener's onLoadingChanged,
            // and the busy and result states dialogVisible and closeEvent (as dismissCallOut closes).
            8  -> with((target as CreateFolderDialog).viewModel) {
                val busy = flagStates.value == true
                if (!busy) {
                    // busy is always false at this point, so the listener always receives false.
                    listener.onLoadingChanged(busy)
                    dialogVisible.setValue(false)
                    closeEvent.setValue(null)
                }
            }

            // The folder info presenter has no header member; nothing constructs this case.
            /* 9  -> (target as FolderInfoActivity).presenter.onHeaderClicked() */

            // The invitation link presenter has no link member; nothing constructs this case.
            /* 10 -> (target as InvitationLinkFragment).presenter.onLinkClicked() */

            // InviteMembersView is missing from this app, and so is its caller, TallatiaWebFragment.
            /* 11 -> InviteMembersView.CLASS_INIT.also {
                     (target as InviteMembersListener).onInviteMembersClicked() } */

            12 -> (target as NotificationsScreenFragment).presenter.showEmptyState()

            13 -> DeleteOrganizationDialog.ZERO_VALUE.also {
                     (target as DeleteOrganizationDialog).dismiss() }

            // MediaViewerPresenter has no premium or quality members; nothing constructs this case.
            /*
            14 -> with(target as MediaViewerActivity) {
                // Premium access or an unlocked quality applies the choice directly. Every other
                // case shows an upgrade notice, or only logs when there is no account or no
                // subscription.
                if (presenter.hasPremiumAccess() || presenter.isQualityUnlocked()) {
                    presenter.selectQuality(getCurrentPosition())
                    qualityPopup.dismiss()
                } else {
                    if (presenter.getUserAccount() != null && presenter.getUserAccount().getSubscription() != null) {
                        // A subscription managed on another platform cannot be upgraded here. So
                        // it gets a single OK button, and the message adds a hint about managing
                        // the purchase there.
                        if (presenter.getUserAccount().getSubscription().isManagedOnOtherPlatform()) {
                            getString(R.string.label_requires_premium_account).let { requiresPremium ->
                                GenericAlertDialogFragment.GenericAlertDialogBuilder().run {
                                    type            = NoticeType.UPGRADE.ordinal
                                    title           = getString(R.string.label_premium_feature)
                                    message         = requiresPremium + "\n\n" + getString(R.string.label_manage_purchase_on_other_platform)
                                    hideNegativeButton = true
                                    positiveText    = getString(R.string.label_ok)
                                    build()
                                }.showDialogFragment(t5(), GenericAlertDialogFragment::class.java.name)
                            }
                        } else {
                            // Here the user can upgrade in this app, so the dialog offers both an
                            // upgrade and an OK button.
                            GenericAlertDialogFragment.GenericAlertDialogBuilder().run {
                                type             = NoticeType.UPGRADE.ordinal
                                title            = getString(R.string.label_premium_feature)
                                message          = getString(R.string.label_requires_premium_account)
                                positiveText     = getString(R.string.label_upgrade)
                                negativeText     = getString(R.string.label_ok)
                                style            = 4
                                build()
                            }.showDialogFragment(t5(), GenericAlertDialogFragment::class.java.name)
                        }
                    } else {
                        Logger2.error("Error showing the Premium dialog")
                    }
                }
            }
            */

            15 -> ReactionUsersDialogFragment.DEFAULT_POSITION.also {
                     (target as ReactionUsersDialogFragment).dismissAllowingStateLoss() }

            16 -> ReactionsPopup.NONE.also {
                     (target as ReactionsPopup).selectReaction("sleeping") }

            // The date picker's presenter has no such member; nothing constructs this case.
            /* 17 -> (target as SelectDateFragment).presenter.onDateSelectionClicked() */

            // ShareOptionsDialogFragment is missing from this app.
            /* 18 -> (target as ShareOptionsDialogFragment).presenter.onShareOptionClicked() */

            19 -> with(target as WebItemViewHolder) {
                // Each step is null-checked. With no callback or no host the click does nothing,
                // and the support page is not opened.
                callback?.let { cb ->
                    with(cb as WebStartPageAdapter.HolderCallback) {
                        outer.host?.let { host ->
                            with(host as HistoryEventForwarder) {
                                RecentWebHistoryFragment.openUrl(fragment, "https://www.sharedfolders.example/support/")
                            }
                        }
                    }
                }
            }

            20 -> SortDialog.CLASS_INIT.also {
                with(target as SortDialog) {
                    // The cancel is recorded before the dialog is dismissed.
                    repository.logEvent("sort_cancel")
                    dismiss()
                }
            }

            21 -> with(target as ContactCompletionView) {
                // Focus goes back to the input even though the keyboard is hidden afterwards.
                inputEditText.requestFocus()
                AppUtils.hideKeyboard(context)
            }

            22 -> ObraTecActivity.NO_VALUE.also {
                     (target as ObraTecActivity).finish() }

            23 -> ItemViewHolderBase.CLASS_INIT.also {
                     (target as ItemViewHolderBase).onHolderClicked() }

            24 -> with(target as FolderInfoHolder) {
                // Only clickMode 0 notifies the listener. Other modes swallow the click.
                if (clickMode == 0) listener?.let { it.onRestoreState(ActionType.SHOW_FOLDER_DESC, it.getFolder()) }
            }

            25 -> with(target as ItemCardViewHolder) {
                if (displayMode == 0) itemListener?.onRestoreState(ActionType.DETAILS_VIEW, currentItem)
            }

            26 -> with(target as SpecialFolderHolder) {
                SpecialFolderHolder.DEFAULT_ELEVATION.also {
                    presenter?.onRestoreState(ActionType.ITEM_CLICK, folderData.getReviewLaterFolder()) }
            }

            27 -> with(target as WebContextMenuSheet) {
                pickerListener.onDownloadImage()
                dismiss()
            }

            28 -> with(target as WebBrowserFragment) {
                // The page state is reset together with the reload, so progress listeners start
                // again from 0.
                webView.reload()
                // WebBrowserFragment keeps no page-loaded flag, resource list or progress listener.
                /* pageLoaded = false
                loadedResources.clear()
                progressListener?.onProgressChanged(0) */
            }

            else -> with(target as WebAuthDialog) {
                listener?.cancelHttpAuth()
                dismiss()
            }
        }
    }
}
