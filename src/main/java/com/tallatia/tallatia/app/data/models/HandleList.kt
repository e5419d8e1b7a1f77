/*
 * Gson model holding a "handles" list of UserProfile plus private created and updated timestamps,
 * which nothing in this class sets or reads.
 */
package com.tallatia.tallatia.app.data.models

import com.google.gson.annotations.SerializedName
import com.tallatia.tallatia.mystuff.data.UserProfile

class HandleList {
    @SerializedName("created_at")
    private var createdAt: Long = 0

    @SerializedName("updated_at")
    private var updatedAt: Long = 0

    @SerializedName("handles")
    val handles: List<UserProfile> = ArrayList()
}
