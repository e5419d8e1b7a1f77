package app.dispatch

import android.view.View
import androidx.fragment.app.FragmentActivity
import app.presentation.callout.CallOutFragment
import app.util.ViewBounds
import com.tallatia.tallatia.app.data.models.ItemGroup
import io.reactivex.functions.Action

/**
 * Shows [callOut] pointing at [anchor] (its bounds in the window): an already visible call-out
 * fragment is updated in place, otherwise a new one is added under the class name as tag. An
 * anchor without bounds (not laid out) shows nothing.
 */
class CallOutShowAction(
  private val activity: FragmentActivity,
  private val anchor: View?,
  private val callOut: ItemGroup
) : Action {

  override fun run() {
    val rect = ViewBounds.getBoundsInWindow(anchor)
    if (rect.isEmpty) return
    val manager = activity.supportFragmentManager
    val tag = CallOutFragment::class.java.name
    val existing = manager.findFragmentByTag(tag)
    if (existing != null && existing.isVisible) {
      (existing as CallOutFragment).showCallOut(rect, callOut)
    } else {
      CallOutFragment.newInstanceWithRect(rect, callOut).show(manager, tag)
    }
  }
}
