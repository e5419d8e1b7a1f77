/*
 * Holds the user's favourites in three lists: folders, wraps and items, each filled by Gson from
 * its named JSON field. No list has a default, so a field missing from the JSON leaves its getter
 * returning null.
 */
package com.tallatia.tallatia.app.data.models;

import com.tallatia.tallatia.mystuff.data.Folder2;
import com.tallatia.tallatia.mystuff.data.MyStuffItem;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public final class Favorites {

    @SerializedName("favorite_folders")
    private List<Folder2> favoriteFolders;

    @SerializedName("favorite_wraps")
    private List<Wrap> favoriteWraps;

    @SerializedName("favorite_items")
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
