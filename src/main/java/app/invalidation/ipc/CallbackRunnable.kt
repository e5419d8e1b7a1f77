package app.invalidation.ipc

import android.util.Pair
import android.view.View
import android.widget.EditText

import com.tallatia.tallatia.app.presentation.features.teams.add.BaseTeamViewModel
import contacts.picker.ContactPickerDialog
import quicksave.dialog.QuickSaveFragment
import app.browser.js.PageData
import app.content.EditPermission
import util.AppUtils

import java.util.ArrayList

/**
 * Runnable whose run() dispatches on type over the two operands target and
 * argument. Casts fail at run time if the operands don't match the chosen branch.
 */
class CallbackRunnable : Runnable {
    val type: Int

    constructor(
        target: Any?,
        type: Int,
        argument: Any?
    ) {
        this.type = type
        this.target = target
        this.argument = argument
    }


    override fun run() {
        when (this.type) {
            // Branch 0 always throws NullPointerException after its casts.
            /* Case 0 casts to CursorQueryCallback (its supertype, the library class f5.b_2, is missing):
            0 -> {
                val CeCallBack = this.target as CursorQueryCallback
                val sql = this.argument as String
                throw NullPointerException()
            }
            */
            1 -> {
                val fragment: QuickSaveFragment = this.target as QuickSaveFragment
                val data: PageData? = this.argument as PageData?
                // Presenter updates run only when the fragment is added; a fragment that is not
                // added is left untouched.
                if (fragment.isAdded()) {
                    val urlString = fragment.webView.getUrl()
                    fragment.presenter.showConfirmation("", urlString, AppUtils.isValidUrl(urlString))
                    fragment.presenter.showFolderName(fragment.webView.getTitle())
                    fragment.presenter.showChooser(EditPermission.ALLOW_EDIT)
                    fragment.presenter.showActionSheet(data)
                    fragment.restoreState()
                }
                return
            }
            2 -> {
                val dialog: ContactPickerDialog = this.target as ContactPickerDialog
                val viewModel: BaseTeamViewModel = this.argument as BaseTeamViewModel

                if (dialog.isAdded()) {
                    // While the dialog is being removed, suggestions are not shown.
                    if (dialog.isRemoving) {
                        return
                    }
                    dialog.showSuggestions(viewModel.selectedContacts)
                }
                return
            }
            3 -> {
                val callbacks = this.target as ArrayList<Pair<*, *>>
                val requests = this.argument as com.facebook.GraphRequestBatch
                // Every paired callback is called first, then each of the callbacks in requests.callbacks.
                // An empty list skips straight to the second loop.
                for (pair: Pair<*, *> in callbacks) {
                    val requestCallback: com.facebook.GraphRequest.Callback = pair.first as com.facebook.GraphRequest.Callback
                    val execution: Any? = pair.second
                    requestCallback.onCompleted(execution as com.facebook.GraphResponse)
                }
                for (callback: com.facebook.GraphRequestBatch.Callback in requests.callbacks) {
                    callback.onBatchCompleted(requests)
                }
                return
            }
            /* Cases 4 to 6 and the default act on library internals missing from this app;
               4 is Facebook's MetadataViewObserver (its processEditText is private):
            4 -> {
                val view = this.target as View?
                val SuggestPtr = this.argument as mn.e_2?
                if (!qq.a_2.b(mn.e_2::class.java)) {
                    try {
                        if (view is EditText) {
                            SuggestPtr!!.b(view)
                        }
                    } catch (e: Throwable) {
                        qq.a_2.a(mn.e_2::class.java, e)
                    }
                }
                return
            }
            5 -> {
                val InputSig = this.target as ur.j_2.a_2
                val reason: Exception? = this.argument as Exception?
                InputSig.b.y(reason)
                return
            }
            6 -> {
                val InputSig = this.target as jt.p_2.a_2
                val op: vr.e_2 = this.argument as vr.e_2
                // The empty synchronized block takes and releases op's lock before op is handed
                // on.
                synchronized(op) {}
                InputSig.b.h(op)
                return
            }
            else -> {
                val `this$0`: mw.s_2 = this.target as mw.s_2
                val ref: kx.b_2 = this.argument as kx.b_2
                // Until b exists, refs are queued in a. After that, the referent itself is added
                // to b.
                synchronized(`this$0`) {
                    if (`this$0`.b == null) {
                        `this$0`.a.add(ref)
                    } else {
                        `this$0`.b!!.add(ref.get())
                    }
                }
                return
            }
            */
        }
    }

    val target: Any?
    val argument: Any?
}
