package app.comments.threading;

import com.tallatia.tallatia.app.data.models.Comment;
import com.tallatia.tallatia.app.data.models.CommentsPage;
import com.tallatia.tallatia.app.presentation.features.comments.presenters.CommentsPresenter;

import api.errors.ErrorResponse;
import app.errors.ErrorCallback;
import ui.contracts.ContentType;
import util.AppUtils;

/**
 * Callback of the page loaded around the parent of a highlighted reply: the page is shown, then
 * the replies around the highlighted one are loaded under their parent.
 */
public final class RepliesLoadCallback extends ErrorCallback<CommentsPage> {
    public final CommentsPresenter presenter;

    public RepliesLoadCallback(CommentsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(CommentsPage page) {
        CommentsPresenter p = this.presenter;
        p.applyAuthors(page);
        if (AppUtils.isEmptyList(p.items)) {
            p.appendPage(page);
        }
        Comment highlighted = p.highlightedComment;
        if (highlighted != null) {
            p.loadPage(5, 5, ContentType.COMMENTS.toString(), highlighted.parentId(), highlighted.id(), false);
        }
    }

    @Override
    public void onError(ErrorResponse errorResponse) {
        CommentsPresenter.handleError(this.presenter, errorResponse);
    }
}
