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
 * Runs one of three unrelated jobs selected by caseIndex on a background thread; target must be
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
            // All four gates must hold before any view work is done; otherwise the stored flag is
            // returned unchanged.
            if (fragment.viewModel.firstToSaveCheckEnabled && fragment.featureFlags.isEnabled("dsma_first_to_save_link") &&
                !fragment.calloutDisposables.w && fragment.shouldCheckFirstToSave()
            ) {
                val view = fragment.binding2.recyclerView
                var i = -1
                if (view != null) {
                    // Takes the first visible holder whose checkbox bounds are non-empty; i stays
                    // -1 when none matches.
                    for (holder in fragment.getVisibleViewHolders()) {
                        if (holder is ThumbnailBoundsProvider && !holder.getCheckboxBounds().isEmpty()) {
                            i = (holder as RecyclerView.ViewHolder).W2()
                            break
                        }
                    }
                }
                if (i >= 0) {
                    val o = fragment.viewModel.items[i]
                    if (o is MyStuffItem && fragment.viewModel.currentUser != null) {
                        // The flag is only ever set to true here, never reset, so a prior true
                        // survives later checks.
                        if (o.isSavedOnce() && o.getCreatorToken() == fragment.viewModel.currentUser!!.getUserToken()) {
                            fragment.viewModel.isFirstToSaveLink = true
                        }
                    }
                }
            }
            fragment.viewModel.isFirstToSaveLink
        }
        else -> {
            val keysMap = target as sw.h_2.a_2
            keysMap.b.set(null)
            // Snapshot and clear the dirty mark under one lock so a concurrent change is either
            // included or re-marks the map for the next write.
            val map = synchronized(keysMap) {
                if (keysMap.a.isMarked) {
                    val ref = keysMap.a.reference
                    val unmodifiableMap = synchronized(ref) {
                        // Copied under the map's own lock so serialization below runs without
                        // holding it.
                        Collections.unmodifiableMap(HashMap(ref.a))
                    }
                    keysMap.a.set(keysMap.a.reference, false)
                    unmodifiableMap
                } else null
            }
            if (map != null) {
                val store = keysMap.`this$0`.a
                val sessionId = keysMap.`this$0`.c
                // keysMap.c picks which file is written, keeping internal keys apart from the
                // regular keys.
                val file = if (keysMap.c) store.a.a(sessionId, "internal-keys") else store.a.a(sessionId, "keys")
                var bufferedWriter: BufferedWriter? = null
                try {
                    val json = JSONObject(map).toString()
                    bufferedWriter = BufferedWriter(OutputStreamWriter(FileOutputStream(file), sw.d_2.b))
                    bufferedWriter.write(json)
                    bufferedWriter.flush()
                } catch (e: Exception) {
                    // Write failures are logged and swallowed; the mark is already cleared, so
                    // these values are not retried.
                    Log.e("FirebaseCrashlytics", "Error serializing key/value metadata.", e)
                } finally {
                    // Runs whether or not the write succeeded; the writer may still be null if
                    // opening the file failed.
                    rw.e_2.a(bufferedWriter, "Failed to close key/value metadata file.")
                }
            }
            null
        }
    }
}
