/*
 * Retrofit declarations for the known-email endpoints; each call sends op-id and op-name headers
 * and a locale query, and returns an RxJava Observable.
 */
package email.data;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.mystuff.data.Result;
import com.tallatia.tallatia.mystuff.data.ShareRecord;

import io.reactivex.Observable;

import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface EmailApi {
    /**
     * The path has no leading slash, so Retrofit resolves it under the base URL's path, while the
     * GET's leading slash resolves from the host root.
     */
    @DELETE("api/v1/known_emails/{email}")
    Observable<Result> deleteKnownEmail(@Path("email") @NonNull String email, @Header("op-id") @NonNull String opId, @Header("op-name") @NonNull String opName, @Query("locale") @NonNull String locale);

    @GET("/api/v1/known_emails")
    Observable<ShareRecord> fetchKnownEmails(@Header("op-id") @NonNull String opId, @Header("op-name") @NonNull String opName, @Query("locale") @NonNull String locale);
}
