/*
 * Host callbacks for a member list finishing a refresh or asking to retry.
 */
package app.groupfolder.model

interface MemberListListener {
    fun onRefreshComplete()
    fun onRetry()
}
