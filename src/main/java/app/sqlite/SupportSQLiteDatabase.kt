/*
 * Closeable database abstraction: reads return Cursors from raw SQL or from query objects,
 * optionally cancellable, and writes go through compiled SqlStatements or execSQL, which may throw
 * SQLException, with explicit begin, success and end transaction calls.
 */
package app.sqlite

import android.database.Cursor
import android.database.SQLException
import android.os.CancellationSignal
import java.io.Closeable

interface SupportSQLiteDatabase : Closeable {
    fun rawQuery(query: String): Cursor
     fun beginTransaction()
     fun setTransactionSuccessful()
     fun endTransaction()
     fun inTransaction():Boolean
     fun isDbLockedByCurrentThread():Boolean
     fun query(query:SupportSQLiteQuery):Cursor
     fun query(query:SupportSQLiteQuery,cancellationSignal: CancellationSignal?): Cursor
     fun isOpen():Boolean
     fun compileStatement(sql:String):SqlStatement
     fun yieldIfContended()
     @Throws(SQLException::class)
     fun execSQL(sql: String)
}
