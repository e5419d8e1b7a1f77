package app.data.folder;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.mystuff.data.Folder2;
import com.tallatia.tallatia.mystuff.data.MyStuffItem;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Item requests of the content chain (built by ItemRequestBuilder and FolderRepositoryImpl): item
 * create and update inside a folder, and the share-by-email of an item.
 */
public interface ItemWebService {

    /**
     * Creates an item in the folder from a multipart form (name, description, image fields).
     */
    @POST("api/v1/folders/{folderToken}/items")
    Observable<Folder2> createItem(@Path("folderToken") @NonNull String folderUrl,
                                   @Body @NonNull MultipartBody body,
                                   @Header("op-id") @NonNull String requestId,
                                   @Header("op-name") @NonNull String requestName,
                                   @Query("locale") @NonNull String locale);

    /**
     * Updates an item from a JSON body {"item": {...}, "updated_at": ..., "lock_id": ...}.
     */
    @PUT("api/v1/folders/{folderId}/items/{itemId}")
    Observable<MyStuffItem> updateItem(@Header("op-id") @NonNull String requestId,
                                       @Header("op-name") @NonNull String requestName,
                                       @Body @NonNull RequestBody body,
                                       @Query("locale") @NonNull String locale,
                                       @Path("folderId") @NonNull String folderId,
                                       @Path("itemId") @NonNull String itemId);

    /**
     * Sends the item (and the items and rolls named in the JSON body) by email.
     */
    @POST("api/v1/items/{itemId}/email")
    Observable<ResponseBody> sendEmail(@Path("itemId") @NonNull String itemId,
                                       @Body @NonNull RequestBody body,
                                       @Header("op-id") @NonNull String requestId,
                                       @Header("op-name") @NonNull String requestName,
                                       @Query("locale") @NonNull String locale);
}
