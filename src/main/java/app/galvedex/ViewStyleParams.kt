/*
 * Bundles context, UiStyle and the compact and nullable enabled flags for styling.
 */
package app.galvedex

import android.content.Context
import com.tallatia.tallatia.app.data.models.UiStyle

class ViewStyleParams(
    val context: Context,
    val uiStyle: UiStyle,
    val compact: Boolean,
    val enabled: Boolean?
)
