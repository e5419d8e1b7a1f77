package app.data.tasks;

import android.database.Cursor;

import app.tasks.ChecklistTask;

import app.data.convert.JsonUtils;

import d5.a_2;
import d5.b_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.invalidation.ipc.f0_2;

public final class TaskListQueryCallable implements Callable<List<ChecklistTask>> {
    public final TaskDatabase dao;
    public final f0_2 query;

    public TaskListQueryCallable(TaskDatabase taskDatabase, f0_2 paramQuery) {
        this.dao = taskDatabase;
        this.query = paramQuery;
    }

    @Override // java.util.concurrent.Callable
    public final List<ChecklistTask> call() throws Exception {
        f0_2 paramQuery = this.query;
        Cursor cursor = b_2.b(this.dao.database, paramQuery, false);
        try {
            // Column indexes are resolved once by name; a missing column throws here before any
            // row is read.
            int cursorIndexOrThrow = a_2.b(cursor, "token");
            int cursorIndexOrThrow2 = a_2.b(cursor, "name");
            int cursorIndexOrThrow3 = a_2.b(cursor, "checkmark");
            int cursorIndexOrThrow4 = a_2.b(cursor, "created_at");
            int cursorIndexOrThrow5 = a_2.b(cursor, "updated_at");
            int cursorIndexOrThrow6 = a_2.b(cursor, "can_toggle");
            int cursorIndexOrThrow7 = a_2.b(cursor, "is_group_folder");
            int cursorIndexOrThrow8 = a_2.b(cursor, "due_at");
            int cursorIndexOrThrow9 = a_2.b(cursor, "task_creator");
            int cursorIndexOrThrow10 = a_2.b(cursor, "task_assignee");
            int cursorIndexOrThrow11 = a_2.b(cursor, "item_token");
            // Sized from the row count to avoid regrowth while filling.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                ChecklistTask checklistTask = new ChecklistTask();
                checklistTask.setToken(cursor.isNull(cursorIndexOrThrow) ? null : cursor.getString(cursorIndexOrThrow));
                checklistTask.setName(cursor.isNull(cursorIndexOrThrow2) ? null : cursor.getString(cursorIndexOrThrow2));
                checklistTask.setCheckMark(cursor.isNull(cursorIndexOrThrow3) ? null : cursor.getString(cursorIndexOrThrow3));
                checklistTask.setCreatedAt(cursor.isNull(cursorIndexOrThrow4) ? null : cursor.getString(cursorIndexOrThrow4));
                checklistTask.setUpdatedAt(cursor.isNull(cursorIndexOrThrow5) ? null : cursor.getString(cursorIndexOrThrow5));
                boolean z = true;
                // Boolean columns are stored as integers: any nonzero value is true, and a NULL
                // reads as 0, so false.
                checklistTask.setCanToggle(cursor.getInt(cursorIndexOrThrow6) != 0);
                if (cursor.getInt(cursorIndexOrThrow7) == 0) {
                    z = false;
                }
                checklistTask.setGroupFolder(z);
                checklistTask.setDueAt(cursor.isNull(cursorIndexOrThrow8) ? null : cursor.getString(cursorIndexOrThrow8));
                // Creator and assignee are stored as JSON text; a NULL column passes null to the
                // parser.
                checklistTask.setCreatorInfo(JsonUtils.parseJsonI(cursor.isNull(cursorIndexOrThrow9) ? null : cursor.getString(cursorIndexOrThrow9)));
                checklistTask.setAssignee(JsonUtils.parseJsonI(cursor.isNull(cursorIndexOrThrow10) ? null : cursor.getString(cursorIndexOrThrow10)));
                checklistTask.itemToken = cursor.isNull(cursorIndexOrThrow11) ? null : cursor.getString(cursorIndexOrThrow11);
                arrayList.add(checklistTask);
            }
            return arrayList;
        } finally {
            cursor.close();
            paramQuery.g();
        }
    }
}
