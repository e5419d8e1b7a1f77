/*
 * Private callback that starts the view model's save action when invoked.
 */
package app.tags.edit

import com.tallatia.tallatia.app.presentation.features.tags.ui.EditTagsViewModel

private class RefreshTags(private val viewModel: EditTagsViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.onSaveClick()
    }
}
