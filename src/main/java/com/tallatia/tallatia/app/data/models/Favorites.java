package com.tallatia.tallatia.app.data.models;

import com.tallatia.tallatia.mystuff.data.Folder2;
import com.tallatia.tallatia.mystuff.data.MyStuffItem;

import java.util.List;

import sx.b_2;

public final class Favorites {

    @b_2("favorite_folders")
    private List<Folder2> favoriteFolders;

    @b_2("favorite_wraps")
    private List<Wrap> favoriteWraps;

    @b_2("favorite_items")
    private List<MyStuffItem> favoriteItems;

    public List<Folder2> getFavoriteFolders() {
        return favoriteFolders;
    }

    public List<MyStuffItem> getFavoriteItems() {
        return favoriteItems;
    }

    public List<Wrap> getFavoriteWraps() {
        return favoriteWraps;
    }

}
