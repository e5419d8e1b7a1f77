package app.folder.api;

import androidx.annotation.NonNull;

import app.api.ApiHolder;
import com.tallatia.tallatia.app.data.models.FavoriteCandidate;
import app.folderoptions.FolderRemoteApi;
import com.tallatia.tallatia.mystuff.data.MyStuffPage;
import util.AppUtils;

import java.util.Locale;

import io.reactivex.Observable;

import menu.MenuItemClickListener;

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
        // A forever save sends only the flag; otherwise only the dates are sent.
        String foreverValue = String.valueOf(forever);
        String start;
        String end;
        if (forever) {
            start = null;
            end = null;
        } else {
            start = startDate;
            end = endDate;
            foreverValue = null;
        }
        // A null or empty item id is sent as null, never as an empty string.
        String item = !AppUtils.isNullOrEmpty(itemId) ? itemId : null;
        return dataSource.service.quickSave(groupId, item, start, end, foreverValue, visibility,
                "Present quick save dialog", Locale.getDefault().getLanguage());
    }

    @Override
    public final Observable<FavoriteCandidate> fetchFolder(@NonNull final String fullName, @NonNull final String groupId) {
        String language = Locale.getDefault().getLanguage();
        // The response goes through MenuItemClickListener with type 1 and this instance before it
        // reaches the caller.
        return dataSource.service.getFolder(fullName, groupId, language)
                .f(new MenuItemClickListener(1, this), false);
    }

    @Override
    public final Observable retrieveFolder(@NonNull final String fullName, @NonNull final String groupId) {
        String language = Locale.getDefault().getLanguage();
        return dataSource.service.retrieveFolder(fullName, groupId, "Retrieve Folder", language);
    }

    @Override
    public final Observable<MyStuffPage> fetchFolderItems(@NonNull final String userId, final boolean fetchRecents, @NonNull final String groupId, @NonNull final String direction) {
        // fetchRecents set to true sends "full" for this parameter; false sends null.
        return remoteApi.service.getFolderItems(userId, (fetchRecents ? "full" : null), groupId, direction, Locale.getDefault().getLanguage());
    }

}
