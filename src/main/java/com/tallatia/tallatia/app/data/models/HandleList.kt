package com.tallatia.tallatia.app.data.models

import sx.b_2

/**
 * Only handles is public; the timestamps default to 0 when the payload omits them.
 */
class HandleList {
    @b_2("created_at")
    private var createdAt: Long = 0

    @b_2("updated_at")
    private var updatedAt: Long = 0

    @b_2("handles")
    val handles: List<UserProfile> = ArrayList()
}
