package app.dispatch;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.app.data.models.Favorites;

import io.reactivex.Observable;

/**
 * An Interface for Favorites Repository.
 */
public interface FavoritesRepository {

    /**
     * Returns a single instance of favorite contents.
     */
    Observable<Favorites> getFavorites(@NonNull String requestId,
                                @NonNull String requestName);

    /**
     * Returns a single instance of favorite response model.
     */
    Observable removeFavorite(@NonNull String entityToUnfavorite,
                       @NonNull String requestId);

    /**
     * Favorites the given entity id; the returned Observable carries no element type.
     */
    Observable addFavorite(@NonNull String entityToFavorite,
                    @NonNull String requestId);
}
