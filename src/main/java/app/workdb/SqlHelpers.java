/*
 * Two small binding helpers. joinKey appends the number and then the separator to the prefix, so
 * ("k", 3, ":") gives "k3:". bindNulls sets four given parameter indices to SQL NULL.
 */
package app.workdb;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Small helpers shared by the Room adapters.
 */
public final class SqlHelpers {

    public static String joinKey(String prefix, int suffix, String separator) {
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(suffix);
        sb.append(separator);
        return sb.toString();
    }


    public static void bindNulls(SupportSQLiteStatement statement, int index1, int index2, int index3, int index4) {
        statement.bindNull(index1);
        statement.bindNull(index2);
        statement.bindNull(index3);
        statement.bindNull(index4);
    }

}
