/*
 * Wraps a fixed SQL string as a query with no arguments, and provides the shared helper that binds
 * an array of arguments to a program by their Kotlin type.
 */
package app.sqlite

import android.annotation.SuppressLint

class SimpleSQLiteQuery(private val query: String) : SupportSQLiteQuery {

    override fun getSql(): String {
        return query
    }

    override fun bindTo(statement: SupportSQLiteProgram) {
        // Passing null makes bindArgs return at once, so this query binds nothing.
        bindArgs(statement, null)
    }

    companion object {
        @SuppressLint("SyntheticAccessor")
        @JvmStatic
        fun bindArgs(statement: SupportSQLiteProgram, args: Array<out Any?>?) {
            if (args == null) return
            for (i in args.indices) {
                val arg = args[i]
                // bind indices are 1-based
                val index = i + 1
                // Floats widen to double; Int, Short and Byte widen to long; Boolean binds as 1 or
                // 0. For arrayOf("a", 3, null) this binds a string at 1, the long 3 at 2 and null
                // at 3, and any other type throws IllegalArgumentException.
                when (arg) {
                    null -> statement.bindNull(index)
                    is ByteArray -> statement.bindBlob(arg, index)
                    is Float -> statement.bindDouble(arg.toDouble(), index)
                    is Double -> statement.bindDouble(arg, index)
                    is Long -> statement.bindLong(arg, index)
                    is Int -> statement.bindLong(arg.toLong(), index)
                    is Short -> statement.bindLong(arg.toLong(), index)
                    is Byte -> statement.bindLong(arg.toLong(), index)
                    is String -> statement.bindString(index, arg)
                    is Boolean -> statement.bindLong((if (arg) 1 else 0).toLong(), index)
                    else -> throw IllegalArgumentException(
                        "Cannot bind $arg at index $index" +
                            " Supported types: Null, ByteArray, Float, Double, Long, Int, Short" +
                            ", Byte, String"
                    )
                }
            }
        }
    }
}
