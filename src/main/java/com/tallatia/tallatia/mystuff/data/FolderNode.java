/*
 * Gson shape of one folder node: its token plus string lists of items and children, both empty by
 * default; only the token can be set from code.
 */
package com.tallatia.tallatia.mystuff.data;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public final class FolderNode {
    public final void setToken(String string2) {
        this.token = string2;
    }

    @SerializedName(value="items")
    private List<String> items = new ArrayList<String>();
    @SerializedName(value="token")
    private String token;
    @SerializedName(value="children")
    private List<String> children = new ArrayList<String>();

}
