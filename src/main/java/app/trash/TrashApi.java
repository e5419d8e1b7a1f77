/*
 * Retrofit declarations for two trash calls: a PUT that sends RollTokens to delete_collection and
 * a POST that sends RollResponse to the trash path. Both send the caller's op id and op name as
 * headers and a locale query parameter, and each emits an ApiResponse.
 */
package app.trash;

import com.tallatia.tallatia.mystuff.data.ApiResponse;
import com.tallatia.tallatia.mystuff.data.RollResponse;
import com.tallatia.tallatia.mystuff.data.RollTokens;

import io.reactivex.Observable;

import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import retrofit2.http.Body;

/**
 * Trash endpoints of the server API.
 */
public interface TrashApi {

  /**
   * Each call also carries a READ_TIMEOUT header with the value 60.
   */
  @Headers({"READ_TIMEOUT:60"})
  @PUT("/api/v1/trash/delete_collection")
  Observable<ApiResponse> deleteCollection(@Body RollTokens options,
                                 @Header("op-id") String id,
                                 @Header("op-name") String opName,
                                 @Query("locale") String locale);


  @Headers({"READ_TIMEOUT:60"})
  @POST("/api/v1/trash")
  Observable<ApiResponse> deleteTrash(@Body RollResponse options,
                                  @Header(value = "op-id") String id,
                                  @Header("op-name") String reason,
                                  @Query("locale") String locale);
}
