/*
 * Queries a team list makes of its host: search text, management permission, search state and
 * selected contact.
 */
package app.teams2

import app.sync.callbacks2.CallOutInfo

interface TeamListHost {
    fun getSearchText(): String?
    fun canManageTeams(): Boolean
    fun isSearching(): Boolean
    fun getSelectedContact(): CallOutInfo?
}
