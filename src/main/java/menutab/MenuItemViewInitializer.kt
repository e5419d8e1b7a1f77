/*
 * Hands a created FrameLayout and its ItemGroup to the click listener. It runs as the view
 * initializer for the header's call-out anchor.
 */
package menutab

import android.widget.FrameLayout
import app.galvedex.ItemClickListener
import com.tallatia.tallatia.app.data.models.ItemGroup

class MenuItemViewInitializer(
    val callOutHelper: ItemClickListener,
    val item: ItemGroup
) : (FrameLayout) -> Unit {
    override fun invoke(view: FrameLayout) {
        callOutHelper.onItemClick(view, item)
        // Set only after onItemClick returns, so the frame stays not clickable whatever the
        // listener did.
        view.isClickable = false
    }
}
