/*
 * Bundles two jobs behind one Callable so either can be submitted to an executor. Case 0 reads the
 * current user row. Case 1 finds the first visible item with non-empty checkbox bounds and marks
 * the fragment's view model when that item was saved and its creator token matches the signed-in
 * user. Case 1 reads and writes view model state from whatever thread runs it.
 */
package app.profile

import android.util.Log
import androidx.recyclerview.widget.RecyclerView
import app.mystuff.folder2.ThumbnailBoundsProvider
import com.tallatia.tallatia.mystuff.data.MyStuffItem
import com.tallatia.tallatia.mystuff.fragments.folderview.FolderViewFragment
import java.io.BufferedWriter
import java.io.FileOutputStream
import java.io.OutputStreamWriter
import java.util.Collections
import java.util.HashMap
import java.util.concurrent.Callable
import org.json.JSONObject

/**
 * Runs one of two unrelated jobs selected by caseIndex on a background thread; target must be
 * the type that case casts to, or call throws ClassCastException.
 */
class ProfileTaskCallable(
    val caseIndex: Int,
    val target: Any
) : Callable<Any?> {

    override fun call(): Any? = when (caseIndex) {
        0 -> (target as ProfileApiClient).db.userDao().getCurrentUser()
        1 -> {
            val fragment = target as FolderViewFragment
            // All four gates must pass; otherwise the flag is returned unchanged, which keeps any
            // earlier true value.
            if (fragment.viewModel.firstToSaveCheckEnabled && fragment.featureFlags.isEnabled("dsma_first_to_save_link") &&
                !fragment.disposables.isDisposed && fragment.shouldCheckFirstToSave()
            ) {
                val view = fragment.binding2.recyclerView
                // -1 marks that no visible holder qualified.
                var i = -1
                if (view != null) {
                    for (holder in fragment.getVisibleViewHolders()) {
                        if (holder is ThumbnailBoundsProvider && !holder.getCheckboxBounds().isEmpty()) {
                            i = (holder as RecyclerView.ViewHolder).adapterPosition
                            break
                        }
                    }
                }
                if (i >= 0) {
                    // The adapter position indexes the view model's items, so that list and the
                    // adapter must stay in step.
                    val o = fragment.viewModel.items[i]
                    if (o is MyStuffItem && fragment.viewModel.currentUser != null) {
                        // Only ever sets the flag to true; nothing here clears it.
                        if (o.isSavedOnce() && o.getCreatorToken() == fragment.viewModel.currentUser!!.getUserToken()) {
                            fragment.viewModel.isFirstToSaveLink = true
                        }
                    }
                }
            }
            fragment.viewModel.isFirstToSaveLink
        }
        else -> throw IllegalArgumentException("Unknown case $caseIndex")
    }
}
