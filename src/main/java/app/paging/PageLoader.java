/*
 * Turns one fetched SuggestionBatch into a DateLabelState and updates the paging fields of the
 * shared FolderAncestor: offset, hasMore, lastId and loadedCount. When a stored lastId differs
 * from the batch's lastId, the batch is not inserted. In that case a refresh that has items clears
 * the repository and restarts paging at offset 0. While more pages exist and fewer than 10 items
 * have been counted, apply chains another fetch, mapped by a new PageLoader with the same
 * settings, so the same steps repeat for each page.
 */
package app.paging;

import com.tallatia.tallatia.app.data.models.FeedItem;
import com.tallatia.tallatia.app.data.models.SuggestionBatch;

import datelabel.DateLabelState;

import feed.FeedRepository;

import java.util.Random;
import java.util.concurrent.TimeUnit;

import k00.g_2;

import p00.e_2;

import util.AppUtils;

public final class PageLoader implements e_2 {

    public final FolderAncestor mParent;
    public final boolean mIsRefresh;
    public final int mLimit;
    public final String mQuery;
    public final String mFilter;

    public PageLoader(FolderAncestor state, boolean isRefresh, int limit, String query, String filter) {
        this.mParent = state;
        this.mIsRefresh = isRefresh;
        this.mLimit = limit;
        this.mQuery = query;
        this.mFilter = filter;
    }

    @Override
    public final Object apply(Object o) {
        SuggestionBatch batch = (SuggestionBatch) o;
        FolderAncestor parent = mParent;
        DateLabelState dateLabelState = new DateLabelState();

        dateLabelState.timestamp = System.currentTimeMillis();

        FeedRepository repository = parent.repository;
        // Read before any clear or insert below, so hasContent reflects rows stored before this
        // batch.
        int count = repository.getCursor().getCount();
        // Counts every batch item, even ones that are not inserted; for example, batches of 4 give
        // 4, then 8, then 12, and 12 stops further chaining.
        parent.loadedCount = batch.getItems().size() + parent.loadedCount;
        String lastId = batch.getLastId();
        boolean hasLastId = AppUtils.hasText(parent.lastId);
        boolean reset = false;
        if (hasLastId && !lastId.equals(parent.lastId)) {
            if (mIsRefresh) {
                if (AppUtils.isEmpty(batch.getItems())) {
                    dateLabelState.emptyRefresh = true;
                } else {
                    // The feed changed since the last load, so start over
                    parent.offset = 0;
                    parent.hasMore = true;
                    parent.lastId = "";
                    repository.clear();
                    reset = true;
                }
            } else if (AppUtils.isNotEmpty(batch.getItems())) {
                dateLabelState.hasNewItems = true;
            }
        } else {
            parent.lastId = batch.getLastId();
            // Uses hasMore from the previous batch, because parent.hasMore is only updated after
            // this branch.
            if (mIsRefresh && AppUtils.isEmpty(batch.getItems()) && !parent.hasMore) {
                dateLabelState.emptyRefresh = true;
            }
            if (AppUtils.isNotEmpty(batch.getItems())) {
                for (FeedItem item : batch.getItems()) {
                    if (item.hasFolder()) {
                        item.setFolderToken(item.getFolder().getToken());
                    }
                }
                repository.insert(batch.getItems());
            }
        }
        // After a reset, offset stays 0 and hasMore stays true, so the chained fetch below starts
        // again from the first page.
        if (!reset) {
            parent.offset = batch.getNextOffset();
            parent.hasMore = batch.hasMore();
        }
        // Taken from the batch even on reset, while parent.hasMore is kept true.
        dateLabelState.hasMore = batch.hasMore();
        dateLabelState.hasContent = count > 0 || AppUtils.isNotEmpty(batch.getItems());

        if (parent.hasMore && parent.loadedCount < 10) {
            // Fetch the next page after a random delay of up to a second
            return g_2.h(dateLabelState).d((new Random().nextInt(1000)), TimeUnit.MILLISECONDS).b
                    (repository.fetchPage(parent.offset, mLimit, mQuery, mFilter).f(new PageLoader
                                            (parent, mIsRefresh, mLimit, mQuery, mFilter),
                    false));

        }

        return g_2.h(dateLabelState);

    }

}
