/*
 * Routes one stream of FolderViewFragment events to a single action chosen by kind at
 * construction. The actions include dialogs for download, links, folder image change and deletion,
 * a copy flow through SelectFolderActivity, and folder opening. Others refresh the options menu,
 * schedule a delayed update, or prompt an upgrade for items that cannot be marked offline. Each
 * branch casts event to the type it expects, so the observer must watch a stream whose values
 * match its kind, or onChanged throws ClassCastException. Any kind other than 0 to 8 falls into
 * the else branch, which expects an OfflineExceptionItemWrapper.
 */
package com.tallatia.tallatia.mystuff.fragments.folderview

import app.parcel.ActionRequest
import app.alerts2.DsmaDialogFragment
import analytics.AnalyticsTracker
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.data.models.FolderImageWrapper
import com.tallatia.tallatia.common.quicksave.folderselector.SelectFolderActivity
import com.tallatia.tallatia.mystuff.data.Folder2
import com.tallatia.tallatia.mystuff.data.MyStuffItem
import downloadfolder.DownloadFolderDialogFragment
import folderactions.FolderActionType
import app.links.LinksHandlerConfirmationDialog
import app.folderview.offline.OfflineExceptionItemWrapper

class FolderViewActionObserver(
    private val fragment: FolderViewFragment,
    private val kind: Int
) : Observer<Any> {

    override fun onChanged(event: Any) {
        with(fragment) {
            when (kind) {
                0 -> {
                    val token: Folder2 = event as Folder2
                    refreshCurrentFolder()
                    DownloadFolderDialogFragment.newInstance(token.token)
                        .show(
                            childFragmentManager,
                            DownloadFolderDialogFragment::class.java.name
                        )
                }
                1 -> {
                    // The flag is read before onDismissed so the comparison below catches a change
                    // made by the listener. The options menu is rebuilt only when the flag
                    // actually changed, for example from true before to false after.
                    val showOptionsMenu = viewModel.showOptionsMenu
                    val moveListener = viewModel.listener
                    moveListener?.onDismissed()
                    if (showOptionsMenu != viewModel.showOptionsMenu) {
                        homeActivity.invalidateOptionsMenu()
                    }
                }
                2 -> {
                    // Cases 2, 3 and 6 ignore the event value, because only the emission itself
                    // triggers them.
                    scheduleDelayedUpdate()
                }
                3 -> {
                    refreshFolderContents()
                }
                4 -> {
                    val link = event as String
                    LinksHandlerConfirmationDialog.newInstance(link)
                        .show(
                            childFragmentManager,
                            LinksHandlerConfirmationDialog::class.java.name
                        )
                }
                5 -> {
                    val item = event as MyStuffItem
                    // pendingTokens is either created or cleared and refilled, so it always holds
                    // exactly this item's token and no token from an earlier action.
                    if (viewModel.pendingTokens == null) {
                        viewModel.pendingTokens = arrayListOf<String>().also {
                            it.add(item.token)
                        }
                    } else {
                        viewModel.pendingTokens?.let {
                            it.clear()
                            it.add(item.token)
                        }
                    }

                    // The copy is recorded as pending with these tokens before the picker
                    // launches.
                    viewModel.savePendingAction(
                        FolderActionType.COPY_ITEM.ordinal,
                        viewModel.pendingTokens, null, -1
                    )

                    val folderActionRequest =
                        ActionRequest()

                    folderActionRequest.action = "copy"
                    folderActionRequest.setParentFolder(viewModel.currentFolder)
                    folderActionRequest.movingType = FolderActionType.COPY_ITEM.ordinal
                    // The item's token travels in folderIds, while itemIds stays null.
                    folderActionRequest.itemIds = null
                    folderActionRequest.folderIds = viewModel.pendingTokens

                    folderActionRequest.mode = 1

                    val intent = Intent(homeActivity, SelectFolderActivity::class.java)
                    intent.putExtra("move_config", folderActionRequest)
                    // Request code 19 is also used by FolderViewDialogObserver when it opens
                    // SelectFolderActivity.
                    startActivityForResult(intent, 19)

                    requireActivity().overridePendingTransition(
                        R.anim.select_folder_fragment_animate_from_right, R.anim.stay
                    )
                }
                6 -> {
                    showDeleteDialog(
                        5,
                        getString(R.string.label_delete_item_permanently)
                    )
                }
                7 -> {
                    val item = event as Folder2
                    openFolder(viewModel, item)
                }
                8 -> {
                    val changeImageWrapper = event as FolderImageWrapper
                    val bundle2 = Bundle()
                    bundle2.putString(
                        "key_image_url",
                        changeImageWrapper.imageURL
                    )

                    bundle2.putParcelable(
                        "key_parcel_folder",
                        changeImageWrapper.folder?.copy()
                    )

                    val dsmaDialogFragment = DsmaDialogFragment.createSavingFolderDialog(
                        11,
                        bundle2,
                        getString(
                            R.string.label_dsma_change_folder_image_title
                        ),
                        getString(
                            R.string.label_dsma_change_folder_image
                        )
                    )
                    dsmaDialogFragment.show(
                        childFragmentManager,
                        DsmaDialogFragment::class.java.name
                    )
                }
                else -> {
                    val exceptionItemWrapper: OfflineExceptionItemWrapper =
                        event as OfflineExceptionItemWrapper
                    // YouTube links skip the analytics event but still get the upgrade dialog
                    // below. For other items, the event name depends on whether the user is on
                    // another platform.
                    if (exceptionItemWrapper.item.isYoutubeLink.not()) {
                        if (viewModel.isOnOtherPlatform()) {
                            analytics.logCategoryEvent(
                                "iap_needs_upgrade_on_other_platform",
                                AnalyticsTracker.itemTypeName(exceptionItemWrapper.item.itemType),
                                "mark_offline"
                            )
                        } else {
                            analytics.logCategoryEvent(
                                "iap_needs_upgrade",
                                AnalyticsTracker.itemTypeName(exceptionItemWrapper.item.itemType),
                                "mark_offline"
                            )
                        }
                    }

                    // The bundle carries the offline item along with the upgrade dialog.
                    val upgradeBundle = FolderViewFragment.createEventBundle("BundleReturnOfflineItem")
                    upgradeBundle.putParcelable(
                        "key_parcel_item",
                        exceptionItemWrapper.item
                    )
                    showUpgradeDialog(
                        viewModel.isOnOtherPlatform(),
                        getString(R.string.label_premium_feature),
                        exceptionItemWrapper.exception.message,
                        -2,
                        upgradeBundle
                    )
                }
            }
        }
    }


}
