package app.tags.edit

import com.tallatia.tallatia.app.presentation.features.tags.ui.EditTagsViewModel

/**
 * Setting false makes the fragment's observer dismiss without notifying the tags listener.
 */
class DismissTagsFlag(private val viewModel: EditTagsViewModel): () -> Unit {
    override fun invoke() {
        viewModel.saveSuccess.value = false
    }

}
