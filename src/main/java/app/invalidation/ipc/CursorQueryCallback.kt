package app.invalidation.ipc

import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Callback type cast to by the branch-0 tasks.
 */
class CursorQueryCallback : SupportSQLiteDatabase
