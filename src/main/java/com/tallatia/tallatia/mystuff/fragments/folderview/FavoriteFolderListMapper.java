/*
 * Mapper for a list of item groups. When a folder is open and the list starts with the
 * "favorite_a_folder" entry, it pairs a refresh request for that folder, tagged with a newly
 * generated unique file name and a FolderItemsCallback holding the list, with the list itself; any
 * other input goes to k00.g_2.h unchanged.
 */
package com.tallatia.tallatia.mystuff.fragments.folderview;

import java.util.List;

import com.tallatia.tallatia.app.data.models.ItemGroup;

import itemactions.ItemActions.ItemActionListener;
import mappers.FolderItemsCallback;
import util.AppUtils;

public final class FavoriteFolderListMapper implements p00.e_2<List<ItemGroup>, k00.g_2<List<ItemGroup>>>, ItemActionListener {

    public final FolderViewFragment fragment;

    public FavoriteFolderListMapper(FolderViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public k00.g_2<List<ItemGroup>> apply(List<ItemGroup> list) {
        // The && order matters: list.get(0) is reached only after the folder check and
        // AppUtils.isNotEmpty have passed.
        return fragment.viewModel.currentFolder != null && AppUtils.isNotEmpty(list) && list.get(0).getIdentifier().equals("favorite_a_folder")
                ? new x00.v_2<>(fragment.folderApi.refreshFolder(fragment.viewModel.currentFolder.getToken(), AppUtils.generateUniqueFileName())
                .f(new FolderItemsCallback(fragment, 2, list), false),
                new r00.a_2.f_2<>(list))
                : k00.g_2.h(list);
    }
}
