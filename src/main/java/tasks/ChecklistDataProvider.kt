package tasks

/**
 * The quick-link lists' view of app.data.tasks.ChecklistDataProvider: each list states its filters
 * with these getters, mapped here onto the paging source's filters.
 */
interface ChecklistDataProvider : app.data.tasks.ChecklistDataProvider {
    fun getFilterText(): String?
    fun getUserId(): String?
    fun getDueFrom(): String?
    fun getDueUntil(): String?
    fun getDueFromToday(): String?

    /** Quick links list only open tasks: false asks for unchecked ones. */
    fun isBusy(): Boolean
    fun getOverDueSupported(): Boolean?
    fun onStart2()

    override fun getItemToken(): String? = getFilterText()
    override fun getOrganizationToken(): String? = getUserId()
    override fun resetPaging() = onStart2()
    override fun getStatusFilter(): String? = getDueFrom()
    override fun getSortOrder(): String? = getDueUntil()
    override fun getSearchText(): String? = getDueFromToday()
    override fun getCompletedFilter(): Boolean? = isBusy()
    override fun getCheckedFilter(): Boolean? = getOverDueSupported()
}
