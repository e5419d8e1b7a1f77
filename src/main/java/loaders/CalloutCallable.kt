package loaders

import android.graphics.Rect
import app.util.ViewBounds
import com.tallatia.tallatia.app.data.models.ItemGroup
import gallenex.GalleNexFragment
import java.util.concurrent.Callable

/**
 * Finds where a callout points on screen. kind is the call site's id
 * (4: GalleNexFragment.prepareCallout). The folder-name callout points at the first card of the
 * list; the other callouts of the trending feed point at the toolbar. Without views the rect is
 * empty, so the callout is shown unanchored or not at all.
 */
class CalloutCallable(val target: Any, val kind: Int, val callout: ItemGroup) : Callable<Rect> {

    override fun call(): Rect {
        val fragment = target as GalleNexFragment
        val binding = fragment.binding ?: return Rect()
        return if (callout.getIdentifier() == "bubbling_up_folder_name_on_cards") {
            ViewBounds.getBoundsInWindow(binding.recyclerView.layoutManager?.getChildAt(0))
        } else {
            ViewBounds.getBoundsInWindow(binding.toolbar)
        }
    }
}
