/*
 * Progress dialog that appears only if a wait outlasts 500 ms. showDelayed sets visible and starts
 * a timer whose ProgressDialogObserver shows the dialog on completion, provided visible still
 * holds. dismiss and cancelDelayedShow dispose that timer, so calling either before the 500 ms
 * pass keeps the dialog from ever showing. The window is sized to 100 dp square and cannot be
 * cancelled by back or by touching outside.
 */
package app.dialogs3

import android.app.ProgressDialog
import android.content.Context
import android.os.Bundle
import android.view.WindowManager
import com.tallatia.tallatia.R
import java.util.concurrent.TimeUnit
import util.AppUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class DelayedProgressDialog(context: Context) : ProgressDialog(context) {

    var visible = false
    var disposable: CompositeDisposable? = null
    var dimBackground = false

    fun cancelDelayedShow() {
        if (isShowing) dismiss()
        disposable?.dispose()
    }

    /**
     * Show this dialog after a certain delay has passed. If [cancelDelayedShow] is invoked before the
     * completion of the delay, the dialog will not be displayed
     */
    fun showDelayed() {
        visible = true
        // A second call made before the first timer fires disposes the first timer, so only the
        // 500 ms counted from the latest call apply.
        disposable?.dispose()
        val newDisposable = CompositeDisposable()
        disposable = newDisposable
        val observer = ProgressDialogObserver(this)
        val timer = Observable.timer(500L, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
        timer.subscribe(observer)
        newDisposable.add(observer)
    }


    override fun dismiss() {
        visible = false
        disposable?.dispose()
        super.dismiss()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.tallatia_progress_dialog)
        val wmLP = WindowManager.LayoutParams()
        val window = window
        if (window != null) {
            wmLP.copyFrom(window.attributes)
            wmLP.width = AppUtils.dpToPx(100f)
            wmLP.height = AppUtils.dpToPx(100f)
            if (dimBackground) {
                wmLP.dimAmount = 0f
            }
            window.attributes = wmLP
        }
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }


    /**
     * Detaching from the window runs dismiss, which also stops any pending timer.
     */
    override fun onDetachedFromWindow() {
        dismiss()
        super.onDetachedFromWindow()
    }

}
