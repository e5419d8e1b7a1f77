/*
 * Applies a returned reaction summary to one comment and rebinds that comment's row if it is still
 * listed. The loading indicator is hidden on both success and error, and errors are shown by the
 * view.
 */
package app.comments.threading;

import api.errors.ErrorResponse;
import com.tallatia.tallatia.app.data.models.Comment;
import com.tallatia.tallatia.app.data.models.ReactionSummary;
import app.errors.ErrorCallback;
import com.tallatia.tallatia.app.presentation.features.comments.presenters.CommentsPresenter;

import java.util.ArrayList;

/**
 * Callback for updating the reactions of a comment.
 */
public final class ReplyCallback extends ErrorCallback<ReactionSummary> {
    public final CommentsPresenter presenter;
    public final Comment comment;

    public ReplyCallback(CommentsPresenter presenter, Comment comment) {
        this.presenter = presenter;
        this.comment = comment;
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onSuccess(ReactionSummary value) {
        CommentsPresenter p = this.presenter;
        p.view.hideLoading();

        Comment comment = this.comment;

        // update comment
        comment.setReactions(value);

        ArrayList<Object> list = p.items;

        // indexOf matches by equals and gives -1 when the comment has left the list, so no row is
        // refreshed.
        int index = list.indexOf(comment);

        if ((index >= 0) && (index < list.size())) {
            p.view.refreshItem(index);
        }
    }

    @Override
    public void onError(ErrorResponse errorResponse) {
        CommentsPresenter p = this.presenter;
        p.view.hideLoading();
        // An error leaves the comment's reactions unchanged.
        p.view.showError(errorResponse);
    }
}
