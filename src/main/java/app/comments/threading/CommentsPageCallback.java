/*
 * Applies a fetched page in one of two ways, chosen by source. For the COMMENTS source the page is
 * a reply batch: it is merged through the shared CommentListUpdater, or spliced inline next to the
 * comment holding its previous or next token. Any other source is treated as a top-level page: the
 * presenter's counters are updated, the page is appended or inserted, and, while the presenter's
 * hasMore flag is set, the replies of the last comment are expanded. The item count then follows
 * the highlighted comment, and the screen navigates back when no comments remain.
 */
package app.comments.threading;

import api.errors.ErrorResponse;
import com.tallatia.tallatia.app.data.models.Comment;
import com.tallatia.tallatia.app.data.models.CommentsPage;
import app.errors.ErrorCallback;
import com.tallatia.tallatia.app.presentation.features.comments.presenters.CommentsPresenter;
import com.tallatia.tallatia.ui.contracts.CommentListView;
import ui.contracts.ContentType;
import app.ui.listeners.CommentsFragment;
import util.AppUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Callback to load comments
 */
public final class CommentsPageCallback extends ErrorCallback<CommentsPage> {
    public final CommentsPresenter presenter;
    public final String source;
    public final String commentToken;
    public final String parentId;
    /**
     * Only a positive value lets a top-level page reset the presenter's fetchedCount.
     */
    public final int flags;
    public final boolean hasMore;

    public CommentsPageCallback(CommentsPresenter presenter,
                                String source,
                                String commentToken,
                                String parentId,
                                int flags,
                                boolean hasMore) {
        this.presenter = presenter;
        this.source = source;
        this.commentToken = commentToken;
        this.parentId = parentId;
        this.flags = flags;
        this.hasMore = hasMore;
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onSuccess(CommentsPage value) {
        CommentsPresenter p = this.presenter;
        CommentsPage page = value;

        if (p.folder.isGroupFolder()) {
            p.folderSuggestions.addAll(page.folders);
            CommentsPresenter.selectCurrentUser(p);
            p.addFolderSuggestion();
            p.view.showLoadingMore();
        }
        p.applyUserInfo(page);

        String commentTokenLocal = this.commentToken;
        ArrayList<Object> items = p.items;

        // source is compared by value and must be non-null; the COMMENTS source marks a reply
        // load.
        if (this.source.equals(ContentType.COMMENTS.toString())) {
            String pid = this.parentId;

            // With a highlighted comment, replies are always merged under the comment named by
            // commentToken.
            if (p.highlightedComment != null) {
                p.commentStore.mergeReplies(p.folder, commentTokenLocal, page);
            } else if (AppUtils.isNotBlank(pid)) {
                CommentListUpdater commentStore = p.commentStore;
                List<Object> list = commentStore.items;

                // The size is taken before any insert, so the later range counts are the number of
                // rows added.
                int size = list.size();
                int prevIndex = commentStore.indexOfComment(page.getPreviousBatchToken());
                int nextIndex = commentStore.indexOfComment(page.getNextBatchToken());

                CommentListView commentListView = commentStore.view;

                // If the previous token is found on a comment with replies, that comment records
                // the page's start and token, and the batch goes right after it; if neither token
                // is listed, nothing is inserted.
                if (prevIndex >= 0) {
                    // add replies below the comment holding the previous stub
                    Object last = list.get(prevIndex);
                    if (last instanceof Comment && ((Comment) last).hasReplies()) {
                        Comment o = ((Comment) list.get(prevIndex));
                        o.flagV = page.getStartingIndex();
                        o.mediaUrl = page.getPreviousBatchToken();
                        o.flagU = true;
                        o.flagged = false;
                        CommentsFragment fragment = (CommentsFragment) commentListView;
                        fragment.notifyItemInserted(prevIndex);
                        list.addAll(prevIndex + 1, page.getCommentsBatch());
                        // For example, a list of 20 rows that gains a batch of 4 reports a range
                        // of 4 starting at prevIndex + 1.
                        int inserted2 = list.size() - size;
                        fragment.notifyItemRangeChanged(prevIndex + 1, inserted2);
                        // Finds the comment again after the insert; because the batch went below
                        // it, its index is unchanged.
                        int commentIndex = list.indexOf(o);
                        o.flagX = false;
                        fragment.notifyItemInserted(commentIndex);

                        // Walks the comment's thread up to the first comment without replies; its
                        // K and J next stub is removed when the page has no next token, or
                        // otherwise replaced by a fresh copy of this page.
                        Iterator<Object> iterator = list.subList(commentIndex + 1, list.size()).iterator();
                        while (iterator.hasNext()) {
                            Object obj = iterator.next();
                            if (obj instanceof CommentsPage && ((CommentsPage) obj).flagJ && ((CommentsPage) obj).flagK) {
                                int index = list.indexOf(obj);

                                if (AppUtils.isBlank(page.getNextBatchToken())) {
                                    iterator.remove();
                                    fragment.notifyItemRemoved(index);
                                } else {
                                    CommentsPage nextPage = page.copyWithCount(page.getCommentsBatch().size());
                                    nextPage.flagK = true;
                                    nextPage.flagJ = true;
                                    list.set(index, nextPage);
                                    fragment.notifyItemInserted(index);
                                }
                            } else if (obj instanceof Comment && !((Comment) obj).hasReplies()) {
                                break;
                            }
                        }
                    }
                } else if (nextIndex >= 0) {
                    // add replies to comment
                    Object last = list.get(nextIndex);
                    if (last instanceof Comment && ((Comment) last).hasReplies()) {
                        // Replies go right after the comment named by commentToken, which is
                        // assumed to be listed.
                        int commentIndex = commentStore.indexOfComment(commentTokenLocal);
                        int offset = commentIndex + 1;
                        Comment o = ((Comment) list.get(commentIndex));
                        o.flagV = page.getStartingIndex();
                        o.mediaUrl = page.getPreviousBatchToken();
                        o.flagged = false;
                        list.set(commentIndex, o);
                        CommentsFragment fragment = (CommentsFragment) commentListView;
                        fragment.notifyItemInserted(offset);
                        list.addAll(offset, page.getCommentsBatch());
                        fragment.notifyItemRangeChanged(offset, list.size() - size);
                        o.flagX = false;
                        fragment.notifyItemInserted(commentIndex);
                    }
                }
            } else {
                p.commentStore.mergeReplies(p.folder, commentTokenLocal, page);
            }

            p.view.hideLoading();
            // The presenter's hasMore flag is cleared after the first reply load, and the item
            // count is set to the last row index.
            if (p.hasMore) {
                p.hasMore = false;
                p.view.setItemCount(items.size() - 1);
            }
        } else {

            // append new comment
            p.commentCount = page.getCommentsAvailable();
            // On an empty list, fetchedCount becomes starting index plus batch size; for example,
            // a start of 10 and 5 comments give 15.
            if (AppUtils.isEmptyList(items)) {
                int startingIndex = page.getStartingIndex();
                p.fetchedCount = startingIndex + page.getCommentsBatch().size();

                p.appendComments(page);

                // still empty after appending
                if (AppUtils.isEmptyList(items)) {
                    // A page that adds no rows still sets fetchedCount to 1.
                    p.fetchedCount = 1;
                }
            } else if (AppUtils.isNotBlank(parentId)) {
                // add page batch into the stack

                if (this.flags > 0) {
                    int startingIndex = page.getStartingIndex();
                    p.fetchedCount = startingIndex + page.getCommentsBatch().size();
                }

                p.commentStore.insertPage(page);

                // Uses this callback's own hasMore, not the presenter's flag.
                if (this.hasMore) {
                    p.view.setItemCount(items.size() - 1);
                }
            }
            // get next page
            if (p.hasMore) {
                // Chains loading: the last comment's replies are expanded while it reports
                // available comments; otherwise the chain stops.
                Comment comment = p.findLastComment();
                if (comment != null && comment.getCommentsAvailable() > 0) {
                    p.expandReplies(comment);
                } else {
                    p.hasMore = false;
                }
            }
        }
        // The highlighted comment's current index decides the item count.
        if (p.highlightedComment != null) {
            // get index of the comment
            int newIndex = p.indexOfCurrentComment();

            p.view.setItemCount(newIndex);
        }

        // No comments on the entity: the screen shows its empty state.
        if (p.commentCount == 0) {
            // commentCount is refreshed only in the top-level branch, so for reply loads the count
            // stored earlier decides whether to leave.
            p.view.navigateBack();
        }
    }

    @Override
    public void onError(ErrorResponse errorResponse) {
        CommentsPresenter p = this.presenter;
        // The view is refreshed before the shared error handling runs.
        p.view.refresh();
        CommentsPresenter.handleRequestError(p, errorResponse);
    }

}
