package app.data.folder;

import android.net.Uri;

import androidx.annotation.NonNull;

import deeplink.AppShortcut;
import com.tallatia.tallatia.app.data.models.EmailPreview;
import com.tallatia.tallatia.mystuff.data.Folder2;
import com.tallatia.tallatia.mystuff.data.FolderContents;
import com.tallatia.tallatia.mystuff.data.MyStuffItem;
import com.tallatia.tallatia.mystuff.data.Result;
import com.tallatia.tallatia.mystuff.data.RollTokens;

import java.util.LinkedHashMap;

import k00.g_2;
import x00.s_2;
import x00.u_2;

/**
 * Remote operations on items, collections and templates; most calls return a g_2 and the upload
 * and watch calls return a u_2.
 */
@SuppressWarnings("unused")
public interface ItemApi {

    s_2 observeState();

    u_2 uploadAttachment(
            @NonNull AppShortcut uri, @NonNull final String clientId
    );

    g_2 cancelUpload(
            @NonNull String itemUrl, @NonNull String clientId
    );

    /**
     * All six identifiers are required; the author fields describe who the watched uploads are
     * attributed to.
     */
    u_2 watchUploads(
            @NonNull String folderUrl,
            @NonNull String clientId,
            @NonNull String folderId,
            @NonNull String authorId,
            @NonNull String authorName,
            @NonNull String authorPermLevel
    );

    g_2<Result> fetchItemDetails(
            @NonNull Folder2 folder,
            @NonNull String clientId,
            @NonNull String itemUrl,
            @NonNull String folderId,
            @NonNull String authorId,
            @NonNull String authorName,
            @NonNull String locale
    );

    g_2<MyStuffItem> fetchItem(
            @NonNull String itemUrl,
            @NonNull String folderId,
            @NonNull String clientId,
            @NonNull String locale
    );

    /**
     * Image can be given as a local Uri or as an existing URL and token; clearImage and lockId may
     * be null, like the optional fields of ItemRequestBuilder.updateItem.
     */
    g_2 updateItemImage(
            @NonNull String clientId,
            @NonNull String folderId,
            @NonNull String itemId,
            @NonNull String authorId,
            Uri imageUri,
            int w, int h,
            String imageUrl,
            String imageToken,
            @NonNull String authorName,
            String lockId,
            String clearImage,
            @NonNull String locale
    );

    /**
     * Title and description are both required, so a partial edit has to pass the current values of
     * the unchanged field.
     */
    g_2<MyStuffItem> updateItemFields(@NonNull String clientId,
                                      @NonNull String folderUrl,
                                      @NonNull String itemUrl,
                                      @NonNull String itemTitle,
                                      @NonNull String itemDesc,
                                      @NonNull String authorId,
                                      @NonNull String authorName);

    g_2 unlinkItem(
            @NonNull RollTokens tokens,
            @NonNull String itemUrl,
            @NonNull String folderId, @NonNull final String clientId
    );

    g_2 removeLink(@NonNull final String authorName, @NonNull final String itemUrl);

    g_2 deleteItem(@NonNull final String itemUrl);

    g_2 deleteItemById(@NonNull final String authorName, @NonNull final String itemId);

    g_2 refreshItem(@NonNull final String itemUrl, @NonNull final String clientId);

    g_2 deleteAttachment(@NonNull final String itemUrl);

    /**
     * Takes two client id parameters; keep their positions when calling, since both are plain
     * strings and a swap compiles silently.
     */
    g_2<EmailPreview> fetchTemplate(
            @NonNull final String clientId,
            final FolderContents folderUrl,
            @NonNull final String itemUrl,
            @NonNull final String templateUrl,
            @NonNull final String clientId2
    );

    g_2 updateTemplate(
            @NonNull String clientId,
            EmailPreview emailPreview,
            @NonNull String folderUrl,
            @NonNull String templateUrl,
            @NonNull String itemUrl,
            @NonNull String clientId2,
            @NonNull String authorName,
            @NonNull String locale
    );

    g_2 moveItem(
            @NonNull String itemUrl,
            @NonNull String oldRollUrl,
            @NonNull String newRollUrl
    );

    g_2 checkSync(
            final String token,
            @NonNull final String k,
            @NonNull final String v
    );

    g_2 saveFields(
            @NonNull Folder2 folder,
            boolean todoFields,
            @NonNull LinkedHashMap itemFields,
            @NonNull String clientId
    );

    g_2 shareItem(
            @NonNull RollTokens tokens,
            @NonNull String clientId,
            @NonNull String folderId,
            @NonNull String authorId
    );

    g_2 unshareItem(
            @NonNull RollTokens tokens,
            @NonNull String clientId,
            @NonNull String authorId
    );

    /**
     * name may be null; visible chooses between showing and hiding the item.
     */
    g_2 setVisibility(
            @NonNull String itemUrl,
            String name,
            @NonNull String clientId,
            boolean visible
    );

    g_2 updateItemFlag(
            @NonNull String itemUrl,
            boolean enabled,
            String clientId
    );

    g_2 removeMember(
            @NonNull String itemUrl,
            @NonNull String userId,
            @NonNull String clientId
    );

    /**
     * Three client id strings and the locale are all required; w and h go with imageUri.
     */
    g_2<MyStuffItem> uploadItem(
            @NonNull String clientId, @NonNull String itemUrl, @NonNull String itemTitle,
            @NonNull String itemDesc, Uri imageUri,
            int w, int h, @NonNull String authorId, String authorName,
            @NonNull String clientId2, @NonNull String clientId3, @NonNull String locale
    );

    g_2<Folder2> createCollection(
            @NonNull String clientId,
            @NonNull String folderUrl,
            @NonNull String desc,
            @NonNull String authorName
    );

    g_2 updateCollection(
            @NonNull Folder2 folder,
            @NonNull String clientId,
            String authorName,
            String authorPermLevel,
            @NonNull String desc
    );

    g_2<Folder2> uploadCollectionImage(
            @NonNull String folderUrl,
            @NonNull String datumUrl,
            String authorName,
            String authorPermLevel,
            Uri imageUri,
            int w, int h,
            @NonNull String rUrl, @NonNull String rName
    );

    g_2 updateCollectionImage(
            @NonNull Folder2 folder, @NonNull String clientId2,
            int w, int h,
            @NonNull String authorId
    );
}
