package callbacks

import android.view.View

/**
 * Click listener that reports the tapped view to its [Listener] under the id it was created with
 * (2 unless given), so one listener method can serve several views of a binding.
 */
class ViewHandler @JvmOverloads constructor(
    private val listener: Listener,
    private val viewId: Int = 2
) : View.OnClickListener {

    interface Listener {
        fun onClick(sourceView: View, viewId: Int)
    }

    override fun onClick(view: View) {
        listener.onClick(view, viewId)
    }
}
