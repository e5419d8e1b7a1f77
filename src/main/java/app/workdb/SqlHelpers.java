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


    public static void bindInts(SupportSQLiteStatement statement, int i, int i1, int i2, int i3) {
        statement.bindNull(i);
        statement.bindNull(i1);
        statement.bindNull(i2);
        statement.bindNull(i3);
    }

}
