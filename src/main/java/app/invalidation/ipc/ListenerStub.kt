package app.invalidation.ipc

import androidx.sqlite.db.SupportSQLiteStatement

/**
 * Listener type cast to by branch 0 of ShortTaskRunnable.
 */
class ListenerStub : SupportSQLiteStatement
