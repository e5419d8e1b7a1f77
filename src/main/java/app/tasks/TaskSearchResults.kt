package app.tasks

import sx.b_2

/**
 * Empty defaults let a result with missing fields still deserialize.
 */
data class TaskSearchResults(
        @b_2("total_found")
        var totalFound: Int = 0,

        @b_2("next_page")
        var nextPage: String = "",

        @b_2("checklist_tasks")
        var mutableList: List<ChecklistTask> = emptyList(),
)
