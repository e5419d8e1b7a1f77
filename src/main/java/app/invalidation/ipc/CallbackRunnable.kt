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
 * Runnable whose run() dispatches on m_FlType over the two operands m_InnerTopicObj and
 * m_InnerObj. Casts fail at run time if the operands don't match the chosen branch.
 */
class CallbackRunnable : Runnable {
    val m_FlType: Int

    constructor(
        m_InnerTopicObj: Any?,
        m_FlType: Int,
        m_InnerObj: Any?
    ) {
        this.m_FlType = m_FlType
        this.m_InnerTopicObj = m_InnerTopicObj
        this.m_InnerObj = m_InnerObj
    }


    override fun run() {
        when (this.m_FlType) {
            // Branch 0 always throws NullPointerException after its casts.
            /* Case 0 casts to CursorQueryCallback (its supertype, the library class f5.b_2, is missing):
            0 -> {
                val CeCallBack = this.m_InnerTopicObj as CursorQueryCallback
                val sql = this.m_InnerObj as String
                throw NullPointerException()
            }
            */
            1 -> {
                val fragment: QuickSaveFragment = this.m_InnerTopicObj as QuickSaveFragment
                val data: PageData? = this.m_InnerObj as PageData?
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
                val dialog: ContactPickerDialog = this.m_InnerTopicObj as ContactPickerDialog
                val viewModel: BaseTeamViewModel = this.m_InnerObj as BaseTeamViewModel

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
                val callbacks = this.m_InnerTopicObj as ArrayList<Pair<*, *>>
                val requests = this.m_InnerObj as com.facebook.GraphRequestBatch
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
                val view = this.m_InnerTopicObj as View?
                val SuggestPtr = this.m_InnerObj as mn.e_2?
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
                val InputSig = this.m_InnerTopicObj as ur.j_2.a_2
                val reason: Exception? = this.m_InnerObj as Exception?
                InputSig.b.y(reason)
                return
            }
            6 -> {
                val InputSig = this.m_InnerTopicObj as jt.p_2.a_2
                val op: vr.e_2 = this.m_InnerObj as vr.e_2
                // The empty synchronized block takes and releases op's lock before op is handed
                // on.
                synchronized(op) {}
                InputSig.b.h(op)
                return
            }
            else -> {
                val `this$0`: mw.s_2 = this.m_InnerTopicObj as mw.s_2
                val ref: kx.b_2 = this.m_InnerObj as kx.b_2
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

    val m_InnerTopicObj: Any?
    val m_InnerObj: Any?
}
