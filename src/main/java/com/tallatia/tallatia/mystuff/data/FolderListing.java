/*
 * Gson holder for a listing's folders and items arrays, kept as untyped object lists with no
 * accessors.
 */
package com.tallatia.tallatia.mystuff.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class FolderListing {
    @SerializedName(value="folders")
    private List<Object> folders;
    @SerializedName(value="items")
    private List<Object> items;

    public FolderListing() {
    }

}
