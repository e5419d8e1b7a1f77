/*
 * Observes a LiveData stream for the folder view and turns each emitted value into a UI action on
 * the FolderViewFragment. The constructor's type picks one of nine branches or the fallback. What
 * newState means depends on the branch: a Boolean for 0, a MyStuffItem for 5, 6 and 8, and a
 * FolderMember for 7, while the other branches ignore it. The casts throw when the value has
 * another type, so each instance must be registered on a LiveData of the matching kind. Results
 * leave through the fragment's adapters, dialogs on its parent FragmentManager, an activity start,
 * or its syncCallback.
 */
package com.tallatia.tallatia.mystuff.fragments.folderview

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.presentation.features.photoviewer.ui.MediaViewerActivity
import com.tallatia.tallatia.mystuff.data.Folder2
import com.tallatia.tallatia.mystuff.data.MyStuffItem
import com.tallatia.tallatia.app.data.models.FolderMember
import app.alerts2.GenericAlertDialogFragment
import app.groupfolder.model.MembersFragment
import app.notice.NoticeType

/**
 * type is fixed at construction, so every kind of action needs its own observer instance.
 */
class FolderViewActionObserver2(
    val fragment: FolderViewFragment,
    val type: Int
) : Observer<Any?> {

    /**
     * Applies the results of folder actions to the folder view fragment, the kind of action being chosen by type
     */
    override fun onChanged(newState: Any?) {
        when (this.type) {
            0 -> {
                // A null value fails this cast. Only true shows the toasts.
                val dismissing: Boolean = newState as Boolean
                if (dismissing) {
                    Toast.makeText(fragment.requireContext(), R.string.label_suggestions_on_toast, Toast.LENGTH_LONG)
                        .show()
                    Toast.makeText(
                        fragment.requireContext(),
                        R.string.label_suggestions_on_toast,
                        Toast.LENGTH_SHORT
                    ).show()
                }
                // This runs for both true and false. The fragment is prepared and the swipe
                // indicator switched on before the view model is asked to reload.
                fragment.prepareRefresh()
                fragment.binding.swipeRefresh.isRefreshing = true
                fragment.viewModel.refreshFolder()
                return
            }

            1 -> {
                val adapter =
                    fragment.layoutAdapter
                // The guard stops notifyItemChanged(0) from addressing a row that a missing or
                // empty adapter does not have.
                if (adapter != null && adapter.getItemCount() > 0) {
                    adapter.notifyItemChanged(0)
                }
                return
            }

            2 -> {
                val folder: Folder2? = fragment.viewModel.currentFolder
                val groupFolder: Folder2? = folder?.groupRootFolder
                // The notice appears only in a folder that has a group root. The names are passed
                // in the order folder, group, group, folder.
                if (folder != null && groupFolder != null) {
                    val builder: GenericAlertDialogFragment.Builder = GenericAlertDialogFragment.Builder()
                    builder.type = NoticeType.NOTICE.ordinal
                    builder.message =
                        fragment.getString(
                            R.string.label_non_admin_or_owner_invite_notice_link,
                            folder.name,
                            groupFolder.name,
                            groupFolder.name,
                            folder.name
                        )
                    // Every period is removed from the button label, so "Go there." becomes "Go
                    // there".
                    builder.positiveText = fragment.getString(R.string.label_yes_go_there).replace(".", "")
                    // The dialog carries request code 28, and its answer is not read here.
                    builder.requestCode = 28
                    val dialog: GenericAlertDialogFragment =
                        builder.build()
                    dialog.show(
                        fragment.parentFragmentManager,
                        GenericAlertDialogFragment::class.java.name
                    )
                }
                return
            }

            3 -> {
                // currentFolder must be non-null. The members screen receives its
                // lastGroupRootFolder, not the folder itself, with keyOrganizationMembers set to
                // true.
                val currentFolder: Folder2? = fragment.viewModel.currentFolder
                val dialogFragment: MembersFragment = MembersFragment()
                val args = Bundle().apply {
                    this.putParcelable(
                        "key_parcel_folder",
                        currentFolder!!.lastGroupRootFolder
                    )
                    this.putBoolean("keyOrganizationMembers", true)
                }
                dialogFragment.setArguments(args)
                dialogFragment.show(
                    fragment.parentFragmentManager,
                    MembersFragment::class.java.name
                )
                return
            }

            4 -> {
                // With no pending action nothing happens. Otherwise pending state is cleared first
                // and then the action is cancelled.
                if (fragment.pendingAction != null) {
                    fragment.clearPendingState()
                    fragment.pendingAction!!.cancel()
                }
                return
            }

            5 -> {
                val item: MyStuffItem = newState as MyStuffItem
                // Opens the media viewer for the item inside the current folder, which must be
                // non-null, with false as the last argument. The result returns under request code
                // 145.
                val intent = MediaViewerActivity.createFolderItemIntent(
                    fragment.requireContext(),
                    fragment.viewModel.currentFolder!!,
                    item,
                    false
                )
                fragment.startActivityForResult(intent, 145)
                return
            }

            6 -> {
                val item: MyStuffItem = newState as MyStuffItem
                // The single item is wrapped in a list so it goes through the same share-or-email
                // path as a multi-item selection, with false as the second argument.
                val list: ArrayList<MyStuffItem> = ArrayList()
                list.add(item)
                fragment.shareOrEmailSelection(
                    list,
                    false
                )
                return
            }

            7 -> {
                val from: FolderMember = newState as FolderMember
                // from.user serves as the parent folder and must be non-null.
                val parent: Folder2 = from.user!!
                val token: String = from.item.token
                // A new Folder2 is named with a label built from the parent's name and takes the
                // parent's createdAt. Its selected flag copies parent.isOwner().
                val fakeFolder: Folder2 =
                    Folder2.create(
                        fragment.getString(R.string.label_rolls_from_folder, parent.name),
                        parent.createdAt
                    )
                fakeFolder.setSelected(parent.isOwner())
                val args = Bundle().apply {
                    this.putParcelable("MyStuff_Parent_Folder", parent)
                    this.putParcelable("key_parcel_folder", fakeFolder)
                }
                // The member item's token goes in a one-element list under
                // "is_from_search_workflow", next to both folders. If syncCallback is null, the
                // bundle is dropped without effect.
                val spotlightTokens: MutableList<String> = ArrayList()
                spotlightTokens.add(token)
                args.putStringArrayList(
                    "is_from_search_workflow",
                    ArrayList(spotlightTokens)
                )
                fragment.syncCallback?.onSyncResult(args)
                return
            }

            8 -> {
                val item: MyStuffItem? = newState as MyStuffItem?
                val holder: RecyclerView.ViewHolder? = fragment.findViewHolderFor(item)
                // Only this item's row is rebound, with the item as payload so the adapter can do
                // a partial bind. Nothing happens when the item has no holder or the list has no
                // adapter.
                val adapter: RecyclerView.Adapter<*>? =
                    fragment.binding.recyclerView.getAdapter()
                if (adapter != null && holder != null) {
                    val position: Int = holder.bindingAdapterPosition
                    adapter.notifyItemRangeChanged(position, 1, item)
                }
                return
            }

            else -> {
                // Just hide the empty state
                fragment.binding2.emptyContainer.visibility = View.GONE
                return
            }
        }
    }
}
