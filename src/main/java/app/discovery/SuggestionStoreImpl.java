/*
 * Stores and fetches suggestions by combining three sources: a FolderRepository for rows, ItemDao2
 * for image info and the Retrofit API held in ApiHolder. fetchDiscovery posts a JSON page request
 * and maps each response through PrefetchMapper. That mapper reads and changes pendingItems,
 * loadedCount and retryDelayMs on this instance and may chain further fetchDiscovery calls. The
 * state is shared by every fetch made through this store, so clearAll must run before a new
 * discovery session starts counting from zero.
 */
package app.discovery;

import androidx.annotation.NonNull;
import io.reactivex.internal.functions.ObjectHelper;

import com.tallatia.tallatia.mystuff.data.ImageInfo;
import com.tallatia.tallatia.mystuff.data.SuggestedLink;
import com.tallatia.tallatia.mystuff.data.SuggestionQueue;

import app.data.dao.FolderRepository;
import app.data.dao.ItemDao2;

import java.util.ArrayList;
import java.util.List;

import androidx.paging.DataSource;
import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.internal.fuseable.ScalarCallable;
import io.reactivex.internal.operators.observable.ObservableConcatMap;
import io.reactivex.internal.operators.observable.ObservableEmpty;
import io.reactivex.internal.operators.observable.ObservableScalarXMap;
import io.reactivex.internal.util.ErrorMode;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import logging.Logger2;

import org.json.JSONException;
import org.json.JSONObject;

import util.AppUtils;

public final class SuggestionStoreImpl implements SuggestionStore {
    public final ApiHolder apiHolder;
    public final ItemDao2 linkResolver;
    public final FolderRepository dao;
    
    /**
     * Items carried from one page response to the next; PrefetchMapper puts them at the front of
     * the following result.
     */
    public ArrayList pendingItems = new ArrayList();
    /**
     * Number of items received since the last clearAll; PrefetchMapper keeps chaining pages while
     * it is below 15.
     */
    public int loadedCount = 0;
    /**
     * Delay before a chained page fetch: it grows by 500 ms per step while under 2000, so it stays
     * within 0 to 2000, and drops to 0 when the next index moves past the start index.
     */
    public int retryDelayMs = 0;

    public SuggestionStoreImpl(@NonNull ApiHolder apiHolder, 
                        @NonNull ItemDao2 linkResolver, 
                        @NonNull FolderRepository dao) {
        this.apiHolder = apiHolder;
        this.linkResolver = linkResolver;
        this.dao = dao;
    }

    @Override
    public void insertItem(@NonNull SuggestedLink item) {
        dao.insertFolder(item);
    }

    /**
     * Empties the carried items and resets the count and the delay, so the next discovery session
     * starts without leftover items or a pending delay.
     */
    @Override
    public void clearAll() {
        if (pendingItems != null) {
            pendingItems.clear();
        }
        pendingItems = new ArrayList();
        loadedCount = 0;
        retryDelayMs = 0;
    }

    @Override
    public int updateItem(@NonNull SuggestedLink item) {
        return dao.countSameNameFolders(item);
    }

    @Override
    public Completable loadSuggestion(@NonNull String key) {
        return dao.observeFolder(key);
    }

    /**
     * For each item, passes its image info to ensureFileName and copies a non-blank image token
     * into fileUrl. listItems and findItem later use fileUrl to look the image info back up. It
     * then merges all items and returns the repository's result.
     */
    @Override
    public int saveItems(@NonNull List<SuggestedLink> items) {
        for (SuggestedLink item : items) {
            ImageInfo imageInfo = item.getImageInfo();
            linkResolver.ensureFileName(imageInfo);
            
            if (item.getImageInfo() != null && AppUtils.isNotBlank(item.getImageInfo().getToken())) {
                item.fileUrl = item.getImageInfo().getToken();
            }
        }
        return dao.mergeFolders(items);
    }

    @Override
    public int deleteByKey(@NonNull String folderId) {
        return dao.removeTokenFromFolders(folderId);
    }

    /**
     * Wraps the single item in a list because the repository deletes in batches.
     */
    @Override
    public int deleteItem(@NonNull SuggestedLink suggestedLink) {
        ArrayList<SuggestedLink> items = new ArrayList<>();
        items.add(suggestedLink);
        return dao.deleteFolders(items);
    }

    @Override
    public int countItems(@NonNull String childId) {
        return dao.countChildFolders(childId);
    }

    /**
     * Items with a non-blank fileUrl get their image info restored from the image token saved by
     * saveItems.
     */
    @Override
    public List<SuggestedLink> listItems(@NonNull String folderId) {
        List<SuggestedLink> results = dao.getFoldersContaining(folderId);
        for (SuggestedLink item : results) {
            if (AppUtils.isNotBlank(item.fileUrl)) {
                String fileUrl = item.fileUrl;
                item.setImageInfo(linkResolver.findItemByImageToken(fileUrl));
            }
        }
        return results;
    }

    @Override
    public DataSource.Factory<Integer, SuggestedLink> pageItems(@NonNull String folderId) {
        return dao.getFolderSummary(folderId);
    }

    /**
     * Restores the image info from fileUrl in the same way as listItems.
     */
    @Override
    public SuggestedLink findItem(String id) {
        SuggestedLink result = dao.getFolder(id);
        if (AppUtils.isNotBlank(result.fileUrl)) {
            String fileUrl = result.fileUrl;
            result.setImageInfo(linkResolver.findItemByImageToken(fileUrl));
        }
        return result;
    }

    /**
     * url fills the snapshot_id path and value is sent as the op-id header, with a fixed operation
     * name and the device language.
     */
    @Override
    public Observable fetchSnapshot(@NonNull String url, @NonNull String value) {
        ApiHolder holder = this.apiHolder;
        String locale = java.util.Locale.getDefault().getLanguage();
        return holder.api.getSuggestionInfo(url, value, "Get Link Snapshot Data", locale);
    }

    @Override
    public Observable<SuggestionQueue> fetchDiscovery(@NonNull String source, int startIndex, @NonNull String opId, @NonNull String opName) {
        // The body is a JSON object with the source and start index; for example, source "home"
        // and index 0 give {"source":"home","index":0}. A JSONException is logged and leaves the
        // failing field out.
        Observable discoverySingle = this.apiHolder.api.postDiscovery(RequestBody.Companion.create(new JSONObject() {  
            {
                try {
                    put("source", source);
                    put("index", startIndex);
                } catch (JSONException e) {
                    Logger2.logException(e);
                }
            }
        }.toString(), MediaType.Companion.get("application/json")), opId, opName, java.util.Locale.getDefault().getLanguage());
        
        // Built for this page's startIndex, so the mapper can tell whether the next index has
        // moved forward.
        PrefetchMapper mapper = new PrefetchMapper(this, startIndex, source, opId, opName);
        
        // Each response is mapped through the mapper with a prefetch of 2
        ObjectHelper.verifyPositive(2, "prefetch");
        Observable prefetchedSingle;
        // A scalar source is mapped at once, or becomes empty if its value is null. Any other
        // source goes through concatMap with a prefetch of 2 and immediate error mode, so an error
        // from any page ends the stream.
        if (discoverySingle instanceof ScalarCallable) {
            Object value = ((ScalarCallable) discoverySingle).call();
            prefetchedSingle = value == null ? ObservableEmpty.INSTANCE : ObservableScalarXMap.scalarXMap(value, mapper);
        } else {
            prefetchedSingle = new ObservableConcatMap<>(discoverySingle, mapper, 2, ErrorMode.IMMEDIATE);
        }
        
        return prefetchedSingle;
    }
}
