/*
 * Stateless singleton, passed as the view factory for the header's anchor frame.
 */
package menutab

import android.content.Context
import android.widget.FrameLayout

object FrameLayoutFactory : (Context) -> FrameLayout {
    override fun invoke(context: Context): FrameLayout {
        return FrameLayout(context)
    }
}
