/*
 * Gson holder for the folder_aliases JSON array, read into a list of Folder2 that starts empty.
 */
package com.tallatia.tallatia.mystuff.data;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class FolderAliases {
    @SerializedName(value="folder_aliases")
    private ArrayList<Folder2> folderAliases = new ArrayList<Folder2>();

    public FolderAliases() {
    }
}
