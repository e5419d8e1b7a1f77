/*
 * Retrofit declarations for the two snapshot POST endpoints. Each sends a caller-built request
 * body, passes the op id and op name as headers and the locale as a query parameter, and yields
 * the parsed response as an Observable.
 */
package app.share;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.app.data.models.EmailPreview;
import com.tallatia.tallatia.mystuff.data.ApiResponse;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface SnapshotApi {

    @POST("/api/v1/link_snapshots/pre_sharing")
    Observable<EmailPreview> createPreSharingSnapshot(@Body @NonNull RequestBody jsonObject,
                                               @Header("op_id") @NonNull String opId,
                                               @Header("op_name") @NonNull String opName,
                                               @Query("locale") @NonNull String locale);

    /**
     * Posts the full email body, and its result is an ApiResponse rather than an EmailPreview.
     */
    @POST("/api/v1/link_snapshots/email")
    Observable<ApiResponse> createEmailSnapshot(@Body RequestBody jsonObject,
                                         @Header("op-id") @NonNull String opId,
                                         @Header("op-name") @NonNull String opName,
                                         @Query("locale") @NonNull String locale);
}
