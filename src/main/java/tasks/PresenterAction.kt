package tasks

import com.tallatia.tallatia.app.presentation.features.comments.presenters.CommentsPresenter
import io.reactivex.functions.Action

/**
 * A delayed step of the comments presenter; kind 4 ends the highlight of the comment the screen
 * was opened on.
 */
class PresenterAction(val kind: Int, val presenter: CommentsPresenter) : Action {
    override fun run() {
        presenter.resetHighlight()
    }
}
