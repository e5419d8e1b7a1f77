/*
 * Gson model for the "items" array of MyStuffItem, empty by default.
 */
package com.tallatia.tallatia.app.data.models

import com.tallatia.tallatia.mystuff.data.MyStuffItem
import com.google.gson.annotations.SerializedName

data class Items(
    @SerializedName("items")
    val items: ArrayList<MyStuffItem> = ArrayList()
)
