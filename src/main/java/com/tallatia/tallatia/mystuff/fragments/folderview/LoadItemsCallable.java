/*
 * A Callable that asks the fragment's folderRepo2 for the slide-show ids of the given item's
 * content and returns them as a long array.
 */
package com.tallatia.tallatia.mystuff.fragments.folderview;

import java.util.concurrent.Callable;

import app.folder.model.ViewSettings;

public final class LoadItemsCallable implements Callable<long[]> {

    public final FolderViewFragment fragment;
    public final ViewSettings item;

    public LoadItemsCallable(FolderViewFragment fragment, ViewSettings item){
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public long[] call() throws Exception {
        // Nothing is cached, so each call goes back to the repository.
        return this.fragment.folderRepo2.loadSlideShowIds(item.content.getId());
    }
}
