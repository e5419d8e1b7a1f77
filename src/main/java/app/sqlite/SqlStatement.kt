/*
 * A bindable program that is run either as an insert or as an update or delete, each returning a
 * number.
 */
package app.sqlite

interface SqlStatement :SupportSQLiteProgram{
    fun executeInsert():Long
    fun executeUpdateDelete():Int
}
