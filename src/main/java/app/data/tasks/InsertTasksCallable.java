/*
 * Inserts a whole list of tasks through entityInsertionAdapterOfChecklistTask_1 in one Room
 * transaction. Either every row is written, or none is if an exception occurs.
 */
package app.data.tasks;

import kotlin.Unit;

import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;

public final class InsertTasksCallable implements Callable<Unit> {
    public final TaskDatabase dao;
    public final List entities;

    public InsertTasksCallable(TaskDatabase taskDatabase, List list) {
        this.dao = taskDatabase;
        this.entities = list;
    }

    @Override // java.util.concurrent.Callable
    public final Unit call() throws Exception {
        TaskDatabase __db = this.dao;
        RoomDatabase database = __db.database;
        database.beginTransaction();
        try {
            __db.entityInsertionAdapterOfChecklistTask_1.insert(this.entities);
            database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            // Runs on every path, so the transaction begun above always ends, even when the insert
            // throws.
            database.endTransaction();
        }
    }
}
