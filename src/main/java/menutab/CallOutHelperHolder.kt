/*
 * Holds an ItemList under the name callOutHelper, nothing more.
 */
package menutab

import com.tallatia.tallatia.app.data.models.ItemList

class CallOutHelperHolder(
    val callOutHelper: ItemList
)
