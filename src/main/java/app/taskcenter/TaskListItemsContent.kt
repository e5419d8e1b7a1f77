/*
 * Adds one lazy-list item for each filter tab, in the order of filterTabs, and each is drawn by
 * FilterTab with the shared view model.
 */
package app.taskcenter

import androidx.compose.foundation.lazy.LazyListScope
import com.tallatia.tallatia.app.presentation.features.checklist.taskcenter.TaskCenterViewModel
import menutab.MenuTabItem

fun LazyListScope.TaskListItemsContent(viewModel:TaskCenterViewModel,
                                       filterTabs:List<MenuTabItem>){
    items(filterTabs.size){ index->
        FilterTab(viewModel,filterTabs[index])
    }
}
