package app.data.tasks;

import j10.s_2;

import java.util.List;
import java.util.concurrent.Callable;

import app.invalidation.ipc.a0_2;

public final class InsertTasksCallable implements Callable<s_2> {
    public final TaskDatabase dao;
    public final List entities;

    public InsertTasksCallable(TaskDatabase taskDatabase, List list) {
        this.dao = taskDatabase;
        this.entities = list;
    }

    @Override // java.util.concurrent.Callable
    public final s_2 call() throws Exception {
        TaskDatabase __db = this.dao;
        a0_2 database = __db.database;
        database.c();
        try {
            __db.entityInsertionAdapterOfChecklistTask_1.g(this.entities);
            // Marking success before ending is what commits; an empty list simply commits nothing.
            database.q();
            return s_2.a;
        } finally {
            database.k();
        }
    }
}
