package app.assignee

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.tallatia.tallatia.app.presentation.features.checklist.assigneesearch.AssigneeSearchViewModel
import com.tallatia.tallatia.mystuff.data.Member

@Composable
fun AssigneeSearchScreen(
    viewModel: AssigneeSearchViewModel
) {
}

/**
 * isSelected and onSelected are accepted but not read in this body.
 */
@Composable
fun MemberRow(
    member: Member,
    onSelected: (Member) -> Unit,
    isSelected: Boolean
) {
    val context = LocalContext.current
    // Padding gives 10 dp of horizontal margin only, and the card fills the full width.
    Surface(
        modifier = Modifier
            .padding(10.dp,0.dp,10.dp,0.dp)
            .fillMaxWidth(1f),
        elevation = 2.dp,
        border = BorderStroke(1.dp, Color.Black),
        shape = RoundedCornerShape(15.dp),
        color = Color.White
    ){
        // First, last and user name are stacked in that order. Each falls back to an empty string
        // when null.
        Column() {
            Text(
                text = member.getFirstName(context) ?: "",
                modifier = Modifier.padding(10.dp),
                style = TextStyle(
                    fontWeight = FontWeight(10),
                    fontSize = 13.sp,
                    color = Color.Black
                )
            )
            Text(
                text = member.getLastName(context) ?: "",
                modifier = Modifier.padding(10.dp),
                style = TextStyle(
                    fontWeight = FontWeight(10),
                    fontSize = 13.sp,
                    color = Color.Black
                )
            )
            Text(
                text = member.getUserName(context) ?: "",
                modifier = Modifier.padding(10.dp),
                style = TextStyle(
                    fontWeight = FontWeight(10),
                    fontSize = 13.sp,
                    color = Color.Black
                )
            )
        }
    }
}
