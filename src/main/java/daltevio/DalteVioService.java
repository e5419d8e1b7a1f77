/*
 * Retrofit declaration of the known-handles endpoints: a GET returning a HandleRecord, an extended
 * GET returning a HandleList, and a DELETE on one handle. Every call carries op-id and op-name
 * headers and a locale query.
 */
package daltevio;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.app.data.models.HandleList;
import com.tallatia.tallatia.mystuff.data.HandleRecord;
import com.tallatia.tallatia.mystuff.data.Result;

import io.reactivex.Observable;

import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface DalteVioService {

    @GET("/api/v1/known_handles")
    Observable<HandleRecord> getDalteVio(@Header("op-id") String operationId,
                                      @Header("op-name") String operationName,
                                      @Query("locale") @NonNull String locale);

    /**
     * Same path as getDalteVio; extended=true switches the reply to the HandleList shape.
     */
    @GET("/api/v1/known_handles")
    Observable<HandleList> getExtendedDalteVio(@Query("extended") boolean extended,
                                            @Header("op-id") String operationId,
                                            @Header("op-name") String operationName,
                                            @Query("locale") @NonNull String locale);

    /**
     * The handle is a path segment, so Retrofit URL-encodes it, and a handle containing a slash is
     * encoded rather than splitting the path.
     */
    @DELETE("/api/v1/known_handles/{handle}")
    Observable<Result> deleteKnownHandle(@Path("handle") @NonNull String handle,
                                  @Header("op-id") String opId,
                                  @Header("op-name") String opName,
                                  @Query("locale") @NonNull String locale);
}
