/*
 * Popup base that pairs a window with a disposable set, so timers and requests started by
 * subclasses end when the window is dismissed.
 */
package app.comments.listeners

import android.view.View
import android.widget.PopupWindow
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

open class BasePopupWindow(contentView: View, width: Int, height: Int, focusable: Boolean) :
    PopupWindow(contentView, width, height, focusable) {
    val disposables = CompositeDisposable()
    var delaySeconds: Int = 3

    // Dismisses the popup on the main thread once delaySeconds have passed
    fun scheduleAutoDismiss() {
        disposables.add(Completable.timer(delaySeconds.toLong(), TimeUnit.SECONDS).subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread()).subscribe { dismiss() })
    }

    /**
     * Disposing here cancels any pending timer or lookup; once disposed, anything later added to
     * the set is disposed at once.
     */
    override fun dismiss() {
        super.dismiss()
        disposables.dispose()
    }
}
