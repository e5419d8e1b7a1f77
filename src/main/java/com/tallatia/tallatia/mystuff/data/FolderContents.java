/*
 * Lists what a folder holds as Gson parses it: its token, child folder nodes, item strings and
 * authored-roll strings. The lists start empty, so a key missing from the JSON leaves an empty
 * list rather than null. The setters store the caller's list itself, so later changes to that list
 * show through the getters.
 */
package com.tallatia.tallatia.mystuff.data;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Contents of a folder: its children, items and authored rolls
 */

public final class FolderContents {

    @SerializedName("token")
    private String token;

    @SerializedName("children")
    private List<FolderNode> children = new ArrayList<>();

    @SerializedName("items")
    private List<String> items = new ArrayList<>();

    @SerializedName("authored_rolls")
    private List<String> authoredRolls = new ArrayList<>();

    public List<String> getAuthoredRolls() {
        return authoredRolls;
    }

    public List<FolderNode> getChildren() {
        return children;
    }

    public List<String> getItems() {
        return items;
    }

    public void setAuthoredRolls(ArrayList<String> authoredRolls) {
        this.authoredRolls = authoredRolls;
    }

    public void setItems(ArrayList<String> items) {
        this.items = items;
    }
}
