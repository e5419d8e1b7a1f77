package app.folder.api;

import androidx.annotation.NonNull;

import app.api.ApiHolder;
import com.tallatia.tallatia.app.data.models.FavoriteCandidate;
import app.folderoptions.FolderRemoteApi;
import com.tallatia.tallatia.mystuff.data.MyStuffPage;
import util.AppUtils;

import java.util.Locale;

import io.reactivex.Observable;

/**
 * Every request made here also sends the default locale's language code, for example "en" for an
 * English locale.
 */
public final class FolderApiImpl implements FolderApi {

    public final FolderRemoteApi remoteApi;
    public final ApiHolder dataSource;
    public final FavoriteCandidate folder;

    public FolderApiImpl(@NonNull final FolderRemoteApi remoteApi, @NonNull final ApiHolder dataSource,
            @NonNull final FavoriteCandidate folder) {
        this.remoteApi = remoteApi;
        this.dataSource = dataSource;
        this.folder = folder;
    }

    @Override
    public final Observable quickSave(@NonNull final String groupId, @NonNull final String itemId, String startDate, String endDate, boolean forever, String visibility) {
        // The folders suggested for the page being saved: url, canonical url, title and snippet;
        // in browsing mode (forever) the server also reads the page info. The last argument is
        // the op id.
        String canonical = !AppUtils.isNullOrEmpty(itemId) ? itemId : "";
        return dataSource.service.suggestFolderOptions(groupId, canonical, startDate != null ? startDate : "",
                endDate != null ? endDate : "", forever ? "yes" : "no", visibility,
                "Present quick save dialog", Locale.getDefault().getLanguage());
    }

    @Override
    public final Observable<FavoriteCandidate> fetchFolder(@NonNull final String fullName, @NonNull final String groupId) {
        String language = Locale.getDefault().getLanguage();
        // The candidates for favoriting; the two arguments are the op id and op name headers.
        return dataSource.service.getFavoriteCandidates(fullName, groupId, language);
    }

    @Override
    public final Observable retrieveFolder(@NonNull final String fullName, @NonNull final String groupId) {
        String language = Locale.getDefault().getLanguage();
        return dataSource.service.retrieveFolder(fullName, groupId, "Retrieve Folder", language);
    }

    @Override
    public final Observable<MyStuffPage> fetchFolderItems(@NonNull final String userId, final boolean fetchRecents, @NonNull final String groupId, @NonNull final String direction) {
        // fetchRecents set to true sends "full" for this parameter; false sends null.
        return remoteApi.service.getRecentFolderOptions(userId, (fetchRecents ? "full" : null), groupId, direction, Locale.getDefault().getLanguage());
    }

}
