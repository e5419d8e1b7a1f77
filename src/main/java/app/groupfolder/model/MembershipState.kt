/*
 * Holds the sort, query and filter choices for a members request, plus a refresh identifier.
 * Because that identifier takes part in equality, two states with the same choices but different
 * identifiers count as different, so a new request can be told apart. equals and hashCode are
 * written by hand so that the arrays match by content and the two methods agree.
 */
package app.groupfolder.model

import util.AppUtils

data class MembershipState(
    val sortBy: Array<String>?,
    val sortDirection: String?,
    val query: String?,
    val filterByRole: Array<String>?,
    val filterByJoined: Boolean?,
    val filterByCanInvite: Boolean?,
    val refreshIdentifier: String
) {

    /**
     * Every no-arg instance gets a new random identifier, so two default states are never equal.
     * copy() keeps the identifier unless one is passed.
     */
    constructor() : this(
        sortBy = null,
        sortDirection = null,
        query = null,
        filterByRole = null,
        filterByJoined = null,
        filterByCanInvite = null,
        refreshIdentifier = AppUtils.generateRandomOpId()
    )

    // Arrays are compared by content, not by reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MembershipState) return false
        // Two null arrays match. Exactly one null array makes the states unequal.
        if (sortBy != null) {
            if (other.sortBy == null) return false
            if (!sortBy.contentEquals(other.sortBy)) return false
        } else if (other.sortBy != null) return false
        if (sortDirection != other.sortDirection) return false
        if (query != other.query) return false
        if (filterByRole != null) {
            if (other.filterByRole == null) return false
            if (!filterByRole.contentEquals(other.filterByRole)) return false
        } else if (other.filterByRole != null) return false
        if (filterByJoined != other.filterByJoined) return false
        if (filterByCanInvite != other.filterByCanInvite) return false
        // Example: equal filters with identifiers "a" and "b" are unequal.
        if (refreshIdentifier != other.refreshIdentifier) return false
        return true
    }

    override fun hashCode(): Int {
        // contentHashCode mirrors contentEquals in equals, so equal states always hash alike. A
        // null field adds 0.
        var result = sortBy?.contentHashCode() ?: 0
        result = 31 * result + (sortDirection?.hashCode() ?: 0)
        result = 31 * result + (query?.hashCode() ?: 0)
        result = 31 * result + (filterByRole?.contentHashCode() ?: 0)
        result = 31 * result + (filterByJoined?.hashCode() ?: 0)
        result = 31 * result + (filterByCanInvite?.hashCode() ?: 0)
        result = 31 * result + refreshIdentifier.hashCode()
        return result
    }
}
