/*
 * Implements ItemDao by sending local storage to a FolderDao, image details to an ItemDao2, and
 * remote fetches to the MyFeedApi inside an ApiHolder. insertItems stores each item's image info
 * through the ItemDao2 and copies its URL into fileUrl. findByUuid later uses that fileUrl as the
 * key to reattach the image info, so only items stored through insertItems get their image back on
 * lookup. fetchFeed passes each network result through MultiHandler type 0.
 */
package app.data;

import android.database.Cursor;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.app.data.models.FeedItem;
import com.tallatia.tallatia.app.data.models.SuggestionBatch;

import app.data.dao.FolderDao;
import app.data.dao.ItemDao2;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import io.reactivex.Observable;
import io.reactivex.Single;

import androidx.paging.DataSource;

import util.AppUtils;

public final class ItemDaoImpl implements ItemDao {
    public final FolderDao dao;
    public final ApiHolder cache;
    public final ItemDao2 localizer;

    public ItemDaoImpl(@NonNull FolderDao dao, @NonNull ApiHolder cache, @NonNull ItemDao2 localizer) {
        this.cache = cache;
        this.dao = dao;
        this.localizer = localizer;
    }

    @Override
    public Observable insertItem(@NonNull FeedItem item) {
        return dao.upsertFolder(item).toObservable();
    }

    @Override
    public long[] insertItems(@NonNull List<FeedItem> items) {
        // Raw list that collects only image infos with a non-blank URL; items without one are
        // stored with fileUrl left as it was.
        ArrayList imageInfos = new ArrayList<>();
        for (FeedItem item : items) {
            if (item.getImageInfo() != null && AppUtils.isNotBlank(item.getImageInfo().getUrl())) {
                item.fileUrl = item.getImageInfo().getUrl();
                imageInfos.add(item.getImageInfo());
            }
        }
        // Image infos are saved through the ItemDao2 before the items themselves are inserted.
        localizer.saveItems(imageInfos);
        // Returns whatever ids the FolderDao insert produces for the list.
        return dao.insertFolders(items);
    }

    @Override
    public FeedItem findByUuid(@NonNull String uuid) {
        FeedItem feedItem = dao.getFolder(uuid);
        // Only items stored with a non-blank fileUrl get their image info looked up, using that
        // URL as the key.
        if (AppUtils.isNotBlank(feedItem.fileUrl)) {
            feedItem.setImageInfo(localizer.findItemByToken(feedItem.fileUrl));
        }
        return feedItem;
    }

    @Override
    public List<FeedItem> getAll() {
        return dao.getAllFolders();
    }

    @Override
    public Observable deleteAll() {
        return dao.observeAllFolders().toObservable();
    }

    @Override
    public Observable updateState(int uuid, @NonNull String state) {
        return dao.observeFoldersByType(uuid, state).toObservable();
    }

    @Override
    public Single<SuggestionBatch> fetchFeed(int page, int itemsPerPage, @NonNull String operationId, @NonNull String operationName) {
        // Page and size are sent as strings, and the device's default language code is added as
        // the locale: page 2 with 20 per page sends index "2" and number "20". MultiHandler(0)
        // then copies each bubbled-up item's non-blank folder name into its category and re-emits
        // the batch.
        return cache.api.getBubbledUpFeed(String.valueOf(page), String.valueOf(itemsPerPage), operationId, operationName, Locale.getDefault().getLanguage())
                .flatMap(new MultiHandler(0));
    }


    @Override
    public Cursor getCursor() {
        return dao.getFolderCursor();
    }

    @Override
    public Observable delete(@NonNull FeedItem item) {
        return dao.observeFolder(item.getToken()).toObservable();
    }

    @Override
    public DataSource.Factory<Integer, FeedItem> getPagingSource() {
        return dao.getRootFolder();
    }
}
