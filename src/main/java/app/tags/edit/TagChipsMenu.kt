/*
 * Compose dropdown that lists each entry of removedTags as a selectable suggestion, with a divider
 * after each one. Choosing an entry adds it to tags, clears the tag input and empties removedTags,
 * which leaves the menu with no entries.
 */
package app.tags.edit

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.Divider
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import app.ui.theme.AppTheme
import com.tallatia.tallatia.app.presentation.features.tags.ui.EditTagsViewModel

@Composable
fun ColumnScope.TagsChipsContent(viewModel: EditTagsViewModel) {
    TagChipsMenu(viewModel)
}

@Composable
private fun ColumnScope.TagChipsMenu(viewModel: EditTagsViewModel) {
    viewModel.removedTags.forEach { tag: String ->
        DropdownMenuItem(onClick = {
            if (tag.contains("#")) {
                viewModel.tags.add(tag)
            } else {
                viewModel.tags.add(("#$tag"))
            }
            viewModel.tagInput.value = ""
            viewModel.removedTags.clear()
        }) {
            // The label always prefixes #, whether or not the tag already contains one.
            Text(
                text = "#${tag}",
                color = AppTheme.currentColors().text
            )
        }
        Divider(
            color = AppTheme.currentColors().borders
        )
    }
}
