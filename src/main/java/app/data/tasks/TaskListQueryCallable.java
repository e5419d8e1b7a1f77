/*
 * Runs a prepared Room query against the TaskDatabase and maps each cursor row into a
 * ChecklistTask. Column positions are looked up once by name before iterating. String columns map
 * SQL NULL to null, and the two integer flags become booleans. The creator and assignee columns
 * hold JSON text that JsonUtils turns into task users. On every exit, including exceptions, the
 * cursor is closed and the query released, so the query object should not be reused after call().
 */
package app.data.tasks;

import android.database.Cursor;

import app.tasks.ChecklistTask;

import app.data.convert.JsonUtils;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.RoomSQLiteQuery;

public final class TaskListQueryCallable implements Callable<List<ChecklistTask>> {
    public final TaskDatabase dao;
    public final RoomSQLiteQuery query;

    public TaskListQueryCallable(TaskDatabase taskDatabase, RoomSQLiteQuery paramQuery) {
        this.dao = taskDatabase;
        this.query = paramQuery;
    }

    @Override // java.util.concurrent.Callable
    public final List<ChecklistTask> call() throws Exception {
        RoomSQLiteQuery paramQuery = this.query;
        // Passing false means DBUtil does not copy the cursor into memory first, so rows are read
        // directly from the open cursor, which the finally block then closes.
        Cursor cursor = DBUtil.query(this.dao.database, paramQuery, false);
        try {
            // getColumnIndexOrThrow throws IllegalArgumentException when a column is missing. A
            // query that selects fewer columns than these eleven therefore fails before any row is
            // read.
            int cursorIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "token");
            int cursorIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int cursorIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "checkmark");
            int cursorIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "created_at");
            int cursorIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, "updated_at");
            int cursorIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursor, "can_toggle");
            int cursorIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursor, "is_group_folder");
            int cursorIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursor, "due_at");
            int cursorIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursor, "task_creator");
            int cursorIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursor, "task_assignee");
            int cursorIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(cursor, "item_token");
            // The list is presized from getCount. An empty result gives an empty list, never null.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                ChecklistTask checklistTask = new ChecklistTask();
                checklistTask.setToken(cursor.isNull(cursorIndexOrThrow) ? null : cursor.getString(cursorIndexOrThrow));
                checklistTask.setName(cursor.isNull(cursorIndexOrThrow2) ? null : cursor.getString(cursorIndexOrThrow2));
                checklistTask.setCheckMark(cursor.isNull(cursorIndexOrThrow3) ? null : cursor.getString(cursorIndexOrThrow3));
                checklistTask.setCreatedAt(cursor.isNull(cursorIndexOrThrow4) ? null : cursor.getString(cursorIndexOrThrow4));
                checklistTask.setUpdatedAt(cursor.isNull(cursorIndexOrThrow5) ? null : cursor.getString(cursorIndexOrThrow5));
                // z starts true and is cleared only when is_group_folder is 0, so any nonzero
                // value, such as 2, counts as true. can_toggle uses the same rule through its != 0
                // test.
                boolean z = true;
                checklistTask.setCanToggle(cursor.getInt(cursorIndexOrThrow6) != 0);
                if (cursor.getInt(cursorIndexOrThrow7) == 0) {
                    z = false;
                }
                checklistTask.setGroupFolder(z);
                checklistTask.setDueAt(cursor.isNull(cursorIndexOrThrow8) ? null : cursor.getString(cursorIndexOrThrow8));
                // Creator and assignee are stored as JSON strings and parsed per row. A NULL
                // column passes null to parseJsonTaskUser.
                checklistTask.setCreatorInfo(JsonUtils.parseJsonTaskUser(cursor.isNull(cursorIndexOrThrow9) ? null : cursor.getString(cursorIndexOrThrow9)));
                checklistTask.setAssignee(JsonUtils.parseJsonTaskUser(cursor.isNull(cursorIndexOrThrow10) ? null : cursor.getString(cursorIndexOrThrow10)));
                checklistTask.setItemToken(cursor.isNull(cursorIndexOrThrow11) ? null : cursor.getString(cursorIndexOrThrow11));
                arrayList.add(checklistTask);
            }
            return arrayList;
        } finally {
            // Runs even when mapping a row throws, so the cursor is never left open.
            cursor.close();
            paramQuery.release();
        }
    }
}
