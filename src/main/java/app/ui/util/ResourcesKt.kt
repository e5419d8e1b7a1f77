/*
 * True when the is_tablet_device boolean resource is set for these Resources.
 */
package app.ui.util

import android.content.res.Resources
import com.tallatia.tallatia.R

fun Resources.isTabletDevice() : Boolean {
    return this.getBoolean(R.bool.is_tablet_device)
}
