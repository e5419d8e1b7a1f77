/*
 * Retrofit declaration of the device-registration call: a multipart POST to /api/v1/devices/ that
 * sends op-id and op-name headers and a locale query parameter, and emits the ApiResponse through
 * an RxJava Observable.
 */
package app.device;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.mystuff.data.ApiResponse;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface DeviceRegistrationApi {

    @POST("/api/v1/devices/")
    @NonNull
    Observable<ApiResponse> registerDevice(@Header("op-id") @NonNull String opId,
                                    @Header("op-name") @NonNull String opName,
                                    @Query("locale") @NonNull String locale,
                                    @Body MultipartBody body);
}
