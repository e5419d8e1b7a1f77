package app.network.redirect;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.app.data.models.AllowedHosts;
import com.tallatia.tallatia.mystuff.data.AppVersionCheck;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

/**
 * Contains methods to make app version check request from the server.
 */
public interface UpdateApi {

    /**
     * Returns the check app version response.
     */
    @GET("api/v1/versions/compatible/")
    Observable<AppVersionCheck> getCompatibleVersion(@Header("op-id") @NonNull String requestId,
                                              @Header("op-name") @NonNull String requestName,
                                              @Query("prior_client_version") String priorClientVersion,
                                              @Query("report_future_features") boolean reportFutureFeatures,
                                              @Query("locale") @NonNull String locale);

    /**
     * Returns the local page processing hosts.
     */
    @GET("api/v1/configs/lpp_hosts/")
    Observable<AllowedHosts> getLppHosts(@Header("op-id") @NonNull String requestId,
                                  @Header("op-name") @NonNull String requestName,
                                  @Query("locale") @NonNull String locale);
}
