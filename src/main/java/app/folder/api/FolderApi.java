package app.folder.api;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.app.data.models.FavoriteCandidate;
import com.tallatia.tallatia.mystuff.data.MyStuffPage;

import k00.g_2;

/**
 * Folder requests. Each call returns a g_2 for the caller to subscribe to; quickSave and
 * retrieveFolder return it without a type argument.
 */
public interface FolderApi {

    g_2<FavoriteCandidate> fetchFolder(@NonNull final String userId, @NonNull final String folderId);

    g_2<MyStuffPage> fetchFolderItems(@NonNull final String userId, final boolean fetchRecents, @NonNull final String groupId, @NonNull final String direction);

    g_2 quickSave(@NonNull final String userId, @NonNull final String groupId, String startDate, final String endDate, final boolean forever, final String visibility);

    g_2 retrieveFolder(@NonNull final String fullName, @NonNull final String groupId);
}
