/*
 * Decides how a press on a roll item is handled, depending on the interaction mode, and reports
 * the result through RollItemListener. Construction installs PressStateTouchListener, which keeps
 * the pressed flag current. Where a delayed click is scheduled, DelayedPressObserver reads that
 * flag 500 ms later. Timers run on the computation scheduler and deliver on the main thread, so
 * the listener is called on the UI thread.
 */
package app.folderview.ui

import android.annotation.SuppressLint
import android.view.HapticFeedbackConstants
import android.view.View
import android.widget.CheckBox
import androidx.constraintlayout.widget.ConstraintLayout
import com.tallatia.tallatia.mystuff.data.MyStuffItem
import java.util.concurrent.TimeUnit
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

@SuppressLint("ClickableViewAccessibility")
class RollSelectionHandler(
    itemView: ConstraintLayout,
    listener: RollItemListener,
) {

    val itemView: View
    val listener: RollItemListener

    var pressed = false

    init {
        this.itemView = itemView
        this.listener = listener

        itemView.setOnTouchListener(PressStateTouchListener(this))
    }

    /**
     * Handles selection against the supplied item and returns a boolean indicating whether the
     * event should be consumed.
     */
    fun handleSelection(
        item: MyStuffItem,
        interactionMode: Int,
        checkBox: CheckBox,
    ): Boolean {
        // In mode 1, a checked item is clicked at once. An unchecked item is first checked, and
        // the click follows only if the press is still held after the timer.
        if (interactionMode == 1) {
            if (checkBox.isChecked) {
                listener.onItemClicked()
            } else {
                checkBox.isChecked = true

                Observable.timer(500L, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(DelayedPressObserver(this))
            }

            return true
        }

        // Items with a pending upload are not consumed, so no long-press callback or feedback
        // occurs.
        if (item.isPendingUpload) return false

        itemView.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS, 0)
        listener.onItemLongPressed(item)

        // After a long press, the same delayed check can still produce a click if the finger stays
        // down for 500 ms.
        Observable.timer(500L, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(DelayedPressObserver(this))
        return true
    }
}
