/*
 * Callback that receives the clicked view and the item group it shows.
 */
package app.galvedex

import android.view.View
import com.tallatia.tallatia.app.data.models.ItemGroup

interface ItemClickListener {
    fun onItemClick(view: View, itemData: ItemGroup)
}
