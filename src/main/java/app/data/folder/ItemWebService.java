package app.data.folder;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.app.data.models.EmailPreview;
import com.tallatia.tallatia.mystuff.data.ActionResponse;
import com.tallatia.tallatia.mystuff.data.Folder2;
import com.tallatia.tallatia.mystuff.data.ImageList;
import com.tallatia.tallatia.mystuff.data.MyStuffItem;
import com.tallatia.tallatia.mystuff.data.Result;
import com.tallatia.tallatia.mystuff.data.RollTokens;

import java.util.List;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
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
    Observable<MyStuffItem> updateItem(@Path("folderId") @NonNull String folderId,
                                       @Path("itemId") @NonNull String itemId,
                                       @Body @NonNull RequestBody body,
                                       @Query("locale") @NonNull String locale,
                                       @Header("op-id") @NonNull String requestId,
                                       @Header("op-name") @NonNull String requestName);

    /**
     * Sends the item (and the items and rolls named in the JSON body) by email.
     */
    @POST("api/v1/items/{itemId}/email")
    Observable<ResponseBody> sendEmail(@Path("itemId") @NonNull String itemId,
                                       @Body @NonNull RequestBody body,
                                       @Header("op-id") @NonNull String requestId,
                                       @Header("op-name") @NonNull String requestName,
                                       @Query("locale") @NonNull String locale);

    /**
     * One folder; the with_* flags ("yes"/"no") choose whether parents, children and items come
     * along. The same call as FolderApi.fetchFolder, as a stream.
     */
    @GET("api/v1/folders/{folderToken}")
    Observable<Folder2> fetchItems(@Path("folderToken") String folderToken,
                                   @Query("opened_from_token") String openedFromToken,
                                   @Query("with_parents") String withParents,
                                   @Query("with_children") String withChildren,
                                   @Query("with_items") String withItems,
                                   @Header("op-id") String requestId,
                                   @Header("op-name") String requestName,
                                   @Query("locale") String locale);

    /**
     * One item, opened from the folder with openedFromToken. The same call as
     * FolderApi.retrieveItem, as a stream.
     */
    @GET("api/v1/items/{itemToken}")
    Observable<MyStuffItem> fetchUseCaseMessage(@Path("itemToken") String itemToken,
                                                @Query("opened_from_token") String openedFromToken,
                                                @Header("op-id") String requestId,
                                                @Header("op-name") String requestName,
                                                @Query("locale") String locale);

    /** The folders that have suggestions switched on (a FolderList, as IncludeFoldersViewModel reads it). */
    @GET("api/v1/folders/suggestions_enabled")
    Observable<com.tallatia.tallatia.app.data.models.FolderList> fetchSuggestions(@Header("op-id") String requestId,
                                               @Header("op-name") String requestName,
                                               @Query("locale") String locale);

    /** Changes the folder's name, image and display mode from a multipart form. */
    @PUT("api/v1/folders/{folderToken}")
    Observable<Folder2> updateFolderImage(@Path("folderToken") String folderToken,
                                          @Body MultipartBody body,
                                          @Header("op-id") String requestId,
                                          @Header("op-name") String requestName,
                                          @Query("locale") String locale);

    /** Switches the folder's content assistant on or off. */
    @PUT("api/v1/folders/{folderToken}/content_assistant")
    Observable<Folder2> updateContentAssistant(@Path("folderToken") String folderToken,
                                               @Query("enabled") boolean enabled,
                                               @Header("op-id") String requestId,
                                               @Header("op-name") String requestName,
                                               @Query("locale") String locale);

    /** Status of an item's background task, polled until it is done. */
    @GET("api/v1/items/{itemToken}/task_status")
    Observable<Object> fetchTaskStatus(@Path("itemToken") String itemToken,
                                       @Query("task_id") String taskId,
                                       @Header("op-id") String requestId,
                                       @Header("op-name") String requestName,
                                       @Query("locale") String locale);

    /** Copies a roll; note the op-name comes before the op-id here. */
    @POST("api/v1/rolls/{rollToken}/copy")
    Observable<MyStuffItem> updateExperimentVariant(@Path("rollToken") String rollToken,
                                                    @Header("op-name") String requestName,
                                                    @Header("op-id") String requestId,
                                                    @Query("locale") String locale);

    /** Prepares the e-mail share of a folder from a JSON body {"content": ..., "post_action": ...}. */
    @POST("api/v1/folders/{folderToken}/pre_share")
    Observable<EmailPreview> preShare(@Path("folderToken") String folderToken,
                                      @Body RequestBody body,
                                      @Header("op-id") String requestId,
                                      @Header("op-name") String requestName,
                                      @Query("locale") String locale);

    /** Shares the items and rolls named in the tokens into the folder. */
    @POST("api/v1/folders/{folderToken}/share_items")
    Observable<Object> shareItems(@Path("folderToken") String folderToken,
                                  @Body RollTokens tokens,
                                  @Header("op-id") String requestId,
                                  @Header("op-name") String requestName,
                                  @Query("locale") String locale);

    /**
     * One folder with its contents ("" for the user's root folder, as BaseMyStuffViewModel asks
     * for it with op-name "Retrieve Folder"); the second argument is the folder it was opened from.
     */
    @GET("api/v1/folders/{folderToken}")
    Observable<Folder2> getFolder(@Path("folderToken") String parentToken,
                                  @Query("opened_from_token") String name,
                                  @Header("op-id") String requestId,
                                  @Header("op-name") String requestName,
                                  @Query("locale") String locale);

    /** Creates a folder under the parent, as getFolder, for the create-folder screen. */
    @FormUrlEncoded
    @POST("api/v1/folders")
    Observable<Folder2> createFolder(@Field("parent_token") String parentToken,
                                     @Field("name") String name,
                                     @Header("op-id") String requestId,
                                     @Header("op-name") String requestName,
                                     @Query("locale") String locale);

    /**
     * Sets the folder's sort: the mode ("user" or "folder") and that mode's sort field and direction; with
     * simple_response the server answers a plain Result (the folder view's SortFolderCallback reads one).
     */
    @FormUrlEncoded
    @PUT("api/v1/folders/{folderToken}/sort_order")
    Observable<Result> updateSortOrder(@Path("folderToken") String folderToken,
                                        @Field("mode_changed") String modeChanged,
                                        @Field("mode") String mode,
                                        @Field("sort_by") String sortBy,
                                        @Field("sort_direction") String sortDirection,
                                        @Field("simple_response") String simpleResponse,
                                        @Header("op-id") String requestId,
                                        @Header("op-name") String requestName,
                                        @Query("locale") String locale);

    /** Saves the positions of the folder's children and items from a JSON body. */
    @PUT("api/v1/folders/{folderToken}/positions")
    Observable<Object> updateSortOrderLayout(@Path("folderToken") String folderToken,
                                             @Body RequestBody body,
                                             @Header("op-id") String requestId,
                                             @Header("op-name") String requestName,
                                             @Query("locale") String locale);

    /** Mutes or unmutes the folder's notifications for the user; while muted, mentions may still notify (allow_mentions). */
    @PUT("api/v1/folders/{folderToken}/notification_settings")
    Observable<Folder2> toggleNotifications(@Path("folderToken") String folderToken,
                                            @Query("muted") boolean muted,
                                            @Query("allow_mentions") String allowMentions,
                                            @Header("op-id") String requestId,
                                            @Header("op-name") String requestName,
                                            @Query("locale") String locale);

    /** Copies the items and rolls named in the tokens into the folder; locale comes third here. */
    @POST("api/v1/folders/{folderToken}/copy_items")
    Observable<ActionResponse> copyItem(@Path("folderToken") String folderToken,
                                @Body RollTokens tokens,
                                @Query("locale") String locale,
                                @Header("op-id") String requestId,
                                @Header("op-name") String requestName);

    /** Updates an item's name and description from a JSON body {"item": {...}, "updated_at": ...}. */
    @PUT("api/v1/folders/{folderId}/items/{itemId}")
    Observable<MyStuffItem> updateItemBody(@Path("folderId") String folderId,
                                           @Path("itemId") String itemId,
                                           @Body RequestBody body,
                                           @Query("locale") String locale,
                                           @Header("op-id") String requestId,
                                           @Header("op-name") String requestName);

    /** Works out the data storage the folder uses (the membership screen's trash storage: the folder's token first). */
    @GET("api/v1/folders/{folderToken}/calculate_data_storage_used")
    Observable<com.tallatia.tallatia.app.data.models.TokenInfo> calculateStorage(@Path("folderToken") String folderToken,
                                        @Header("op-id") String requestId,
                                        @Header("op-name") String requestName,
                                        @Query("locale") String locale);

    /** Saves the folder's view options (view mode, item and reaction view) from a multipart form. */
    @PUT("api/v1/folders/{folderToken}/view")
    Observable<Result> updateFolderView(@Header("op-id") String requestId,
                                        @Header("op-name") String requestName,
                                        @Path("folderToken") String folderToken,
                                        @Body MultipartBody body);

    /** Sets the folder's branding from a JSON body; the op-name comes before the op-id here. */
    @PUT("api/v1/folders/{folderToken}/brand")
    Observable<Folder2> setBrand(@Path("folderToken") String folderToken,
                                 @Body RequestBody body,
                                 @Header("op-name") String requestName,
                                 @Header("op-id") String requestId,
                                 @Query("locale") String locale);

    /** Removes the items and rolls named in the tokens from the folder. */
    @PUT("api/v1/folders/{folderToken}/unlink_items")
    Observable<Object> unlinkFromFolder(@Path("folderToken") String folderToken,
                                        @Body RollTokens tokens,
                                        @Header("op-id") String requestId,
                                        @Header("op-name") String requestName,
                                        @Query("locale") String locale);

    /** The images of the folder's collection. */
    @GET("api/v1/folders/{folderToken}/image_collection")
    Observable<ImageList> deleteItem(@Path("folderToken") String folderToken,
                                  @Header("op-id") String requestId,
                                  @Header("op-name") String requestName,
                                  @Query("locale") String locale);

    /** The brands available for the folder. */
    @GET("api/v1/folders/{folderToken}/brands")
    Observable<Object> fetchBrands(@Path("folderToken") String folderToken,
                                   @Header("op-id") String requestId,
                                   @Header("op-name") String requestName,
                                   @Query("locale") String locale);

    /** Status of a folder's background job, polled until it is done. */
    @GET("api/v1/folders/{folderToken}/async_status")
    Observable<Object> checkAsyncStatus(@Query("job_id") String jobId,
                                        @Path("folderToken") String folderToken,
                                        @Query("simple_response") boolean simpleResponse,
                                        @Header("op-id") String requestId,
                                        @Header("op-name") String requestName,
                                        @Query("locale") String locale);
}
