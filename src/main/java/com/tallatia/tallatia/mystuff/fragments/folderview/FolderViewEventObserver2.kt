/*
 * Routes one kind of folder-screen event to the matching UI action on the owning
 * FolderViewFragment. Each observer is built with a fixed eventType, and onChanged casts the
 * incoming value to the type that event carries. Depending on the type, it opens a dialog (AI
 * creator, share options, reaction users), shows a notice, opens a file or video, toggles a
 * favorite, goes back, or creates a roll. Dialogs are shown on the fragment's child fragment
 * manager, and roll creation goes through the view model unless the user's plan blocks it.
 */
package com.tallatia.tallatia.mystuff.fragments.folderview

import android.os.Bundle
import androidx.lifecycle.Observer
import com.tallatia.tallatia.R
import ai.job.AICreatorDialogFragment
import com.tallatia.tallatia.app.data.models.Wrap
import app.folderview.DownloadRequest
import app.invite3.RollCreateDataWrapper as RollCreateData
import app.mystuff.folder2.FolderUtils
import app.notice.NoticeType
import ii.ReactionUsersDialogFragment
import invitemembers.InviteMembersBottomSheet as ShareFolderOptionsDialog
import com.tallatia.tallatia.mystuff.data.Folder2
import com.tallatia.tallatia.mystuff.data.MyStuffItem
import util.AppUtils

/**
 * The event type is fixed at construction, so each event stream needs its own observer instance; a
 * value whose runtime type doesn't match its eventType fails the cast with a ClassCastException.
 */
class FolderViewEventObserver2(
    val fragment: FolderViewFragment,
    val eventType: Int
) : Observer<Any?> {

    override fun onChanged(eventValue: Any?) {
        when (eventType) {
            0 -> {
                // open the AI creator for the folder
                val folder = eventValue as Folder2
                fragment.prepareForDialog()
                val folderToken = folder.token
                // This local val shadows the fragment property, so the show call below must use
                // this.fragment to reach the owning fragment's child manager.
                val fragment = AICreatorDialogFragment()
                val args = Bundle()
                args.putString("key_folder_token", folderToken)
                fragment.setArguments(args)
                fragment.show(this.fragment.getChildFragmentManager(), AICreatorDialogFragment::class.java.name)
            }
            1 -> {
                // go back
                fragment.homeActivity.onBackPressed()
            }
            2 -> {
                // show the share options of the folder
                val showShareWithInvitationLink = fragment.viewModel.folder?.ui?.hasOpenInvitations ?: false
                // The members section shows only at permissionLevel 4 and when the folder is known
                // not to be organization-managed; a null folder makes the comparison null ==
                // false, which is false, so the section stays hidden.
                val canShowMembersSection = fragment.viewModel.permissionLevel == 4 &&
                    fragment.viewModel.folder?.isManagedByOrganization() == false
                // Requires viewModel.folder to be loaded, since the !! throws on null; the dialog
                // is handed the result of copy() rather than the view model's reference.
                val folder = fragment.viewModel.folder!!.copy()
                val dialog = ShareFolderOptionsDialog()
                val args = Bundle()
                args.putBoolean("show_add_team_or_member", canShowMembersSection)
                args.putParcelable("key_parcel_folder", folder)
                args.putBoolean("show_share_with_invitation_link", showShareWithInvitationLink)
                dialog.setArguments(args)
                dialog.show(this.fragment.getChildFragmentManager(), ShareFolderOptionsDialog::class.java.getName())
            }
            3 -> {
                fragment.showMessage(
                    AppUtils.createLinkItem(fragment.getString(R.string.label_create_organization_requires_premium)),
                    NoticeType.NOTICE,
                    0)
            }
            4 -> {
                fragment.showMessage(
                    AppUtils.createLinkItem(fragment.getString(R.string.label_delete_success_message)),
                    NoticeType.SUCCESS,
                    0)
            }
            5 -> {
                val downloadData = eventValue as DownloadRequest

                val downloadUrl = downloadData.downloadUrl
                // chooser open file
                FolderUtils.openFileWithChooser(fragment.requireContext(), downloadData.item, downloadUrl)
            }
            6 -> {
                val item = eventValue as MyStuffItem
                fragment.toggleFavorite(item)
            }
            7 -> {
                val item = eventValue as MyStuffItem
                // Wrap items use the wrap-specific factory; every other item goes through the
                // generic one.
                if (item is Wrap) {
                    val dialog = ReactionUsersDialogFragment.newInstanceWithWrap(item)
                    dialog.show(fragment.getChildFragmentManager(), ReactionUsersDialogFragment::class.java.getName())
                } else {
                    val dialog = ReactionUsersDialogFragment.newInstanceWithItem(item)
                    dialog.show(fragment.getChildFragmentManager(), ReactionUsersDialogFragment::class.java.getName())
                }
            }
            8 -> {
                val videoId = eventValue as String
                AppUtils.openYoutubeUrl(fragment.requireActivity(), fragment.getChildFragmentManager(), videoId)
            }
            else -> {
                // handle on create roll
                val item = eventValue as RollCreateData
                val user = fragment.viewModel.user
                // The upgrade gate needs user, subscription and limits all present, a basic plan
                // and maxRolls exactly 0; for example, a basic plan with maxRolls 1, or a null
                // user, falls through to addItem.
                if ((user != null && user.subscription != null && user.limits != null && user.subscription.isBasicPlan) &&
                    (user.limits.maxRolls == 0)) {
                    if (fragment.viewModel.hasSubscriptionOnOtherPlatform()) {
                        // Which analytics event is logged depends on whether the subscription
                        // lives on another platform; the upgrade dialog receives the same flag.
                        fragment.analytics.logEventWithAction("iap_needs_upgrade_on_other_platform", "roll_create")
                    } else {
                        fragment.analytics.logEventWithAction("iap_needs_upgrade", "roll_create")
                    }
                    fragment.showUpgradeDialog(
                        fragment.viewModel.hasSubscriptionOnOtherPlatform(),
                        fragment.getString(R.string.label_premium_feature),
                        fragment.getString(R.string.label_upgrade_to_create_rolls),
                        -2,
                        FolderViewFragment.createEventBundle("roll_create"))
                } else {
                    // Creates the roll from the event's token, folder tokens and item tokens.
                    fragment.viewModel.addItem(item.token, item.folderTokens, item.itemTokens)
                }
            }
        }
    }
}
