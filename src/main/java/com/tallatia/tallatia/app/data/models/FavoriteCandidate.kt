package com.tallatia.tallatia.app.data.models

import sx.b_2

/**
 * toString prints the ids list as it stands, with no truncation.
 */
data class FavoriteCandidate (
    @b_2("candidate_folder_ids")
    val candidateFolderIds: List<String>
) {
    override fun toString(): String {
        return "FavoriteCandidate(candidateFolderIds=$candidateFolderIds)"
    }
}
