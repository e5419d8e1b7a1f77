package app.data.tasks;

/**
 * Supplies the filters ChecklistPagingSource reads before each page request; a null value leaves
 * that filter out of the request.
 */
public interface ChecklistDataProvider {
    /** Free-text query. */
    String getItemToken();

    /** Token of the assignee the tasks must belong to. */
    String getOrganizationToken();

    /** Called when a page load starts, before the filters are read. */
    void resetPaging();

    /** Lower due-date bound ("due_after"). */
    String getStatusFilter();

    /** Upper due-date bound ("due_before"). */
    String getSortOrder();

    /** Lower due-date bound that also keeps tasks without a due date ("due_after_or_undue"). */
    String getSearchText();

    /** Checked (completed) state the tasks must have. */
    Boolean getCompletedFilter();

    /** Only tasks for the current user. */
    Boolean getCheckedFilter();
}
