/*
 * One page of task search results: total count, next-page string and tasks, defaulting to zero,
 * empty and none.
 */
package app.tasks

import com.google.gson.annotations.SerializedName
data class TaskSearchResults(
        @SerializedName("total_found")
        var totalFound: Int = 0,

        @SerializedName("next_page")
        var nextPage: String = "",

        @SerializedName("checklist_tasks")
        var mutableList: List<ChecklistTask> = emptyList(),
)
