/*
 * Binds a Preference's key and long value into an INSERT OR REPLACE statement. When the insert
 * conflicts on a uniqueness constraint, the existing row is replaced.
 */
package app.workdb;

import app.invalidation.ipc.ChecklistDbClient;
import app.invalidation.ipc.Database;
import sqlite.SqlStatement;

public final class PreferenceInsertAdapter extends ChecklistDbClient {
    public PreferenceInsertAdapter(Database database) {
        super(database);
    }

    @Override // app.invalidation.ipc.ChecklistDbClient
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `Preference` (`key`,`long_value`) VALUES (?,?)";
    }

    @Override
    // app.invalidation.ipc.ChecklistDbClient
    public final void bind(SqlStatement sqlStatement, Object obj) {
        Preference preference = (Preference) obj;
        String str = preference.key;
        // Both columns accept a null, which is bound as SQL NULL.
        if (str == null) {
            sqlStatement.bindNull(1);
        } else {
            sqlStatement.bindString(1, str);
        }
        Long l = preference.longValue;
        if (l == null) {
            sqlStatement.bindNull(2);
        } else {
            // This bindLong takes the value first and the index second, unlike bindString and
            // bindNull above.
            sqlStatement.bindLong(l.longValue(), 2);
        }
    }
}
