/*
 * Emits one Tab per title. A tab shows as selected when its position equals selectedIndex.value,
 * and its click handler is a FolderLoadObserver built from that position, the view model and the
 * shared selection state.
 */
package app.purchase.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Tab
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.AppTheme
import com.tallatia.tallatia.app.presentation.features.inapppurchase.ui.PurchaseViewModel

@Composable
fun PlanTabsContent(
    tabTitles: ArrayList<String>,
    selectedIndex: MutableState<Int>,
    viewModel: PurchaseViewModel,
) {
    // Tab positions follow list order, so the second title is compared against and handed index 1.
    // Reordering tabTitles changes which index each tab selects.
    tabTitles.forEachIndexed { index, tabTitle ->
        Tab(
            selected = selectedIndex.value == index,
            onClick = FolderLoadObserver(
                index, viewModel, selectedIndex
            ),
            content = {
                Text(
                    text = tabTitle,
                    modifier = Modifier.padding(16.dp),
                    color = AppTheme.currentColors().text
                )
            }
        )

    }
}
