/*
 * Timer observer for DelayedProgressDialog that shows the dialog on completion, but only while
 * visible is still true.
 */
package app.dialogs3
import io.reactivex.observers.DisposableObserver

class ProgressDialogObserver(val dialog: DelayedProgressDialog) : DisposableObserver<Any>() {

    override fun onNext(value: Any) {
        (value as Number).toLong()
    }

    override fun onError(e: Throwable) {

    }

    override fun onComplete() {
        if (dialog.visible) dialog.show()
    }
}
