package com.tallatia.tallatia.mystuff.fragments.folderview;

import java.util.List;

import com.tallatia.tallatia.app.data.models.ItemGroup;

import itemactions.ItemActions.ItemActionListener;
import mappers.FolderItemsCallback;
import util.AppUtils;
import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.observable.ObservableOnErrorReturn;

/**
 * If the list starts with the "favorite_a_folder" entry, the current folder is refreshed first and
 * the list is emitted afterwards. Otherwise the list passes through at once.
 */
public final class FavoriteFolderListMapper implements Function<List<ItemGroup>, Observable<List<ItemGroup>>>, ItemActionListener {

    public final FolderViewFragment fragment;

    public FavoriteFolderListMapper(FolderViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Observable<List<ItemGroup>> apply(List<ItemGroup> list) {
        // The null, empty and identifier checks come first, so no refresh starts without a current
        // folder. A new unique name is generated for each refresh call.
        return fragment.viewModel.currentFolder != null && AppUtils.isNotEmpty(list) && list.get(0).getIdentifier().equals("favorite_a_folder")
                ? new ObservableOnErrorReturn<>(fragment.folderApi.refreshFolder(fragment.viewModel.currentFolder.getToken(), AppUtils.generateUniqueFileName())
                .f(new FolderItemsCallback(fragment, 2, list), false),
                new Functions.f_2<>(list))
                : Observable.just(list);
    }
}
