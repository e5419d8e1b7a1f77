/*
 * Room DAO for the ChecklistTasks table that reads tasks by item token and inserts with
 * replace-on-conflict.
 */
package app.data.tasks

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import app.tasks.ChecklistTask

@Dao
abstract class ChecklistDao {

    /**
     * Runs in one transaction. It reads the item's tasks and writes them back with REPLACE, and
     * does nothing when the item has none.
     */
    @Transaction
    open suspend fun replaceTasksForItem(itemToken: String) {
        val existingTasks = queryTasksForItem(itemToken)
        if (existingTasks.isEmpty()) return

        saveTasks(existingTasks)
    }

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun saveTasks(tasks: List<ChecklistTask>)

    @Query("SELECT * FROM ChecklistTasks WHERE item_token IN (:itemToken)")
    abstract suspend fun queryTasksForItem(itemToken: String): List<ChecklistTask>

    /**
     * Same query without suspend, so it runs on the calling thread.
     */
    @Query("SELECT * FROM ChecklistTasks WHERE item_token IN (:itemToken)")
    abstract fun queryTasksForItemBlocking(itemToken: String): List<ChecklistTask>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun saveTask(task: ChecklistTask)
}
