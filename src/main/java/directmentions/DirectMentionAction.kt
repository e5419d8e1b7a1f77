package directmentions

import com.tallatia.tallatia.app.data.models.ItemGroup
import com.tallatia.tallatia.app.presentation.features.comments.presenters.CommentsPresenter
import io.reactivex.functions.Action

/**
 * Opens a pending direct mention: its "@handle" goes into the comment input, and the mention is
 * dropped from the store so it is offered only once.
 */
class DirectMentionAction(val presenter: CommentsPresenter, val mention: ItemGroup) : Action {
    override fun run() {
        val view = presenter.view ?: return
        view.insertMention(mention)
        presenter.clearDirectMention()
        presenter.storage.clearMentions()
    }
}
