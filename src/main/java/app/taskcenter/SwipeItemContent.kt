/*
 * Lays out one swipeable task row as TaskItemRow with its dismiss callback, followed by a 5 dp gap
 * before the next row.
 */
package app.taskcenter

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.tallatia.tallatia.mystuff.data.MyStuffItem

@Composable
fun SwipeItemContent(item:MyStuffItem,onDismiss:()->Unit){
    // The arguments are positional: modifier, then vertical arrangement, then horizontal
    // alignment.
    Column(
        Modifier,
        Arrangement.Top,
        Alignment.CenterHorizontally) {
        TaskItemRow(item,onDismiss)
        Spacer(Modifier.height(5.dp))
    }
}
