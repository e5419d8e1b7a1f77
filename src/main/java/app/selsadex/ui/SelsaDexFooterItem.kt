/*
 * Stacks a SizedColorBox above a ContactListItem for one ContactInterface in a top-start Column;
 * the layout matches SelsaDexSectionItem, which takes a UserProfile instead.
 */
package app.selsadex.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import com.tallatia.tallatia.app.presentation.features.selsadex.SelsaDexViewModel
import app.ui.profile.SizedColorBox
import contacts.ContactInterface

@Composable
fun SelsaDexFooterItem(item: ContactInterface, viewModel: SelsaDexViewModel) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The box is emitted first, so it sits above the list item.
        SizedColorBox()
        ContactListItem(
            item = item,
            viewModel = viewModel
        )
    }
}
