/*
 * Inserts a single ChecklistTask through the TaskDatabase's insertion adapter inside a Room
 * transaction, and returns Unit so the work can run as a Callable.
 */
package app.data.tasks;

import app.tasks.ChecklistTask;

import kotlin.Unit;

import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;

public final class InsertTaskCallable implements Callable<Unit> {
    public final TaskDatabase dao;
    public final ChecklistTask entity;

    public InsertTaskCallable(TaskDatabase taskDatabase, ChecklistTask checklistTask) {
        this.dao = taskDatabase;
        this.entity = checklistTask;
    }

    @Override // java.util.concurrent.Callable
    public final Unit call() throws Exception {
        TaskDatabase __db = this.dao;
        RoomDatabase database = __db.database;
        database.beginTransaction();
        try {
            __db.entityInsertionAdapter.insert(this.entity);
            // The transaction commits only if this line is reached. If the insert throws,
            // endTransaction in the finally block rolls back and the exception propagates to the
            // caller.
            database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            database.endTransaction();
        }
    }
}
