/*
 * Holds the recently used items and folders from a recent-activity response. Both lists start
 * empty, so a response without a key still gives an empty list. An explicit JSON null replaces the
 * list with null.
 */
package com.tallatia.tallatia.app.data.models;

import com.tallatia.tallatia.mystuff.data.Folder2;
import com.tallatia.tallatia.mystuff.data.MyStuffItem;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public final class RecentActivity {

    @SerializedName("recent_items")
    private List<MyStuffItem> recentItems = new ArrayList<>();

    @SerializedName("recent_folders")
    private List<Folder2> recentFolders = new ArrayList<>();

    public List<Folder2> getRecentFolders() {
        return recentFolders;
    }

    public List<MyStuffItem> getRecentItems() {
        return recentItems;
    }
}
