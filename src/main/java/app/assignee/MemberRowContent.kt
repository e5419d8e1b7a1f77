/*
 * Bundles one member and the view model so that the header can be drawn as a LazyItemScope
 * extension reached through with(). It draws a SizedColorBox, the member's card marked as
 * selected, another SizedColorBox and a 30 dp gap.
 */
package app.assignee

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.profile.SizedColorBox
import com.tallatia.tallatia.app.presentation.features.checklist.assigneesearch.AssigneeSearchViewModel
import com.tallatia.tallatia.mystuff.data.Member

class MemberRowContent(private val member: Member,
                       private val viewModel: AssigneeSearchViewModel
) {
    @Composable
    fun LazyItemScope.renderItem() {
        SizedColorBox()
        MemberRow(
            member = member,
            onSelected = MemberClickHandler(viewModel),
            isSelected = true
        )
        SizedColorBox()
        Spacer(modifier = Modifier.height(30.dp))
    }
}
