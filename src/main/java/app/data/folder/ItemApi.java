/*
 * Declares the remote calls the data layer uses for items, attachments, templates, folders and
 * collections. The parameters are mostly string ids marked @NonNull; image-bearing calls also take
 * a Uri and an integer width and height. Only some calls declare an element type (Result,
 * MyStuffItem, EmailPreview, Folder2), and the rest return raw Observables whose emissions callers
 * must cast.
 */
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

import io.reactivex.Observable;
import io.reactivex.internal.operators.observable.ObservableOnErrorNext;

/**
 * Remote operations on items, collections and templates; most calls return a Observable and the upload
 * and watch calls return a ObservableOnErrorNext.
 */
@SuppressWarnings("unused")
public interface ItemApi {

    /**
     * Takes no arguments, so whatever state it emits is not scoped to one item or folder.
     */
    Observable observeState();

    /**
     * The returned ObservableOnErrorNext already switches to a fallback source on error, so
     * callers receive the fallback's emissions instead of the failure.
     */
    ObservableOnErrorNext uploadAttachment(
            @NonNull AppShortcut uri, @NonNull final String clientId
    );

    Observable cancelUpload(
            @NonNull String itemUrl, @NonNull String clientId
    );

    /**
     * The author's id, name and permission level are all required, so a watch cannot be started
     * anonymously.
     */
    ObservableOnErrorNext watchUploads(
            @NonNull String folderUrl,
            @NonNull String clientId,
            @NonNull String folderId,
            @NonNull String authorId,
            @NonNull String authorName,
            @NonNull String authorPermLevel
    );

    /**
     * Unlike fetchItem, this needs the full Folder2 and the author's details, and it emits a
     * Result rather than the bare MyStuffItem.
     */
    Observable<Result> fetchItemDetails(
            @NonNull Folder2 folder,
            @NonNull String clientId,
            @NonNull String itemUrl,
            @NonNull String folderId,
            @NonNull String authorId,
            @NonNull String authorName,
            @NonNull String locale
    );

    /**
     * The locale string is passed explicitly instead of being read by the implementation.
     */
    Observable<MyStuffItem> fetchItem(
            @NonNull String itemUrl,
            @NonNull String folderId,
            @NonNull String clientId,
            @NonNull String locale
    );

    Observable updateItemImage(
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
     * Every argument is required, and the call emits the updated MyStuffItem.
     */
    Observable<MyStuffItem> updateItemFields(@NonNull String clientId,
                                      @NonNull String folderUrl,
                                      @NonNull String itemUrl,
                                      @NonNull String itemTitle,
                                      @NonNull String itemDesc,
                                      @NonNull String authorId,
                                      @NonNull String authorName);

    /**
     * Needs the RollTokens as well as the item and folder ids.
     */
    Observable unlinkItem(
            @NonNull RollTokens tokens,
            @NonNull String itemUrl,
            @NonNull String folderId, @NonNull final String clientId
    );

    /**
     * Only the author name and the item URL identify the link to remove.
     */
    Observable removeLink(@NonNull final String authorName, @NonNull final String itemUrl);

    Observable deleteItem(@NonNull final String itemUrl);

    /** Loads the brands that can be set on the folder with this token, with the defaults filled in. */
    Observable renameItem(@NonNull String id, @NonNull String targetToken);

    /**
     * Identifies the item by id, whereas deleteItem identifies it by URL.
     */
    Observable deleteItemById(@NonNull final String authorName, @NonNull final String itemId);

    Observable refreshItem(@NonNull final String itemUrl, @NonNull final String clientId);

    Observable deleteAttachment(@NonNull final String itemUrl);

    Observable<EmailPreview> fetchTemplate(
            @NonNull final String clientId,
            final FolderContents folderUrl,
            @NonNull final String itemUrl,
            @NonNull final String templateUrl,
            @NonNull final String clientId2
    );

    Observable updateTemplate(
            @NonNull String clientId,
            EmailPreview emailPreview,
            @NonNull String folderUrl,
            @NonNull String templateUrl,
            @NonNull String itemUrl,
            @NonNull String clientId2,
            @NonNull String authorName,
            @NonNull String locale
    );

    /**
     * Both the old and new roll URLs are required, so the caller must know the item's current
     * location.
     */
    Observable moveItem(
            @NonNull String itemUrl,
            @NonNull String oldRollUrl,
            @NonNull String newRollUrl
    );

    /**
     * token may be left out, while k and v are required.
     */
    Observable checkSync(
            final String token,
            @NonNull final String k,
            @NonNull final String v
    );

    Observable saveFields(
            @NonNull Folder2 folder,
            boolean todoFields,
            @NonNull LinkedHashMap itemFields,
            @NonNull String clientId
    );

    Observable shareItem(
            @NonNull RollTokens tokens,
            @NonNull String clientId,
            @NonNull String folderId,
            @NonNull String authorId
    );

    /**
     * Unlike shareItem, this takes no folder id.
     */
    Observable unshareItem(
            @NonNull RollTokens tokens,
            @NonNull String clientId,
            @NonNull String authorId
    );

    /**
     * allowMentions may be null; muted chooses between muting and unmuting the folder's notifications.
     */
    Observable setNotificationsMuted(
            @NonNull String folderToken,
            String allowMentions,
            @NonNull String opId,
            boolean muted
    );

    Observable updateItemFlag(
            @NonNull String itemUrl,
            boolean enabled,
            String clientId
    );

    /**
     * Returns a raw Observable, whereas createCollection declares Folder2.
     */
    Observable createFolder(
            @NonNull String parentToken,
            @NonNull String name,
            @NonNull String opId
    );

    Observable<MyStuffItem> uploadItem(
            @NonNull String clientId, @NonNull String itemUrl, @NonNull String itemTitle,
            @NonNull String itemDesc, Uri imageUri,
            int w, int h, @NonNull String authorId, String authorName,
            @NonNull String clientId2, @NonNull String clientId3, @NonNull String locale
    );

    Observable<Folder2> createCollection(
            @NonNull String clientId,
            @NonNull String folderUrl,
            @NonNull String desc,
            @NonNull String authorName
    );

    Observable updateCollection(
            @NonNull Folder2 folder,
            @NonNull String clientId,
            String authorName,
            String authorPermLevel,
            @NonNull String desc
    );

    /**
     * Emits the resulting Folder2; rUrl and rName are required alongside the image.
     */
    Observable<Folder2> uploadCollectionImage(
            @NonNull String folderUrl,
            @NonNull String datumUrl,
            String authorName,
            String authorPermLevel,
            Uri imageUri,
            int w, int h,
            @NonNull String rUrl, @NonNull String rName
    );

    /**
     * Passes only the width and height, with no Uri, so it changes the dimensions of an image the
     * folder already has.
     */
    Observable updateCollectionImage(
            @NonNull Folder2 folder, @NonNull String clientId2,
            int w, int h,
            @NonNull String authorId
    );
}
