/*
 * Handles the result of a comments request for the presenter. For group folders it first adds the
 * page's folders to the suggestions and selects the current user. It then applies user info and
 * appends the page only when the list is still empty. It always ends by asking for another page
 * keyed by the editing comment. Errors go to the presenter's shared handler.
 */
package app.comments.threading;

import api.errors.ErrorResponse;
import com.tallatia.tallatia.app.data.models.CommentsPage;
import app.errors.ErrorCallback;
import com.tallatia.tallatia.app.presentation.features.comments.presenters.CommentsPresenter;
import ui.contracts.ContentType;
import util.AppUtils;

/**
 * Callback to load comments
 */
public final class CommentsLoadCallback extends ErrorCallback<CommentsPage> {
    public final CommentsPresenter presenter;

    public CommentsLoadCallback(CommentsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onSuccess(CommentsPage value) {
        CommentsPresenter p = this.presenter;
        CommentsPage page = value;

        // The group-folder step runs before any comment rows are touched.
        if (p.folder.isGroupFolder()) {
            p.folderSuggestions.addAll(page.folders);
            CommentsPresenter.selectCurrentUser(p);
            p.addFolderSuggestion();
            p.view.showLoadingMore();
        }

        p.applyUserInfo(page);

        // Appending only into an empty list keeps a reload from listing the same comments twice.
        if (AppUtils.isEmptyList(p.items)) {
            p.appendComments(page);
        }
        // Even when the page was just appended, the loading state is shown and a further page
        // around the editing comment's entity and token is requested.
        p.view.showLoading();
        // refresh current stack
        p.loadPage(
                5,
                5,
                ContentType.COMMENTS.toString(),
                p.editingComment.getEntityId(),
                p.editingComment.getToken(),
                false);

    }

    @Override
    public void onError(ErrorResponse errorResponse) {
        CommentsPresenter.handleRequestError(this.presenter, errorResponse);
    }

}
