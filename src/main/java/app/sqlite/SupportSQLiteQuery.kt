package app.sqlite

/**
 * A query with its SQL text and the arguments it binds to a statement (SimpleSQLiteQuery, the
 * queries SupportSQLiteDatabase runs).
 */
interface SupportSQLiteQuery {
    fun getSql(): String

    fun bindTo(statement: SupportSQLiteProgram)
}
