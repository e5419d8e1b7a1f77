/*
 * Opens a quick drop panel when a drag enters the folder view, then keeps passing the drag to it.
 * On ACTION_DRAG_ENTERED while viewModel.alnoViaVisible is false, an AlnoViaFragment is added to
 * the quick drop frame. Its arguments are the current folder, the saved selection and the folder
 * options. The flag is then set and haptic feedback plays. After that, each drag event goes to
 * every AlnoViaFragment child, with the fab container's window y position, before the action is
 * handled here.
 */
package com.tallatia.tallatia.mystuff.fragments.folderview

import android.os.Bundle
import android.view.DragEvent
import android.view.HapticFeedbackConstants
import android.view.View
import androidx.fragment.app.FragmentTransaction
import com.tallatia.tallatia.R
import com.tallatia.tallatia.mystuff.data.Folder2
import com.tallatia.tallatia.mystuff.data.MyStuffPage
import app.alnovia.AlnoViaFragment
import util.AppUtils

class FolderDragListener(private val fragment: FolderViewFragment) : View.OnDragListener {

    override fun onDrag(v: View?, event: DragEvent): Boolean {
        // with(fragment) makes viewModel, binding2 and childFragmentManager resolve against the
        // FolderViewFragment given to the constructor.
        return with(fragment) {
            val action = event.action
            // While the quick drop panel is shown, every drag event is forwarded to it
            if (viewModel.alnoViaVisible) {
                // location[1] is the fab container's top edge in window coordinates, and only that
                // y value is handed to the panel.
                val location = IntArray(2)
                binding2.fabContainer.getLocationInWindow(location)
                if (AppUtils.isNotEmpty(childFragmentManager.fragments)) {
                    val childFragments = childFragmentManager.fragments
                    // This loop variable hides the outer fragment name, so inside the loop it
                    // means the child fragment being checked.
                    for (fragment in childFragments) {
                        if (fragment is AlnoViaFragment) {
                            fragment.onDragEvent(
                                event,
                                location[1]
                            )
                        }
                    }
                }
            }
            when (action) {
                DragEvent.ACTION_DRAG_STARTED,
                DragEvent.ACTION_DRAG_LOCATION,
                DragEvent.ACTION_DRAG_ENDED,
                DragEvent.ACTION_DRAG_EXITED -> {
                    // Returning true on ACTION_DRAG_STARTED makes Android keep sending this view
                    // the rest of the drag's events. The else branch, which among the standard
                    // actions only receives ACTION_DROP, returns false.
                    true
                }
                DragEvent.ACTION_DRAG_ENTERED -> {
                    if (viewModel.alnoViaVisible.not()) {
                        val transaction: FragmentTransaction =
                            childFragmentManager.beginTransaction()
                        // Throws if there is no current folder when the drag enters.
                        val currentFolder: Folder2 = viewModel.currentFolder!!
                        val selectedItems = viewModel.savedSelection
                        val folderOptions: MyStuffPage? = viewModel.folderOptions

                        val args = Bundle()
                        args.putParcelable("key_parcel_folder", currentFolder)
                        args.putSerializable(
                            "key_selected_folders_list",
                            selectedItems
                        )
                        args.putParcelable("key_folder_options", folderOptions)

                        val df = AlnoViaFragment()
                        df.arguments = args
                        transaction.add(
                            R.id.fragment_folder_view_quick_drop_frame_layout,
                            df,
                            null
                        )
                        // commit runs asynchronously, so the new child may not yet be in
                        // childFragmentManager.fragments when the next drag event arrives.
                        transaction.commit()
                        // Setting the flag right after commit means a second ACTION_DRAG_ENTERED,
                        // even one that arrives before the transaction runs, adds no second panel.
                        viewModel.alnoViaVisible = true
                        binding2.folderList.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                    }

                    true
                }
                else -> {
                    false
                }
            }
        }
    }

}
