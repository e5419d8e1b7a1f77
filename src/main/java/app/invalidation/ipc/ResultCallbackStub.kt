package app.invalidation.ipc

import androidx.sqlite.db.SupportSQLiteQuery

/**
 * Class extending SupportSQLiteQuery, with no body.
 */
class ResultCallbackStub : SupportSQLiteQuery
