/*
 * Looks up the "tag_checklist" ItemGroup once at construction and returns it only for items that
 * have no tags.
 */
package checklist2

import com.tallatia.tallatia.app.data.models.ItemGroup
import com.tallatia.tallatia.app.data.models.ItemList
import com.tallatia.tallatia.mystuff.data.MyStuffItem

class ChecklistTags(
    private val callOutHelper: ItemList
) {
    private val checklistItems: MutableList<ItemGroup> = mutableListOf()

    init {
        val item = callOutHelper.findById("tag_checklist")
        if (item != null) {
            checklistItems.add(item)
        }
    }

    fun filterChecklistItems(item: MyStuffItem): MutableList<ItemGroup> {
        // Example: an item with any tag yields an empty list, as does a missing lookup at
        // construction.
        val items = checklistItems.filter { it.identifier == "tag_checklist" && item.tags.isEmpty() }.toMutableList()
        ItemList.sortByPriority(ItemList.sameGroupItems(items))
        return items
    }
}
