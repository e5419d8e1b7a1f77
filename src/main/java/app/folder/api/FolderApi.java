package app.folder.api;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.app.data.models.FavoriteCandidate;
import com.tallatia.tallatia.mystuff.data.MyStuffPage;

import io.reactivex.Observable;

/**
 * Folder requests. Each call returns a Observable for the caller to subscribe to; quickSave and
 * retrieveFolder return it without a type argument.
 */
public interface FolderApi {

    Observable<FavoriteCandidate> fetchFolder(@NonNull final String userId, @NonNull final String folderId);

    Observable<MyStuffPage> fetchFolderItems(@NonNull final String userId, final boolean fetchRecents, @NonNull final String groupId, @NonNull final String direction);

    Observable quickSave(@NonNull final String userId, @NonNull final String groupId, String startDate, final String endDate, final boolean forever, final String visibility);

    Observable retrieveFolder(@NonNull final String fullName, @NonNull final String groupId);
}
