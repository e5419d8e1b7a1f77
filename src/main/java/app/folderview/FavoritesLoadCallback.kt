/*
 * Turns a favorites response into a synthetic folder and makes it the view model's current folder,
 * or posts the error instead. Both paths clear the loading flag first.
 */
package app.folderview

import api.errors.ErrorResponse
import com.tallatia.tallatia.app.data.models.Favorites
import com.tallatia.tallatia.app.presentation.features.folderview.BaseFolderViewModel
import com.tallatia.tallatia.mystuff.data.Folder2
import com.tallatia.tallatia.mystuff.data.MyStuffItem
import app.errors.ErrorCallback
import util.AppUtils

class FavoritesLoadCallback(private val viewModel: BaseFolderViewModel) : ErrorCallback<Favorites>() {
    override fun onStart() {
    }

    override fun onSuccess(favorites: Favorites) {
        viewModel.folderLoadingEvent.postValue(false)

        // Builds a synthetic favorites folder, named with the screen's favorites title.
        val folder = Folder2.create(viewModel.favoritesTitle, "/mystuff/recent-faves/favorites")
        folder.setChildren(favorites.favoriteFolders)
        folder.setHasChildren(AppUtils.isNotEmpty(favorites.favoriteFolders))

        // The wraps are appended to the favorite items list itself, so items is the response's own
        // list with the wraps at its end.
        val items: MutableList<MyStuffItem> = favorites.favoriteItems
        items.addAll(favorites.favoriteWraps)

        folder.setItems(items)
        folder.setHasItems(AppUtils.isNotEmpty(items))

        val layoutModeSetting =
            AppUtils.findSettingByKey("recents_view", viewModel.preferencesResponse?.groups)
        // The else belongs to the inner check. The current value wins, and the default is used
        // only when the current value is null. With no setting found, no layout mode is set.
        if (layoutModeSetting != null) if (layoutModeSetting.currentValue != null) {
            folder.setLayoutMode(layoutModeSetting.currentValue as String)
        } else if (layoutModeSetting.defaultValue != null) folder.setLayoutMode(
            layoutModeSetting.defaultValue as String
        )

        // The folder is stored before the change hook and the selection event, so observers of
        // both see the new folder.
        viewModel.currentFolder = folder
        viewModel.onFolderStateChanged()
        viewModel.folderSelectedEvent.postValue(null)
    }

    override fun onError(error: ErrorResponse) {
        viewModel.folderLoadingEvent.postValue(false)
        viewModel.errors.postValue(error)
    }
}
