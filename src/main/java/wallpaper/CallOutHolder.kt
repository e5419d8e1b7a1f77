/*
 * Wraps an ItemList in a single read-only property.
 */
package wallpaper

import com.tallatia.tallatia.app.data.models.ItemList

class CallOutHolder(
    val callOutHelper: ItemList,
)
