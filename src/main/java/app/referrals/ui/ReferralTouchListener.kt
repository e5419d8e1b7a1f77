/*
 * Picks a touch behaviour by kind. Kind 0 treats a release near the input field's trailing edge as
 * a tap on the end icon of a ReferralsFragment2; any other kind passes the event to a function
 * held as target.
 */
package app.referrals.ui

import android.view.MotionEvent
import android.view.View

class ReferralTouchListener(
  val kind: Int,
  val target: Any) : View.OnTouchListener {
  override fun onTouch(view: View?, event: MotionEvent): Boolean {
    when (kind) {
      0 -> {
        val fragment: ReferralsFragment2 = target as ReferralsFragment2
        // A tap released over the trailing padding area of the input field
        if (event.action == MotionEvent.ACTION_UP && event.rawX >= (fragment.binding.inputField.right - fragment.binding.inputField.totalPaddingRight)) {
          fragment.presenter.onEndIconClicked()
        }
        // Kind 0 consumes every event, so the view's own onTouchEvent never runs.
        return true
      }
      else -> {
        val function = target as (View?, MotionEvent) -> Boolean
        return function.invoke(view, event)
      }
    }
  }
}
