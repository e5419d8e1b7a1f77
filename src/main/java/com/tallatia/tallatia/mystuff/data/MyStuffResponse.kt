/*
 * Gson target for a listing response: totals plus item, folder, roll and comment lists. The lists
 * start empty, so a response that omits a key still yields an empty list rather than null.
 */
package com.tallatia.tallatia.mystuff.data

import com.tallatia.tallatia.app.data.models.Comment
import com.tallatia.tallatia.app.data.models.Wrap
import com.google.gson.annotations.SerializedName

class MyStuffResponse {

    @SerializedName("totals")
    var totals: MyStuffTotals? = null

    @SerializedName("items")
    var items: MutableList<MyStuffItem> = ArrayList()

    @SerializedName("folders")
    var folders: MutableList<Folder2> = ArrayList()

    @SerializedName("links")
    private var links: List<Any> = ArrayList()

    @SerializedName("rolls")
    val rolls: MutableList<Wrap> = ArrayList()

    @SerializedName("comments")
    val comments: MutableList<Comment> = ArrayList()

    @SerializedName("query")
    private var query: String = ""
}
