package com.tallatia.tallatia.app.data.models;

import com.google.gson.annotations.SerializedName;

/**
 * Answer to adding or removing a favorite: how many favorites of each kind the user now has, and
 * the limit for each kind.
 */
public final class FavoriteResponse {

    @SerializedName("favorite_folder_count")
    private int favoriteFolderCount;

    @SerializedName("favorite_folder_limit")
    private int favoriteFolderLimit;

    @SerializedName("favorite_item_count")
    private int favoriteItemCount;

    @SerializedName("favorite_item_limit")
    private int favoriteItemLimit;

    @SerializedName("favorite_roll_count")
    private int favoriteRollCount;

    @SerializedName("favorite_roll_limit")
    private int favoriteRollLimit;

    public int getFavoriteFolderCount() {
        return favoriteFolderCount;
    }

    public int getFavoriteFolderLimit() {
        return favoriteFolderLimit;
    }

    public int getFavoriteItemCount() {
        return favoriteItemCount;
    }

    public int getFavoriteItemLimit() {
        return favoriteItemLimit;
    }

    public int getFavoriteRollCount() {
        return favoriteRollCount;
    }

    public int getFavoriteRollLimit() {
        return favoriteRollLimit;
    }
}
