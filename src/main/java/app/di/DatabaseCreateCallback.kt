package app.di

import async.IndexedRunnable
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import java.util.concurrent.Executors

class DatabaseCreateCallback(val holder: DatabaseHolder) : RoomDatabase.Callback() {
    override fun onCreate(db: SupportSQLiteDatabase) {
        // Starts IndexedRunnable with index 3 on a new single-thread executor, so onCreate returns
        // without waiting for it.
        Executors.newSingleThreadScheduledExecutor().execute(IndexedRunnable(3, this))
    }
}
