package network

import com.tallatia.tallatia.app.presentation.features.comments.presenters.CommentsPresenter
import com.tallatia.tallatia.app.data.models.CommentsPage
import io.reactivex.Observable
import io.reactivex.functions.Function
import util.AppUtils

/**
 * On each polling tick, asks for the comments after the newest one shown (the newest one included,
 * which CountCallback drops). kind tells which polling this is (4: the comment list).
 */
class PollFunction(val kind: Int, val presenter: CommentsPresenter) : Function<Long, Observable<CommentsPage>> {

    @Suppress("UNCHECKED_CAST")
    override fun apply(tick: Long): Observable<CommentsPage> {
        val last = presenter.lastComment()
        // With nothing loaded yet the newest 9 are asked for; after that, the ones after the
        // newest shown comment.
        val before = if (last == null) 9 else 0
        return presenter.commentService.fetchComments(
            presenter.type, presenter.entityId, last?.id() ?: "", before, 9, AppUtils.generateRandomOpId()
        ) as Observable<CommentsPage>
    }
}
