package app.dialogs3

class ProgressDialogObserver(val dialog: DelayedProgressDialog) : c10.b_2<Any>() {

    override fun e(value: Any) {
        (value as Number).toLong()
    }

    override fun c(e: Throwable) {

    }

    override fun a() {
        // Fires when the timer completes; the dialog is shown only if no dismiss or cancel has
        // cleared the visible flag during the delay.
        if (dialog.visible) dialog.show()
    }
}
