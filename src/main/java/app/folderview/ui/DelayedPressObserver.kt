/*
 * Fires the item click once a 500 ms timer completes, but only if the handler still reports a
 * press at that moment. Emissions and errors are ignored.
 */
package app.folderview.ui
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class DelayedPressObserver(
    val handler: RollSelectionHandler,
) : Observer<Long> {

    override fun onSubscribe(d: Disposable) {
    }

    override fun onNext(value: Long) {
    }

    override fun onError(e: Throwable) {
    }

    override fun onComplete() {
        if (handler.pressed) {
            handler.listener.onItemClicked()
        }
    }
}
