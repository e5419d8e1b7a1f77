/*
 * Handles the result of a favorite request for one item. Errors go to the view model's error live
 * data. When notifications are off, a success publishes a FavoritesItem that pairs the response
 * with the item.
 */
package gallenex;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.app.data.models.FavoriteResponse;
import com.tallatia.tallatia.app.data.models.FavoritesItem;
import com.tallatia.tallatia.app.presentation.features.trending.ui.GalleNexViewModel;
import com.tallatia.tallatia.mystuff.data.MyStuffItem;

import app.errors.ErrorCallback;
import api.errors.ErrorResponse;

public final class FavoriteObserver extends ErrorCallback {
    public final GalleNexViewModel viewModel;
    /**
     * When true, a successful response is dropped and no FavoritesItem is published.
     */
    public final boolean notifyEnabled;
    public final MyStuffItem item;

    public FavoriteObserver(GalleNexViewModel galleNexViewModel, boolean notifyEnabled, MyStuffItem myStuffItem) {
        this.viewModel = galleNexViewModel;
        this.notifyEnabled = notifyEnabled;
        this.item = myStuffItem;
    }

    @Override
    public final void onComplete() {
    }

    @Override
    public final void onError(ErrorResponse errorResponse) {
        this.viewModel.errors.setValue(errorResponse);
    }

    @Override
    public final void onSuccess(@NonNull Object obj) {
        // The cast throws ClassCastException if the upstream emits anything other than a
        // FavoriteResponse.
        FavoriteResponse favoriteResponse = (FavoriteResponse) obj;
        if (!this.notifyEnabled) {
            FavoritesItem favoritesItem = new FavoritesItem(favoriteResponse, this.item);
            this.viewModel.favoritesItem.setValue(favoritesItem);
        }
    }
}
