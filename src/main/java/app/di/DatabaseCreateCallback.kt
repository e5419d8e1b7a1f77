package app.di

import async.IndexedRunnable
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import java.util.concurrent.Executors

class DatabaseCreateCallback(val holder: DatabaseHolder) : RoomDatabase.Callback() {
    override fun onCreate(db: SupportSQLiteDatabase) {
        // Starts IndexedRunnable with index 3 on a new single-thread executor, so onCreate returns
        // without waiting for it.
        val executor = Executors.newSingleThreadScheduledExecutor()
        executor.execute(IndexedRunnable(3, this))
        executor.shutdown()
    }
}
