/*
 * Keeps the comment screen's row list, a mix of Comment rows and CommentsPage stub rows, and
 * splices newly fetched pages into it. After each change it fires adapter notifications through
 * the view, which every method casts to CommentsFragment. The token lookups find anchor rows.
 * insertPage places a top-level batch at the start or end of the list, or swaps it into a trailing
 * stub, depending on where the page's previous and next batch tokens already appear. mergeReplies
 * puts a reply batch under its parent and adds next and load-more stubs. The callers set items and
 * view.
 */
package app.comments.threading;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.app.data.models.Comment;
import com.tallatia.tallatia.app.data.models.CommentsPage;
import com.tallatia.tallatia.mystuff.data.Folder2;
import app.ui.listeners.CommentsFragment;
import com.tallatia.tallatia.ui.contracts.CommentListView;
import util.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Inserts paginated comment batches and merges reply pages into the in-memory comment list,
 * notifying the list view of each change.
 */
public final class CommentListUpdater {

    /**
     * Cast to CommentsFragment for every notification, so any other CommentListView implementation
     * makes those calls throw ClassCastException; setUpdater copies it from another updater.
     */
    public CommentListView view;
    /**
     * Comment and CommentsPage objects are interleaved here, and list positions are the positions
     * passed to the notify calls, so every splice must be paired with a matching notification.
     */
    public List<Object> items;

    // -----------------------------------------------------------------------
    // Lookup helpers
    // -----------------------------------------------------------------------

    public final Comment findCommentById(@NonNull String id) {
        // Linear scan that compares each Comment's token and returns the first match.
        for (Object o : items) {
            if (o instanceof Comment && id.equals(((Comment) o).getToken())) {
                return (Comment) o;
            }
        }
        return null;
    }

    /**
     * Gives -1 for a blank id or when no comment has that token, so an absent or blank batch token
     * never satisfies the prevIndex > 0 or nextIndex == 1 tests in insertPage.
     */
    public final int indexOfComment(String commentId) {
        int index = -1;
        if (AppUtils.isNotBlank(commentId)) {
            for (int i = 0; i < items.size(); i++) {
                Object o = items.get(i);
                if (o instanceof Comment && commentId.equals(((Comment) o).getToken())) {
                    index = i;
                    break;
                }
            }
        }
        return index;
    }

    // -----------------------------------------------------------------------
    // Page insertion helpers
    // -----------------------------------------------------------------------

    public final void insertPage(@NonNull CommentsPage commentsPage) {
        // page added to stack
        int size = commentsPage.getCommentsBatch().size();
        int prevIndex = indexOfComment(commentsPage.getPreviousBatchToken());
        int nextIndex = indexOfComment(commentsPage.getNextBatchToken());
        // A next-batch token found at index 1 means row 0 is the leading stub that stands for this
        // page, so the stub is dropped and the batch takes its place.
        if (nextIndex == 1) {
            Object nextItem = items.get(0);

            // remove the leading stub
            items.remove(0);
            ((CommentsFragment) view).notifyItemRemoved(0);

            // Works on a copy, so adding a stub row never changes the page's own batch list.
            List<Object> newList = new ArrayList<>(commentsPage.getCommentsBatch());

            // add previous stub
            if (AppUtils.isNotBlank(commentsPage.getPreviousBatchToken())) {

                // add previous stub
                CommentsPage nextPage = commentsPage.copyWithCount(size);
                // The stub goes in front of the batch when earlier comments remain; it is a copy
                // of the page built with copyWithCount(size), where size is the batch length.
                nextPage.flagM = false;
                nextPage.flagI = true;
                newList.add(0, nextPage);
            }
            // Inserting at 0 after the removal puts the stub and the batch before the comment that
            // starts the next batch.
            items.addAll(0, newList);
            ((CommentsFragment) view).notifyItemRangeChanged(0, newList.size());
        } else if (prevIndex == items.size() - 2) {
            // if follows last loading indicator
            if (items.get(items.size() - 1) instanceof CommentsPage) {

                // The trailing loading stub is removed, and the notification then uses the new
                // size, which equals the old last index; for example, a list of 10 rows loses
                // index 9 and reports removal at 9.
                items.remove(items.size() - 1);
                ((CommentsFragment) view).notifyItemRemoved(items.size());
            }

            List<Object> newList = new ArrayList<>(commentsPage.getCommentsBatch());

            if (AppUtils.isNotBlank(commentsPage.getNextBatchToken())) {
                // add next stub
                CommentsPage nextPage = commentsPage.copyWithCount(size);
                // flagJ marks the trailing next-batch stub; mergeReplies later looks for this flag
                // to decide whether a stub already exists.
                nextPage.flagJ = true;

                newList.add(nextPage);
            }
            // The start position is taken before the append, so the notified range begins at the
            // first new row.
            int from = items.size();
            items.addAll(newList);
            ((CommentsFragment) view).notifyItemRangeChanged(from, newList.size());
        } else if (prevIndex > 0) {
            // replace a trailing stub instead of appending
            Object last = items.get(items.size() - 1);
            // When the list ends in a stub, that stub is replaced by a copy of this page that
            // keeps the old stub's starting index and count; in this branch the batch comments
            // themselves are not added.
            if (last instanceof CommentsPage) {
                CommentsPage nextPage = commentsPage.copyWithCount(size);

                nextPage.flagJ = true;
                nextPage.setStartingIndex(((CommentsPage) last).getStartingIndex());
                nextPage.count = ((CommentsPage) last).count;

                items.set(items.size() - 1, nextPage);
                ((CommentsFragment) view).notifyItemInserted(items.size() - 1);

            } else {
                // With no trailing stub, the batch is appended and only the new range is notified.
                int from = items.size();
                items.addAll(commentsPage.getCommentsBatch());
                ((CommentsFragment) view).notifyItemRangeChanged(from, commentsPage.getCommentsBatch().size());
            }
        } else if (items.size() == 0) {
            // An empty list gets an optional leading stub and the batch, followed by a full
            // rebind; any case that matches none of the four branches leaves the list unchanged.
            if (AppUtils.isNotBlank(commentsPage.getPreviousBatchToken())) {
                // add previous stub
                CommentsPage nextPage = commentsPage.copyWithCount(size);
                nextPage.flagM = false;
                nextPage.flagI = true;
                items.add(nextPage);

            }
            items.addAll(commentsPage.getCommentsBatch());
            ((CommentsFragment) view).refreshAdapter2();

        }
    }

    /**
     * The parent comment must be in items: if it is not, indexOfComment returns -1 and the cast of
     * items.get(-1) throws.
     */
    public final void mergeReplies(
            Folder2 folder,
            @NonNull String parentId,
            @NonNull CommentsPage commentsPage
    ) {
        // merge results into the stack
        // get parent's index
        int startIndex = indexOfComment(parentId);

        int inserted = commentsPage.getCommentsBatch().size();
        String previousStub = commentsPage.getPreviousBatchToken();
        boolean skipPrevious =
                AppUtils.isNotBlank(commentsPage.getPreviousBatchToken());
        int cnt = commentsPage.getCommentsBatch().size();
        Comment parent = ((Comment) items.get(startIndex));
        // record the previous stub on the parent
        if (skipPrevious && !parent.flagU) {
            parent.flagV = commentsPage.getStartingIndex();
            parent.mediaUrl = previousStub;
            parent.setCommentsAvailable(commentsPage.getCommentsAvailable());
            ((CommentsFragment) view).notifyItemInserted(startIndex);
        }
        parent.flagU = true;
        int insertIndex = startIndex + 1;
        boolean isEnd = true;
        // Scans the parent's thread, which ends at the first comment without replies, and clears
        // isEnd when that span already holds a flagJ next stub.
        for (Object o : items.subList(insertIndex, items.size())) {
            if (o instanceof CommentsPage) {
                if (((CommentsPage) o).flagJ) {
                    isEnd = false;
                    break;
                }
            } else if (o instanceof Comment) {
                if (!((Comment) o).hasReplies()) {
                    break;
                }
            }
        }
        List<Object> copy = new ArrayList<>(commentsPage.getCommentsBatch());
        if (AppUtils.isNotBlank(commentsPage.getNextBatchToken())) {

            String nextStub = commentsPage.getNextBatchToken();
            boolean containsNext = false;
            if (insertIndex < items.size()) {
                // Checks whether the row right after the parent is already the comment that starts
                // the next batch.
                containsNext = ((Comment) items.get(insertIndex)).getToken().equals(nextStub);
            }
            // A next stub flagged K and J is appended only when the thread has none and the next
            // batch is not already listed.
            if (!containsNext && isEnd) {

                CommentsPage nextPage = commentsPage.copyWithCount(cnt);
                nextPage.flagK = true;
                nextPage.flagJ = true;
                copy.add(nextPage);
            }
        }
        if (!AppUtils.isEmptyList(items)) {
            boolean containsLoadMore = false;
            // Same thread scan, this time looking for a stub flagged L.
            for (Object o : items.subList(insertIndex, items.size())) {
                if (o instanceof CommentsPage) {
                    if (((CommentsPage) o).flagL) {
                        containsLoadMore = true;
                        break;
                    }
                } else if (o instanceof Comment) {
                    if (!((Comment) o).hasReplies()) {
                        break;
                    }
                }
            }
            // The load-more stub carries the parent's token; flagL is true only when a folder is
            // given and it is not a group membership root.
            if (!containsLoadMore) {
                // add a load-more stub for the parent
                boolean isEditingFolder = folder != null;
                CommentsPage nextPage = commentsPage.copyWithCount(cnt);
                nextPage.setParentToken(parentId);
                nextPage.flagL = isEditingFolder && !folder.isGroupMembershipRoot();
                copy.add(nextPage);
            }
        }
        // The size is taken before the insert, so count is exactly the number of rows added.
        int startIndexCount = items.size();
        if (insertIndex == items.size()) {
            items.addAll(copy);
        } else {
            // The insert point moves to just after the last comment, at or below the parent, whose
            // token equals the previous-batch token; for example, with the parent at 3 and that
            // comment at 6, the batch goes in at 7.
            if (AppUtils.isNotBlank(previousStub)) {
                for (int i = startIndex; i < items.size(); i++) {
                    Object o = items.get(i);
                    if (o instanceof Comment && ((Comment) o).getToken().equals(previousStub)) {
                        insertIndex = i + 1;
                    }
                }
            }
            items.addAll(insertIndex, copy);
        }

        int endIndexCount = items.size();
        int count = endIndexCount - startIndexCount;
        CommentsFragment fragment = (CommentsFragment) view;
        fragment.notifyItemRangeChanged(insertIndex, count);
        // The parent's flags are cleared and its row is rebound, so it redraws with its new reply
        // state.
        parent.flagX = false;
        parent.flagged = false;
        fragment.notifyItemInserted(startIndex);
    }

    // -----------------------------------------------------------------------
    // Names CommentsPresenter uses
    // -----------------------------------------------------------------------

    /** The updater that notifies the list; a helper made by the presenter takes over its view. */
    public final CommentListUpdater getUpdater() {
        // Returns this instance itself.
        return this;
    }

    /**
     * Only the view is taken over; this updater keeps its own items list.
     */
    public final void setUpdater(CommentListUpdater updater) {
        this.view = updater.view;
    }

    public final Comment findComment(String id) {
        // A null id yields null without reaching the @NonNull lookup.
        return id == null ? null : findCommentById(id);
    }

    public final void insertReplies(Folder2 folder, @NonNull String parentId, @NonNull CommentsPage page) {
        mergeReplies(folder, parentId, page);
    }

    /** Rebinds every row. */
    public final void refreshComments() {
        ((CommentsFragment) view).refreshAdapter2();
    }

    /** Rebinds one row; -1 (a row no longer listed) is ignored. */
    public final void updateItem(int position) {
        if (position >= 0) {
            ((CommentsFragment) view).notifyItemInserted(position);
        }
    }
}
