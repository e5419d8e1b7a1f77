/*
 * Checks for comments added since the last count. When the server reports more available comments
 * than the presenter knows, it stores the new total and shows the difference. It then applies user
 * info, inserts the page into the shared list and shows a confirmation. An equal or lower total
 * changes nothing.
 */
package app.comments.threading;

import api.errors.ErrorResponse;
import com.tallatia.tallatia.app.data.models.CommentsPage;
import app.errors.ErrorCallback;
import com.tallatia.tallatia.app.presentation.features.comments.presenters.CommentsPresenter;
import util.AppUtils;

/**
 * Callback for number of available comments
 */
public final class CountCallback extends ErrorCallback<CommentsPage> {
    public final CommentsPresenter presenter;

    public CountCallback(CommentsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onSuccess(CommentsPage page) {
        if (AppUtils.isNotEmpty(page.getCommentsBatch())) {
            CommentsPresenter p = this.presenter;

            // Once a count is known, the first batch entry is dropped before insertion; on the
            // first fetch, when the count is 0, every entry is kept.
            if (p.commentCount != 0) {
                page.getCommentsBatch().remove(0);
            }
            // For example, 12 available against 9 known gives 3; the count becomes 12 and 3 is
            // shown.
            int count = page.getCommentsAvailable() - p.commentCount;
            if ((count > 0)) {
                p.commentCount = page.getCommentsAvailable();
                p.view.showCount(count);
                p.applyUserInfo(page);
                p.commentStore.insertPage(page);
                p.view.showDeleteConfirm();
            }
        }
    }

    @Override
    public void onError(ErrorResponse errorResponse) {
        CommentsPresenter.handleRequestError(this.presenter, errorResponse);
    }

}
