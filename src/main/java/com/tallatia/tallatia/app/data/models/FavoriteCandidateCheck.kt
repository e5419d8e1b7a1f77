/*
 * Gson model for the "valid_candidate" flag, which stays false unless the JSON sets it.
 */
package com.tallatia.tallatia.app.data.models

import com.google.gson.annotations.SerializedName

data class  FavoriteCandidateCheck (
    @SerializedName("valid_candidate")
    var validCandidate: Boolean = false
) {
    override fun toString(): String {
        return "FavoriteCandidateCheck(validCandidate=$validCandidate)"
    }
}
