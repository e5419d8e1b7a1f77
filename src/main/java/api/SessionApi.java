package api;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.mystuff.data.Result;

import java.util.Locale;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Synchronous sign-out endpoints for background work (LogoutWorker): the session to end is named
 * by its token, so the call does not depend on the token still being stored on the device.
 */
public interface SessionApi {

    /** Ends the session of the given token on this device only. */
    default Call<Result> logout(@NonNull final String token, @NonNull final String opId) {
        return destroySession("Token " + token, opId, "Logout", Locale.getDefault().getLanguage());
    }

    /** Ends every session of the user the given token belongs to. */
    default Call<Result> logoutFromAllDevices(@NonNull final String token, @NonNull final String opId) {
        return destroyAllSessions("Token " + token, opId, "Logout From All Devices", Locale.getDefault().getLanguage());
    }

    @DELETE("/api/v1/sessions")
    Call<Result> destroySession(
            @Header("Authorization") @NonNull final String authorization,
            @Header("op-id") @NonNull final String opId,
            @Header("op-name") @NonNull final String opName,
            @Query("locale") @NonNull final String locale
    );

    @POST("/api/v1/sessions/destroy_all")
    Call<Result> destroyAllSessions(
            @Header("Authorization") @NonNull final String authorization,
            @Header("op-id") @NonNull final String opId,
            @Header("op-name") @NonNull final String opName,
            @Query("locale") @NonNull final String locale
    );
}
