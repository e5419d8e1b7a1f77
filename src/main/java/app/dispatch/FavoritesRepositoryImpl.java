package app.dispatch;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.app.data.models.EntityReference;
import com.tallatia.tallatia.app.data.models.Favorites;

import app.data.dao.FolderDao;

import java.util.Locale;

import io.reactivex.Observable;

/**
 * An implementation of {@link FavoritesRepository} supports below operations:
 * <p>
 * Get Favorites List, Add Item to Favorites List & Remove Item from Favorites List
 */
public final class FavoritesRepositoryImpl implements FavoritesRepository {

    /**
     * Must be set before any call, since every method reads apiHolder.api.
     */
    public ApiHolder apiHolder;

    /**
     * Handed to no request here, but TaskDispatcher and DialogDispatcher receive this repository.
     */
    public FolderDao folderDao;

    @Override
    public final Observable<Favorites> getFavorites(@NonNull final String requestId,
                                             @NonNull final String requestName) {
        // Sends only the language code of the default locale, for example "en" rather than
        // "en_US", and reads it again on each call.
        String language = Locale.getDefault().getLanguage();
        return apiHolder.api.getFavorites(requestId,
                requestName,
                language);
    }

    // Removes the given entity from the favorites and maps the response with a TaskDispatcher.
    @Override
    public final Observable removeFavorite(@NonNull final String entityToUnfavorite,
                                    @NonNull final String requestId) {
        String language = Locale.getDefault().getLanguage();
        // The op-name header is fixed to "Remove Favorite"; the entity id goes in the URL path,
        // not in a body.
        return apiHolder.api.removeFavorite(entityToUnfavorite,
                requestId,
                "Remove Favorite".toString(),
                language)
                .flatMap(new TaskDispatcher(this,
                                0,
                                entityToUnfavorite),
                        false);
    }

    // Adds the given entity to the favorites and maps the response with a DialogDispatcher.
    @Override
    public final Observable addFavorite(@NonNull final String entityToFavorite,
                                 @NonNull final String requestId) {

        // The POST body carries only the entity id; no other field of the reference is set.
        EntityReference request = new EntityReference();
        request.setEntityId(entityToFavorite);

        String language = Locale.getDefault().getLanguage();
        // The op-name header is fixed to "Favorite", and the response is mapped through a
        // DialogDispatcher bound to this repository and the entity id.
        return apiHolder.api.addFavorite(request,
                requestId,
                "Favorite".toString(),
                language)
                .flatMap(new DialogDispatcher(this,
                                0,
                                entityToFavorite),
                        false);
    }
}
