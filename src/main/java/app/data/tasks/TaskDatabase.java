/*
 * Stores and reads checklist tasks in the ChecklistTasks table through Room. Suspending saves and
 * reads hand a callable from this package to CoroutinesRoom.execute. replaceTasksForItem runs the
 * body inherited from ChecklistDao inside a Room transaction: TransactionFunction calls back into
 * runTransaction to do this. Both reads of one item's tasks build their query with
 * acquireTasksQuery. Writes go through TaskInsertAdapter, whose INSERT OR REPLACE replaces a
 * conflicting row instead of failing.
 */
package app.data.tasks;

import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.convert.JsonUtils;
import app.tasks.ChecklistTask;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room implementation of ChecklistDao on the ChecklistTasks table; the callables in this package
 * do the work on the database.
 */
public final class TaskDatabase extends ChecklistDao {
    /**
     * The database that every callable and query of this DAO runs against; the callables get it
     * through the DAO they are given.
     */
    public final RoomDatabase database;
    public final EntityInsertionAdapter<ChecklistTask> entityInsertionAdapter;
    public final EntityInsertionAdapter<ChecklistTask> entityInsertionAdapterOfChecklistTask_1;

    public TaskDatabase(RoomDatabase database) {
        this.database = database;
        this.entityInsertionAdapter = new TaskInsertAdapter(database);
        this.entityInsertionAdapterOfChecklistTask_1 = new TaskInsertAdapter(database);
    }

    /** Runs the DAO's own body of replaceTasksForItem; TransactionFunction calls it inside the transaction. */
    public static Object runTransaction(TaskDatabase dao, String itemToken, Continuation continuation) {
        // This is static and package-visible so TransactionFunction can reach the private method
        // below from outside this instance.
        return dao.replaceTasksForItemInTransaction(itemToken, continuation);
    }

    private Object replaceTasksForItemInTransaction(String itemToken, Continuation<? super Unit> continuation) {
        // This calls super on purpose: calling this.replaceTasksForItem would go back into
        // withTransaction and recurse without end.
        return super.replaceTasksForItem(itemToken, continuation);
    }

    @Override
    public Object replaceTasksForItem(String itemToken, Continuation<? super Unit> continuation) {
        // withTransaction runs the inherited steps as one transaction, so they commit together or
        // roll back together.
        return RoomDatabaseKt.withTransaction(database, new TransactionFunction(this, itemToken), continuation);
    }

    @Override
    public Object saveTasks(List<ChecklistTask> tasks, Continuation<? super Unit> continuation) {
        // The true flag makes Room run the insert callable inside a transaction.
        return CoroutinesRoom.execute(database, true, new InsertTasksCallable(this, tasks), continuation);
    }

    @Override
    public Object queryTasksForItem(String itemToken, Continuation<? super List<ChecklistTask>> continuation) {
        RoomSQLiteQuery query = acquireTasksQuery(itemToken);
        // The signal lets a cancelled coroutine also cancel the running SQLite query.
        CancellationSignal signal = DBUtil.createCancellationSignal();
        // The false flag makes Room run this read outside a transaction.
        return CoroutinesRoom.execute(database, false, signal, new TaskListQueryCallable(this, query), continuation);
    }

    @Override
    public List<ChecklistTask> queryTasksForItemBlocking(String itemToken) {
        RoomSQLiteQuery query = acquireTasksQuery(itemToken);
        // This blocking read throws if it is called from within a suspending transaction, which
        // Room does not allow on that thread.
        database.assertNotSuspendingTransaction();
        try {
            return new TaskListQueryCallable(this, query).call();
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            // Checked exceptions from call() are wrapped, because this method declares none.
            throw new RuntimeException(e);
        }
    }

    @Override
    public Object saveTask(ChecklistTask task, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new InsertTaskCallable(this, task), continuation);
    }

    private static RoomSQLiteQuery acquireTasksQuery(String itemToken) {
        // With one placeholder, IN (?) acts as equality. A NULL token matches no row, because NULL
        // never compares equal in SQL.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM ChecklistTasks WHERE item_token IN (?)", 1);
        if (itemToken == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, itemToken);
        }
        return query;
    }

    /** INSERT OR REPLACE of one ChecklistTasks row; creator and assignee are stored as JSON. */
    static final class TaskInsertAdapter extends EntityInsertionAdapter<ChecklistTask> {
        TaskInsertAdapter(RoomDatabase database) {
            super(database);
        }

        @Override
        protected String createQuery() {
            return "INSERT OR REPLACE INTO `ChecklistTasks` (`token`,`name`,`checkmark`,`created_at`,`updated_at`,`can_toggle`,`is_group_folder`,`due_at`,`task_creator`,`task_assignee`,`item_token`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
        }

        @Override
        protected void bind(SupportSQLiteStatement statement, ChecklistTask entity) {
            // Indexes 1 to 11 must follow the column order of createQuery; reordering either side
            // stores values in the wrong columns.
            bindText(statement, 1, entity.getToken());
            bindText(statement, 2, entity.getName());
            bindText(statement, 3, entity.getCheckMark());
            bindText(statement, 4, entity.getCreatedAt());
            bindText(statement, 5, entity.getUpdatedAt());
            // Booleans are stored as 1 or 0, since SQLite has no boolean type.
            statement.bindLong(6, entity.getCanToggle() ? 1L : 0L);
            statement.bindLong(7, entity.isGroupFolder() ? 1L : 0L);
            bindText(statement, 8, entity.getDueAt());
            // The JSON helper's result goes through bindText, so a null result is stored as NULL.
            bindText(statement, 9, JsonUtils.toJsonTaskUser(entity.getCreatorInfo()));
            bindText(statement, 10, JsonUtils.toJsonTaskUser(entity.getAssignee()));
            bindText(statement, 11, entity.getItemToken());
        }

        /**
         * A null value is bound as SQL NULL instead of being passed to bindString.
         */
        private static void bindText(SupportSQLiteStatement statement, int index, String value) {
            if (value == null) {
                statement.bindNull(index);
            } else {
                statement.bindString(index, value);
            }
        }
    }
}
