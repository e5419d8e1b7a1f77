package app.invalidation.ipc

import android.os.Handler
import android.os.Looper

/* AFa1eSDK is an AppsFlyer internal class that the SDK this app uses (6.13.0) doesn't have; case 1 alone uses it:
import com.appsflyer.internal.AFa1eSDK
*/
import com.google.android.exoplayer2.ui.DefaultTimeBar
import com.skydoves.balloon.Balloon
import com.tallatia.tallatia.app.presentation.features.checklist.ui.ChecklistTaskViewHolder
import app.folder.dialog.CreateFolderDialog
import app.note.ui.NoteViewerFragment
import app.util.InputUtils
import util.AppUtils

/**
 * Runnable that performs one short action on target, chosen by type from 0 to 9 or any
 * other value.
 */
class ShortTaskRunnable(
    type : Int,
    target: Any?
) : Runnable {

    val type : Int = type
    val target: Any? = target

    override fun run() {
        when (this.type) {
            /* Case 0 casts to ListenerStub (its supertype, the library class f5.f_2, is missing); nothing constructs it:
            // Branch 0 always throws NullPointerException.
            0 -> {
                val `this$0`: ListenerStub =
                    this.target as ListenerStub
                throw NullPointerException()
            }
            */
            /* Case 1 calls AFa1eSDK.a, an AppsFlyer internal missing from SDK 6.13.0; nothing constructs it:
            1 -> {
                val `this$0`: AFa1eSDK? =
                    this.target as AFa1eSDK?
                AFa1eSDK.a(`this$0`)
            }
            */
            2 -> {
                val holder: ChecklistTaskViewHolder =
                    this.target as ChecklistTaskViewHolder
                // Focus moves to the task input and the keyboard is then hidden, in that order.
                holder.binding.taskEditText.requestFocus()
                AppUtils.hideKeyboard(holder.itemView.context)
            }
            3 -> {
                val dialog: CreateFolderDialog =
                    this.target as CreateFolderDialog
                // Input is focused only when the folder can be submitted.
                if (dialog.canSubmitFolder()) {
                    InputUtils.focusInput(dialog.binding.nameInput, dialog.requireActivity())
                }
            }
            4 -> {
                val fragment: NoteViewerFragment =
                    this.target as NoteViewerFragment
                fragment.binding.titleEditText.addTextChangedListener(fragment.titleWatcher)
            }
            /* Cases 5 to 9 and the default act on library members missing from this app (among them internals of ExoPlayer's
               DefaultTimeBar and of another Balloon version); nothing constructs them:
            5 -> {
                val `this$0`: lq.o_2.a_2 =
                    this.target as lq.o_2.a_2
                `this$0`.a()
            }
            6 -> {
                val `this$0`: vq.i_2 = this.target as vq.i_2
                `this$0`.Oo()
            }
            7 -> {
                val `this$0`: DefaultTimeBar =
                    this.target as DefaultTimeBar
                val timeBarConstant = DefaultTimeBar.n0
                `this$0`.f(false)
            }
            8 -> {
                val runnabe: ft.p_2 =
                    this.target as ft.p_2
                runnabe.m.start()
            }
            9 -> {
                val runnabe: lx.c_2 =
                    this.target as lx.c_2
                runnabe.c(false)
            }
            else ->  {
                val mB: Balloon = this.target as Balloon
                // Even with zero delay, u() runs on a later main-looper message, not inline, so it
                // always runs on the main thread after this task returns.
                val handler:Handler = Handler(Looper.getMainLooper())
                val run: Runnable = Runnable {
                    mB.u()
                }
                val delay:Long = 0L
                handler.postDelayed(run, delay)
            }
            */

        }
    }

}
