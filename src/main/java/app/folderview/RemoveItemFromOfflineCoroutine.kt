/*
 * Records the item as both the offline selection and the selected item, then signals an offline
 * item change.
 */
package app.folderview

import com.tallatia.tallatia.app.presentation.features.folderview.BaseFolderViewModel
import com.tallatia.tallatia.mystuff.data.MyStuffItem
import logging.Logger2

fun removeItemFromOfflineCoroutine(model: BaseFolderViewModel, item: MyStuffItem) {
    try {
        // YouTube links go through without an analytics event.
        if (!item.isYoutubeLink) {
            model.analytics().logEvent("offline_remove_item")
        }

        model.offlineItemSelected().value = item
        model.selectedItem.value = item
        model.offlineItemChanged.value = null
    } catch (e: Exception) {
        Logger2.logError(e)
    }
}
