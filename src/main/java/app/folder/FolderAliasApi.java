/*
 * Retrofit interface for creating folder aliases under a parent token, returning FolderAliases
 * observables. One call sends form-encoded parent and folder tokens; the other posts a body built
 * by the caller to create_many. Both pass op-id and op-name as headers and the locale as a query
 * parameter.
 */
package app.folder;

import com.tallatia.tallatia.mystuff.data.FolderAliases;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * FolderAliasRepositoryImpl chooses between these two methods based on how many folder tokens it
 * receives.
 */
public interface FolderAliasApi {

    // single item
    @FormUrlEncoded
    @POST("/api/v1/folder_aliases/")
    Observable<FolderAliases> createFolderAlias(@Field("parent_token") String parentToken,
                                         @Field("folder_token") String folderToken,
                                         @Header("op-id") String opId,
                                         @Header("op-name") String opName,
                                         @Query("locale") String locale);

    // several folders in one request
    @POST("/api/v1/folder_aliases/create_many")
    Observable<FolderAliases> createFolderAliases(@Body RequestBody body,
                                           @Header("op-id") String opId,
                                           @Header("op-name") String opName,
                                           @Query("locale") String locale);
}
