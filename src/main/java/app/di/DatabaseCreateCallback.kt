package app.di

import async.IndexedRunnable
import app.invalidation.ipc.Database
import sqlite.DatabaseConnection
import java.util.concurrent.Executors

class DatabaseCreateCallback(val holder: DatabaseHolder) : Database.Callback() {
    override fun onCreate(db: DatabaseConnection) {
        // Starts IndexedRunnable with index 3 on a new single-thread executor, so onCreate returns
        // without waiting for it.
        Executors.newSingleThreadScheduledExecutor().execute(IndexedRunnable(3, this))
    }
}
