package app.tags.edit

import com.tallatia.tallatia.app.presentation.features.tags.ui.EditTagsViewModel

/**
 * Works as a plain callback, so it can be passed wherever a no-argument lambda is expected.
 */
class ClearSelectedTags(private val viewModel: EditTagsViewModel): () -> Unit {
    override fun invoke() {
        viewModel.removedTags.clear()
    }
}
