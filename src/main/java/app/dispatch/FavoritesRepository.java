package app.dispatch;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.app.data.models.Favorites;

import k00.g_2;

/**
 * An Interface for Favorites Repository.
 */
public interface FavoritesRepository {

    /**
     * Returns a single instance of favorite contents.
     */
    g_2<Favorites> getFavorites(@NonNull String requestId,
                                @NonNull String requestName);

    /**
     * Returns a single instance of favorite response model.
     */
    g_2 removeFavorite(@NonNull String entityToUnfavorite,
                       @NonNull String requestId);

    /**
     * Favorites the given entity id; the returned g_2 carries no element type.
     */
    g_2 addFavorite(@NonNull String entityToFavorite,
                    @NonNull String requestId);
}
