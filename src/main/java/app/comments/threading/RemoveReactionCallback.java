/*
 * On success it stores the returned reaction summary on the comment and redraws that comment's row
 * if the presenter still lists it. On failure it shows the error. Both paths hide the progress
 * indicator first.
 */
package app.comments.threading;

import com.tallatia.tallatia.app.data.models.Comment;
import com.tallatia.tallatia.app.data.models.ReactionSummary;
import com.tallatia.tallatia.app.presentation.features.comments.presenters.CommentsPresenter;

import java.util.ArrayList;

import api.errors.ErrorResponse;
import app.errors.ErrorCallback;

/**
 * Callback of removing the user's reaction from a comment: the comment takes the returned
 * reactions and its row is rebound.
 */
public final class RemoveReactionCallback extends ErrorCallback<ReactionSummary> {
    public final CommentsPresenter presenter;
    public final Comment comment;

    public RemoveReactionCallback(CommentsPresenter presenter, Comment comment) {
        this.presenter = presenter;
        this.comment = comment;
    }

    @Override
    public void onSuccess(ReactionSummary value) {
        CommentsPresenter p = this.presenter;
        p.view.hideProgress();
        // The reaction is set even when the row is gone, so the comment object stays current.
        comment.setReaction(value);
        ArrayList<Object> list = p.items;
        // indexOf uses equals. A result of -1 means the comment is no longer listed, so no row is
        // refreshed.
        int index = list.indexOf(comment);
        if (index >= 0 && index < list.size()) {
            p.view.refreshItem(index);
        }
    }

    @Override
    public void onError(ErrorResponse errorResponse) {
        CommentsPresenter p = this.presenter;
        p.view.hideProgress();
        p.view.showError(errorResponse);
    }
}
