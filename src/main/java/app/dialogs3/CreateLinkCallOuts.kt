package app.dialogs3

import androidx.lifecycle.Observer
import app.callout.SolveDor
import app.callout.getAnchorMargin
import app.callout.getGravity
import app.callout.getHighlightPadding
import app.callout.getStepIndex
import app.callout.setAnchorView
import app.callout.setCallOut
import app.callout.setClickListeners
import app.callout.setDismissListener
import com.tallatia.tallatia.app.data.models.ItemGroup
import io.reactivex.observers.DisposableObserver
import logging.Logger2

/**
 * Shows the create-link dialog's guided call-out, anchored at the link field: while it is up the
 * dialog is in progress and its back action is off (CreateLinkDismissListener restores both).
 */
fun showCreateLinkCallOut(dialog: CreateLinkDialog, callOut: ItemGroup) {
    if (!dialog.isAdded || dialog.progressDialog11 != null) return
    val builder = SolveDor.Builder(dialog.requireContext())
    builder.apply {
        setAnchorView(dialog.binding.editText)
        gravity = callOut.getGravity()
        margin = callOut.getStepIndex()
        overlayMargin = callOut.getHighlightPadding(dialog.resources)
        verticalOffset = callOut.getAnchorMargin(dialog.resources)
        setCallOut(callOut)
        setDismissListener(CreateLinkDismissListener(dialog))
        setClickListeners(CancelTutorialListener(dialog))
    }
    dialog.inProgress = true
    dialog.setBackEnabled(false)
    dialog.progressDialog11 = builder.build()
    dialog.progressDialog11?.show()
    Logger2.d("Guided CallOuts Logging: Guided CallOut in CreateLinkDialog is shown!")
}

/**
 * Receives the create-link call-outs (loaded and grouped off the main thread, 500 ms after the
 * dialog resumed) and shows the first one.
 */
class CreateLinkDelayObserver(private val dialog: CreateLinkDialog) : DisposableObserver<List<*>>() {
    override fun onNext(callOuts: List<*>) {
        val first = callOuts.firstOrNull() as? ItemGroup ?: return
        if (dialog.isViewAlive()) {
            showCreateLinkCallOut(dialog, first)
        }
    }

    override fun onError(e: Throwable) {
        Logger2.d(e)
    }

    override fun onComplete() {}
}

/**
 * The tutorial was cancelled (its call-out group dismissed): the call-out closes and the dialog
 * leaves its in-progress state.
 */
class CreateLinkResultObserver(private val dialog: CreateLinkDialog) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        val callOut = dialog.progressDialog11 ?: return
        if (value) {
            dialog.itemList.removeById(callOut.callOut.identifier)
        }
        callOut.dismiss()
        dialog.progressDialog11 = null
    }
}
