/*
 * A Retrofit interface for the folder-options and folder endpoints. Each call returns an RxJava
 * Observable and sends the op-id and op-name headers plus a locale query parameter.
 */
package app.api;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.app.data.models.FavoriteCandidate;
import com.tallatia.tallatia.app.data.models.FavoriteCandidateCheck;

import com.tallatia.tallatia.mystuff.data.MyStuffPage;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface FolderOptionsApi
{
  /**
   * Returns candidates for favoriting; apart from the headers, only the locale is sent.
   */
  @GET("/api/v2/folder_options/candidates_for_favoriting")
  Observable<FavoriteCandidate> getFavoriteCandidates(@Header("op-id") @NonNull String opId, @Header("op-name") @NonNull String opName, @Query("locale") @NonNull String locale);

  @FormUrlEncoded
  @POST("/api/v2/folder_options/suggested")
  Observable<MyStuffPage> suggestFolderOptions(@Field("url") @NonNull String url, @Field("canonical") @NonNull String canonical, @Field("title") @NonNull String title, @Field("snippet") @NonNull String snippet, @Field("get_page_info") @NonNull String getPageInfo, @Header("op-id") @NonNull String opId, @Header("op-name") @NonNull String opName, @Query("locale") @NonNull String locale);

  /**
   * The token is sent as a query parameter; no request body is declared.
   */
  @PUT("/api/v2/folder_options/favorite_candidate_check")
  Observable<FavoriteCandidateCheck> checkFavoriteCandidate(@Query("token") @NonNull String token, @Header("op-id") @NonNull String opId, @Header("op-name") @NonNull String opName, @Query("locale") @NonNull String locale);

  /** One folder by token (the folder retrieval behind the quick-save folder lists). */
  @GET("/api/v1/folders/{folderToken}")
  Observable<com.tallatia.tallatia.mystuff.data.Folder2> retrieveFolder(@Path("folderToken") @NonNull String folderToken, @Header("op-id") @NonNull String opId, @Header("op-name") @NonNull String opName, @Query("locale") @NonNull String locale);
}
