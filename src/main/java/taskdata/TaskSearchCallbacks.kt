package taskdata

/**
 * The task search's view of app.data.tasks.ChecklistDataProvider: the search query, the selected
 * assignee and the completion filter drive the paging source; getCompletedFilter is implemented
 * directly.
 */
interface TaskSearchCallbacks : app.data.tasks.ChecklistDataProvider {
    fun currentSearchQuery(): String
    fun getSelectedToken(): String?
    fun onSearchDismissed()
    fun getSecondaryText(): String?
    fun getTaskColor(): String?
    fun getPhoneNumber(): String?
    fun isCompleted(): Boolean?

    override fun getItemToken(): String? = currentSearchQuery()
    override fun getOrganizationToken(): String? = getSelectedToken()
    override fun resetPaging() = onSearchDismissed()
    override fun getStatusFilter(): String? = getSecondaryText()
    override fun getSortOrder(): String? = getTaskColor()
    override fun getSearchText(): String? = getPhoneNumber()
    override fun getCheckedFilter(): Boolean? = isCompleted()
}
