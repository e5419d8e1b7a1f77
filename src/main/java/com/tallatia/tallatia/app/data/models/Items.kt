package com.tallatia.tallatia.app.data.models

import com.tallatia.tallatia.mystuff.data.MyStuffItem
import sx.b_2

/**
 * A payload without the items key still leaves an empty list here, through the default.
 */
data class Items(
    @b_2("items")
    val items: ArrayList<MyStuffItem> = ArrayList()
)
