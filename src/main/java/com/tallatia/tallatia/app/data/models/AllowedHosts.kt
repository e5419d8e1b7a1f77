package com.tallatia.tallatia.app.data.models

import com.google.gson.annotations.SerializedName

/**
 * Wraps the `hosts` list, also available as a set.
 */
class AllowedHosts {
    @SerializedName("hosts")
    var hosts: ArrayList<String> = ArrayList()

    /**
     * Each call builds a new set from hosts, so later edits to the list are not seen in an earlier
     * set, and duplicates collapse.
     */
    fun getHostSet(): HashSet<String> = HashSet(hosts)
}
