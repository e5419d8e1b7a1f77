/*
 * Pairs an android Rect with an ItemGroup callout as read-only properties.
 */
package callout.rect

import android.graphics.Rect
import com.tallatia.tallatia.app.data.models.ItemGroup

class CallOutRect(val rect: Rect, val callOut: ItemGroup)
