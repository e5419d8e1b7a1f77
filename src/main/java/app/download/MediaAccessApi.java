/*
 * Retrofit declaration of the media-access check: a GET with the item token in the path, op-id and
 * op-name headers and a locale query. It emits the server's TokenAllowance.
 */
package app.download;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.app.data.models.TokenAllowance;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface MediaAccessApi
{
    @GET("/api/v1/media-access/check/{token}")
    Observable<TokenAllowance> checkMediaAccess(@Path("token") @NonNull String token, @Header("op-id") @NonNull String opId,
            @Header("op-name") @NonNull String opName, @Query("locale") @NonNull String locale);
}
