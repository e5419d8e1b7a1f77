package app.data.tasks;

import app.tasks.ChecklistTask;

import j10.s_2;

import java.util.concurrent.Callable;

import app.invalidation.ipc.a0_2;

public final class InsertTaskCallable implements Callable<s_2> {
    public final TaskDatabase dao;
    public final ChecklistTask entity;

    public InsertTaskCallable(TaskDatabase taskDatabase, ChecklistTask checklistTask) {
        this.dao = taskDatabase;
        this.entity = checklistTask;
    }

    @Override // java.util.concurrent.Callable
    public final s_2 call() throws Exception {
        TaskDatabase __db = this.dao;
        a0_2 database = __db.database;
        database.c();
        try {
            __db.entityInsertionAdapter.h(this.entity);
            // Must run before the end call in finally, otherwise the insert is discarded.
            database.q();
            return s_2.a;
        } finally {
            database.k();
        }
    }
}
