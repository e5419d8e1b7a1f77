/*
 * Retrofit declaration of the archive endpoint: a POST that starts archiving, with all inputs sent
 * as query parameters and op headers, and a GET on the same resource that returns ArchiveStatus.
 */
package archive.api;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.app.data.models.ArchiveStatus;
import com.tallatia.tallatia.mystuff.data.Result;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ArchiveUsersService {

    /**
     * This path has no leading slash, so Retrofit resolves it against the base URL's path, while
     * the GET below resolves from the host root.
     */
    @POST("api/v1/archive_users")
    Observable<Result> archiveUsers(@Query("folder_token") @NonNull String folderToken,
                             @Query("archive_type") @NonNull String archiveType,
                             @Header("op-id") @NonNull String operationId,
                             @Header("op-name") @NonNull String operation,
                             @Query("locale") @NonNull String lang);

    @GET("/api/v1/archive_users")
    Observable<ArchiveStatus> getArchiveData(@Header("op-id") @NonNull String operationId,
                                    @Header("op-name") @NonNull String operation,
                                    @Query("locale") @NonNull String lang);

}
