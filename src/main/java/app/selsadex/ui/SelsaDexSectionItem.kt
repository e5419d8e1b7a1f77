/*
 * Stacks a SizedColorBox above a ContactListItem for one UserProfile in a top-start Column; the
 * layout matches SelsaDexFooterItem, which takes a ContactInterface instead.
 */
package app.selsadex.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import com.tallatia.tallatia.app.data.models.UserProfile
import com.tallatia.tallatia.app.presentation.features.selsadex.SelsaDexViewModel
import app.ui.profile.SizedColorBox

@Composable
fun SelsaDexSectionItem(item: UserProfile, viewModel: SelsaDexViewModel) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        SizedColorBox()
        // The same ContactListItem call is made with a ContactInterface in SelsaDexFooterItem.
        ContactListItem(
            item = item,
            viewModel = viewModel
        )
    }
}
