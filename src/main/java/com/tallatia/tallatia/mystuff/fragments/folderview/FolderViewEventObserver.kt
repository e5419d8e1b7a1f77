/*
 * Applies FolderViewFragment events to the folder list and its surroundings, with the action
 * chosen by kind. The actions refresh one row, toggle swipe-to-refresh, and open item details,
 * item menus and dialogs. Others launch a move through SelectFolderActivity, open a sharing link,
 * or enqueue offline cleanup. Each branch casts event to the type it expects, such as Int for kind
 * 0 or Boolean for kind 1, so the stream bound to a kind must emit that type. Kinds outside 0 to 8
 * are treated as an item whose offline data is to be cleaned up.
 */
package com.tallatia.tallatia.mystuff.fragments.folderview

import app.parcel.ActionRequest
import app.alerts2.GenericAlertDialogFragment
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.Observer
import app.offline.sync.OfflineWorkScheduler
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.data.models.ItemOfflineStatusWrapper
import com.tallatia.tallatia.common.quicksave.folderselector.SelectFolderActivity
import com.tallatia.tallatia.mystuff.adapters.folderviewadapter.SmoothStaggeredLayoutManager
import com.tallatia.tallatia.mystuff.data.MyStuffItem
import app.carddetails.observers.DetailsNavDialogFragment
import folderactions.FolderActionType
import app.dialogs2.RefreshGoogleDocDialogFragment
import itemmenu.ItemMenu
import folderview.ItemLayoutTarget
import app.notice.NoticeType
import androidx.work.impl.WorkManagerImpl
import app.ralveto.RalveToFragment

class FolderViewEventObserver(
    private val fragment: FolderViewFragment,
    private val kind: Int
) : Observer<Any> {

    override fun onChanged(event: Any) {
        with(fragment) {
            when (kind) {
                0 -> {
                    val pos = event as Int
                    // pos is an adapter position, and nothing happens when the list has no
                    // adapter.
                    binding2.folderList.adapter?.notifyItemChanged(pos)
                }
                1 -> {
                    val show = event as Boolean
                    binding2.swipeRefresh.isEnabled = show
                }
                2 -> {
                    val item = event as MyStuffItem
                    // Authored rolls are not recorded as recent items, but they still open the
                    // detail dialog.
                    if (item.isAuthoredRoll.not()) {
                        viewModel.recordRecentItem(item.token, "item_detailed_view")
                    }

                    DetailsNavDialogFragment.newInstance(
                        viewModel.currentFolder!!.copy(),
                        item
                    ).show(childFragmentManager, DetailsNavDialogFragment::class.java.name)
                    // onDetailShown runs right after show is called, before the dialog's fragment
                    // transaction has executed.
                    onDetailShown()
                }
                3 -> {
                    val alertDialogBuilder = GenericAlertDialogFragment.GenericAlertDialogBuilder()
                    alertDialogBuilder.type = NoticeType.SUCCESS.ordinal
                    alertDialogBuilder.title = getString(R.string.label_trash_is_being_emptied)
                    alertDialogBuilder.positiveText = getString(R.string.label_ok)
                    alertDialogBuilder.hideNegativeButton = true
                    alertDialogBuilder.requestCode = 38
                    // Unlike show, showNow runs the transaction immediately, so the alert is
                    // attached before this branch returns.
                    alertDialogBuilder.build().showNow(
                        childFragmentManager,
                        GenericAlertDialogFragment::class.java.name
                    )
                }
                4 -> {
                    val sharingLink = event as String
                    // Uri.parse does not validate the link, and if no app handles ACTION_VIEW for
                    // it, startActivity throws ActivityNotFoundException.
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(sharingLink))
                    startActivity(intent)
                }
                5 -> {
                    val item = event as MyStuffItem
                    // The moved item is kept in pendingItem before the picker opens, and the
                    // picker's result comes back under request code 15.
                    viewModel.pendingItem = item

                    val intent = Intent(homeActivity, SelectFolderActivity::class.java)
                    val moveRequest = ActionRequest()
                    moveRequest.action = "move"
                    moveRequest.setParentFolder(viewModel.currentFolder)
                    moveRequest.movingType = FolderActionType.MOVING_ITEM.ordinal
                    moveRequest.mode = 1
                    val list = ArrayList<String>()
                    list.add(item.token)
                    moveRequest.folderIds = list
                    // Inside a group folder, the request also carries the folder's shareToken as
                    // sourceId; otherwise sourceId is not set here.
                    if (viewModel.currentFolder!!.isGroupFolder) {
                        moveRequest.sourceId = viewModel.currentFolder!!.shareToken
                    }
                    intent.putExtra("move_config", moveRequest);
                    startActivityForResult(intent, 15)
                    homeActivity.overridePendingTransition(
                        R.anim.select_folder_fragment_animate_from_right, R.anim.stay
                    )
                }
                6 -> {
                    val item = event as MyStuffItem

                    RefreshGoogleDocDialogFragment.newInstance(item)
                        .show(
                            childFragmentManager,
                            RefreshGoogleDocDialogFragment::class.java.name
                        )
                }
                7 -> {
                    val item = event as MyStuffItem
                    val holder = fragment.findViewHolder(item)
                    // Only holders implementing ItemLayoutTarget are rebound with the updated
                    // item. Other holders, or a missing holder, are left as they are.
                    if (holder is ItemLayoutTarget) {
                        (holder as ItemLayoutTarget).setItem(item)
                    }
                }
                8 -> {
                    val itemWrapper = event as ItemOfflineStatusWrapper
                    val item = itemWrapper.item
                    val itemOffline = itemWrapper.itemOffline
                    val itemMenu = ItemMenu(
                        binding2.folderList.layoutManager is SmoothStaggeredLayoutManager,
                        item,
                        viewModel.currentFolder,
                        viewModel.user!!,
                        uiStyle,
                        specialFoldersInfo,
                        itemOffline
                    )

                    val menu = itemMenu.buildMenu(false, false)
                    val currentFolder = viewModel.currentFolder!!.copy()
                    val menuFragment = RalveToFragment()
                    val args = Bundle()
                    args.putParcelable("menu_list", menu)
                    args.putParcelable("menu_object", item)
                    args.putParcelable("menu_folder", currentFolder.copy())
                    args.putBoolean("menu_is_plus_menu", false)
                    args.putInt("menu_request_code", -1)
                    menuFragment.arguments = args
                    menuFragment.show(
                        childFragmentManager,
                        RalveToFragment::class.java.name
                    )
                }
                else -> {
                    val item = event as MyStuffItem
                    // Without a loaded user nothing is enqueued; otherwise the cleanup work goes
                    // to WorkManager with the user's token.
                    viewModel.user?.let {
                        OfflineWorkScheduler.enqueueItemCleanup(
                            WorkManagerImpl.getInstance(requireContext()),
                            item,
                            it.userToken
                        )
                    }
                }
            }
        }
    }

}
