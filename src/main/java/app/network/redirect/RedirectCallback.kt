package app.network.redirect

import android.util.SparseArray
import app.checklist.ui2.ChecklistDialogFragment
import com.tallatia.tallatia.app.data.models.ItemGroup
/* Used only by the ExoPlayer methods commented out below (library internals, missing from this app):
import ht.j_2
import ht.o_2
import tr.b_2
import tr.h_2
*/
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import logging.Logger
import okhttp3.Request

/**
 * One object serves several callback interfaces; each method casts owner and arguments to the
 * types it expects, so the pair must match the method that will be called.
 */
class RedirectCallback(
    val owner: Any?,
    val arguments: Any?
) : ObservableOnSubscribe<String>, io.reactivex.functions.Action /* , o_2.b_2<b_2>, o_2.a_2<b_2>: ExoPlayer's ListenerSet events, missing from this app */ {
    /* ExoPlayer's ListenerSet event (no caller):
    //----------------------------------------------------------------------------------------------
    override operator fun invoke(error: b_2) {
        // Nothing is dispatched to the listener here.
    }
    */

    //----------------------------------------------------------------------------------------------
    override fun run() {
        val parent = owner as ChecklistDialogFragment
        val itemGroup = arguments as ItemGroup
        parent.showCallOutTag(itemGroup)
    }

    //----------------------------------------------------------------------------------------------
    override fun subscribe(callback: ObservableEmitter<String>) {
        // HEAD with a null body asks only for headers, so the final URL after redirects can be
        // read without downloading content.
        val repositoryImp = owner as UpdateRepositoryImpl
        val url = arguments as String
        val builder = Request.Builder()
        builder.url(url)
        builder.method("HEAD", null)
        val request = builder.build()
        Logger.e("API Request: method = [HEAD], endpoint = [getFinalRedirectedURL]")
        val observer = DownloadCallback(callback)
        // Runs asynchronously on the client's dispatcher; the observer receives the response or
        // failure.
        repositoryImp.retrofit.newCall(request).enqueue(observer)
    }

    /* ExoPlayer's ListenerSet iteration-finished event (no caller):
    //----------------------------------------------------------------------------------------------
    override fun a(clipBoard: b_2, origin: j_2) {
        val manager = owner as h_2
        val selectedItems = manager.z
        // Sized to the number of keys in origin so appends do not grow the array.
        val associatedItems = SparseArray<b_2.a_2>(origin.a.size())
        for (i in 0 until origin.a.size()) {
            val key = origin.a(i)
            // Throws if a key in origin has no entry in manager.z.
            val value = selectedItems.get(key)!!
            associatedItems.append(key, value)
        }
    }
    */
}
