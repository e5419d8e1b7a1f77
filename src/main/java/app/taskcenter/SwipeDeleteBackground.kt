/*
 * Draws the background shown behind a swipe-to-dismiss row. For items that can be trashed, it is a
 * rounded red strip with a white delete label at the end edge, and it is visible only while
 * swiping from end to start.
 */
package app.taskcenter

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.DismissDirection
import androidx.compose.material.DismissState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.tallatia.tallatia.R
import com.tallatia.tallatia.mystuff.data.MyStuffItem
import androidx.compose.ui.graphics.Color
import androidx.compose.material.ExperimentalMaterialApi
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SwipeDeleteBackground(item:MyStuffItem,dismissState: DismissState){
    // Items that cannot be trashed get no background, so swiping them shows empty space.
    if(item.canTrash()){
        // Any other direction, including no swipe yet, stays transparent, so only an end-to-start
        // swipe shows red.
        val color = when (dismissState.dismissDirection) {
                DismissDirection.EndToStart -> colorResource(R.color.error_red)
                else -> Color.Transparent
            }
        // The 5 dp bottom padding equals the spacer that SwipeItemContent puts under each row.
        Row(
            modifier = Modifier.fillMaxSize().padding(bottom = 5.dp)
                .background(color, RoundedCornerShape(10.dp))
                .padding(start = 10.dp, end = 10.dp),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The weighted spacer takes up all free width and pushes the label to the end edge.
            Spacer(Modifier.weight(1f))
            Text(stringResource(R.string.menu_delete),
                color = Color.White
            )
        }
    }
}
