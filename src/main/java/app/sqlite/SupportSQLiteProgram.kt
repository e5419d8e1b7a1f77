/*
 * Binding target for positional arguments; bindString alone takes the index before the value,
 * while the others take the value first.
 */
package app.sqlite

import java.io.Closeable

interface SupportSQLiteProgram: Closeable  {
    fun bindDouble(value: Double, index: Int)
    fun bindBlob(value: ByteArray, index: Int)
    fun bindNull(index: Int)
    fun bindString(index: Int, value: String)

    fun bindLong(value: Long, index: Int)

}
