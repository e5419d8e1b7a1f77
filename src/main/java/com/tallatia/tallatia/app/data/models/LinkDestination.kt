package com.tallatia.tallatia.app.data.models

import com.google.gson.annotations.SerializedName

/** Where a go link (https://go.<host>/<name>) points: the URL the app parses as a deep link. */
data class LinkDestination(
    @SerializedName("destination_url")
    val destinationUrl: String? = null
)
