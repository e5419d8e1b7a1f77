/*
 * Gson model listing the folder ids read from "candidate_folder_ids", with a toString that shows
 * that list.
 */
package com.tallatia.tallatia.app.data.models

import com.google.gson.annotations.SerializedName

data class FavoriteCandidate (
    @SerializedName("candidate_folder_ids")
    val candidateFolderIds: List<String>
) {
    override fun toString(): String {
        return "FavoriteCandidate(candidateFolderIds=$candidateFolderIds)"
    }
}
