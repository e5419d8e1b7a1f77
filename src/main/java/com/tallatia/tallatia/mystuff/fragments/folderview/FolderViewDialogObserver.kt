/*
 * Dispatches FolderViewFragment events to dialogs and screens according to kind, which is fixed
 * when the observer is built. Branches cover the TelnoLia dialog, the dialog from
 * GroupFolderFragments.create, the members dialog, the SelectFolderActivity picker for a given
 * ActionRequest, the folder dialog and a trash confirmation. Others show an error alert, schedule
 * a delayed action, refresh one row, or merge an updated folder after its image was set. Each
 * branch casts event to its own type, so a stream must deliver the type its kind expects. Kinds
 * beyond 8 reach the else branch and need an AppException.
 */
package com.tallatia.tallatia.mystuff.fragments.folderview

import app.parcel.ActionRequest
import app.alerts2.GenericAlertDialogFragment
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.Observer
import com.tallatia.tallatia.R
import com.tallatia.tallatia.common.quicksave.folderselector.SelectFolderActivity
import com.tallatia.tallatia.mystuff.data.Folder2
import com.tallatia.tallatia.mystuff.data.Member as GroupMember
import com.tallatia.tallatia.mystuff.data.MyStuffItem
import com.tallatia.tallatia.mystuff.data.TrashMessages
import app.ralrato.InviteUserFragment as GroupFolderDialogFragment
import app.ralrato.GroupFolderFragments
import app.groupfolder.model.MembersFragment
import app.notice.NoticeType
import app.folderview.offline.AppException
import app.telnolia.TelnoLiaDialogFragment
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.observers.CallbackCompletableObserver
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class FolderViewDialogObserver(
    private val fragment: FolderViewFragment,
    private val kind: Int
) : Observer<Any> {

    override fun onChanged(event: Any) {
        with(fragment) {
            when (kind) {
                0 -> {
                    TelnoLiaDialogFragment().show(
                        childFragmentManager,
                        TelnoLiaDialogFragment::class.java.name
                    )
                }
                1 -> {
                    val currentFolder = viewModel.currentFolder!!
                    // The current member is looked up only when the folder's ui is non-null;
                    // otherwise the dialog is created with a null member.
                    val member: GroupMember? = if (currentFolder.ui != null)
                        currentFolder.ui?.findCurrentMember() else null
                    GroupFolderFragments.create(currentFolder, member)
                        .show(childFragmentManager, GroupFolderDialogFragment::class.java.name)
                }
                2 -> {
                    val folder = viewModel.currentFolder!!
                    val membersFragment =
                        MembersFragment()
                    val args = Bundle()
                    args.putParcelable(
                        "key_parcel_folder",
                        folder.copyWithAncestors()
                    )
                    // When groupRootFolder is null, the folder itself is passed as the root.
                    args.putParcelable(
                        "key_group_folder_root",
                        folder.groupRootFolder ?: folder
                    )
                    membersFragment.arguments = args
                    membersFragment.show(
                        childFragmentManager,
                        MembersFragment::class.java.name
                    )
                }
                3 -> {
                    val request = event as ActionRequest
                    val intent = Intent(
                        homeActivity,
                        SelectFolderActivity::class.java
                    )
                    intent.putExtra("move_config", request)
                    // The ActionRequest from the event is forwarded unchanged, under the same
                    // request code 19 as the copy flow in FolderViewActionObserver.
                    startActivityForResult(intent, 19)
                    homeActivity.overridePendingTransition(
                        R.anim.select_folder_fragment_animate_from_right, R.anim.stay
                    )
                }
                4 -> {
                    val item = event as MyStuffItem
                    showFolderDialog(item, false)
                }
                5 -> {
                    // Fires once after 2000 ms; the observer is added to disposables so clearing
                    // it cancels a pending tick.
                    val timer = Completable.timer(2000L, TimeUnit.MILLISECONDS, Schedulers.computation())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                    // Then the folder view's own delayed action restarts its polling; nothing posts
                    // this case.
                    val callback = DeferredAction(fragment, 1)
                    // CallbackCompletableObserver runs the DeferredAction on completion and is
                    // itself a Disposable, which is why it can be added to disposables.
                    val observer = CallbackCompletableObserver(callback)
                    timer.subscribe(observer)
                    // If disposables is null, the timer still fires, but nothing holds the
                    // observer to cancel it.
                    disposables?.add(observer)
                }
                6 -> {
                    val myStuffItem = event as MyStuffItem
                    val alertDialogBuilder = GenericAlertDialogFragment.GenericAlertDialogBuilder()
                    alertDialogBuilder.type = NoticeType.NOTICE.ordinal
                    alertDialogBuilder.header = TrashMessages.trashWarningMessage(
                        homeActivity.resources, viewModel.currentFolder!!, myStuffItem
                    )
                    alertDialogBuilder.positiveButtonColor = R.color.error_red
                    alertDialogBuilder.positiveText = getString(R.string.menu_trash)
                    alertDialogBuilder.requestCode = 37
                    alertDialogBuilder.build().show(
                        childFragmentManager,
                        GenericAlertDialogFragment::class.java.name
                    )
                }
                7 -> {
                    val item = event as MyStuffItem
                    val holder =
                        fragment.findViewHolder(item)
                    // The row is refreshed only when an adapter is attached and a view holder is
                    // found for the item; otherwise nothing is redrawn.
                    if (binding.recyclerView.adapter != null && holder != null) {
                        binding.recyclerView.adapter?.notifyItemChanged(holder.adapterPosition)
                    }
                }
                8 -> {
                    val folder = event as Folder2
                    // An event for a child folder updates that child and refreshes the list,
                    // stopping at the first token match. An event for the current folder itself
                    // updates the current folder and rebuilds the folder layout instead. Example:
                    // with children A and B and an event for B, the loop reaches index 1, updates
                    // B and refreshes the items.
                    if (folder.token != viewModel.currentFolder!!.token) {
                        for (i in 0 until viewModel.currentFolder!!.children.size) {
                            val f = viewModel.currentFolder!!.children[i]
                            if (f != null && f.token == folder.token) {
                                FolderViewFragment.copyFolderItemFields(folder, f)
                                // Writes the same child object back at index i.
                                viewModel.currentFolder!!.children[i] = f
                                fragment.refreshItems()
                                break
                            }
                        }
                    } else {
                        FolderViewFragment.copyFolderItemFields(folder, viewModel.currentFolder!!)
                        fragment.setupFolderLayout()
                    }
                    // The toast appears in both branches, even when no child matched the token.
                    Toast.makeText(
                        homeActivity,
                        getString(R.string.label_fragment_folder_image_set_successfully),
                        Toast.LENGTH_SHORT
                    )
                        .show()
                }
                else -> {
                    // The AppException message becomes the alert header, with only an OK button
                    // and request code 0.
                    val e = event as AppException
                    val alertDialogBuilder = GenericAlertDialogFragment.GenericAlertDialogBuilder()
                    alertDialogBuilder.type = NoticeType.NOTICE.ordinal
                    alertDialogBuilder.header = e.message
                    alertDialogBuilder.positiveText = getString(R.string.label_ok)
                    alertDialogBuilder.requestCode = 0
                    alertDialogBuilder.hideNegativeButton = true
                    alertDialogBuilder.build().show(
                        childFragmentManager,
                        GenericAlertDialogFragment::class.java.name
                    )
                }
            }
        }
    }

}
