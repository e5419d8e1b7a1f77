/*
 * Per-kind counts from the response's totals object; any count the JSON omits stays 0.
 */
package com.tallatia.tallatia.mystuff.data

import com.google.gson.annotations.SerializedName

class MyStuffTotals {
    @SerializedName("items")
    var itemsCount = 0

    @SerializedName("folders")
    var foldersCount = 0

    @SerializedName("rolls")
    var rollsCount = 0

    @SerializedName("comments")
    var commentsCount = 0
}
