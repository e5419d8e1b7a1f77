package app.tasks

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
/**
 * Checklist summary plus its tasks, parcelled as two counts, a task count, then each task in
 * order.
 */
data class ChecklistData(
    @SerializedName("total_task_count")
    var totalTaskCount: Int,

    @SerializedName("checked_task_count")
    var checkedTaskCount: Int,

    @SerializedName("checklist_tasks")
    var checklistTasks: List<ChecklistTask>

) : Parcelable {

    constructor() : this(0)

    /**
     * The argument is ignored; this always builds an empty checklist with both counts 0.
     */
    constructor(totalTasks: Int) : this(
        totalTaskCount = 0,
        checkedTaskCount = 0,
        checklistTasks = arrayListOf()
    )


    /** The number of tasks in the checklist (the card's task summary). */
    fun getTotalCount(): Int = totalTaskCount

    /** The number of checked tasks (the card's task summary). */
    fun getCheckedTasks(): Int = checkedTaskCount

    /** The number of checked tasks (the search card's task summary). */
    fun getCompletedTaskCount(): Int = checkedTaskCount

    // Match not only with total task count, checked task count
    // , but also compare all tasks
    fun matchesChecklist(otherChecklist: ChecklistData?): Boolean {
        if (otherChecklist == null) return false

        val sameTaskCount = totalTaskCount == otherChecklist.totalTaskCount
        val sameCheckedCount = checkedTaskCount == otherChecklist.checkedTaskCount

        var isSameTasks = true
        // Every task here must be found in the other list by equals and match by isSameTask; tasks
        // only in the other list are not checked.
        checklistTasks.forEach { task ->
            val idx = otherChecklist.checklistTasks.indexOf(task)
            // An empty own list skips the loop, so two checklists then match on counts alone.
            if(idx < 0) return false

            val otherTask = otherChecklist.checklistTasks[idx]

            // compare contents
            isSameTasks = task.isSameTask(otherTask)
            // don't continue, if there is a mismatch
            if(!isSameTasks) return false
        }

        return sameTaskCount && sameCheckedCount && isSameTasks
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The field order must stay in step with createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(totalTaskCount)
        parcel.writeInt(checkedTaskCount)
        parcel.writeInt(checklistTasks.size)
        checklistTasks.forEach { task ->
            task.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<ChecklistData> {
        override fun createFromParcel(parcel: Parcel): ChecklistData {
            val totalTaskCount = parcel.readInt()
            val checkedTaskCount = parcel.readInt()
            val count = parcel.readInt()

            // count is the list size written by writeToParcel, so exactly that many tasks are read
            // back.
            val checklistTasks = ArrayList<ChecklistTask>(count)
            repeat(count) {
                val task: ChecklistTask = ChecklistTask.CREATOR.createFromParcel(parcel)
                checklistTasks.add(task)
            }

            val checklistData =
                ChecklistData(totalTaskCount, checkedTaskCount, checklistTasks)
            return checklistData
        }

        override fun newArray(size: Int): Array<ChecklistData?> {
            return arrayOfNulls(size)
        }
    }

}
