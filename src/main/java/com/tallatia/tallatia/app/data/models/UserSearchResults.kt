package com.tallatia.tallatia.app.data.models

import com.google.gson.annotations.SerializedName
import com.tallatia.tallatia.mystuff.data.Member

/**
 * Response of the user typeahead search (GET api/v1/users/typeahead): the users whose name or
 * handle matches, as members that can be invited or assigned.
 */
data class UserSearchResults(
    @SerializedName("users")
    val users: MutableList<Member> = ArrayList()
)
