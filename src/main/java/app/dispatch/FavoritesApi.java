package app.dispatch;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.app.data.models.EntityReference;
import com.tallatia.tallatia.app.data.models.FavoriteResponse;
import com.tallatia.tallatia.app.data.models.Favorites;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Contains methods to make favorites requests to the server.
 */
public interface FavoritesApi {

    /**
     * Returns the list of favorites.
     */
    @GET("api/v1/favorites")
    Observable<Favorites> getFavorites(@Header("op-id") @NonNull String requestId,
                                @Header("op-name") @NonNull String requestName,
                                @Query("locale") @NonNull String locale);

    /**
     * Adds the given entity to the favorites.
     */
    @POST("api/v1/favorites")
    Observable<FavoriteResponse> addFavorite(@Body EntityReference request,
                                      @Header("op-id") @NonNull String requestId,
                                      @Header("op-name") @NonNull String requestName,
                                      @Query("locale") @NonNull String locale);

    /**
     * Remove/Unfavorite the entity with the given entity id.
     */
    @DELETE("api/v1/favorites/{entityId}")
    Observable<FavoriteResponse> removeFavorite(@Path("entityId") @NonNull String entityId,
                                         @Header("op-id") @NonNull String requestId,
                                         @Header("op-name") @NonNull String requestName,
                                         @Query("locale") @NonNull String locale);
}
