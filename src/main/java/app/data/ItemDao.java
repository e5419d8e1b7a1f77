/*
 * Declares the operations on feed items: inserting, looking up and listing stored items, cursor
 * and paging access, and fetching a remote page of suggestions as a SuggestionBatch.
 */
package app.data;

import android.database.Cursor;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.app.data.models.FeedItem;
import com.tallatia.tallatia.app.data.models.SuggestionBatch;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.Single;

import androidx.paging.DataSource;

public interface ItemDao {

    Observable insertItem(@NonNull FeedItem item);

    long[] insertItems(@NonNull List<FeedItem> items);

    FeedItem findByUuid(@NonNull String uuid);

    List<FeedItem> getAll();

    Observable deleteAll();

    Observable updateState(int uuid, @NonNull String state);

    /**
     * Page and page size are ints here; the shown implementation turns them into strings before
     * they go into the request.
     */
    Single<SuggestionBatch> fetchFeed(int page, int itemsPerPage, @NonNull String operationId, @NonNull String operationName);

    Cursor getCursor();

    Observable delete(@NonNull FeedItem item);

    DataSource.Factory<Integer, FeedItem> getPagingSource();
}
