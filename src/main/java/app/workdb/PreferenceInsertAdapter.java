package app.workdb;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class PreferenceInsertAdapter extends EntityInsertionAdapter {
    public PreferenceInsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override // app.invalidation.ipc.ChecklistDbClient
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `Preference` (`key`,`long_value`) VALUES (?,?)";
    }

    @Override
    // app.invalidation.ipc.ChecklistDbClient
    public final void bind(SupportSQLiteStatement sqlStatement, Object obj) {
        Preference preference = (Preference) obj;
        String str = preference.key;
        if (str == null) {
            sqlStatement.bindNull(1);
        } else {
            sqlStatement.bindString(1, str);
        }
        Long l = preference.longValue;
        if (l == null) {
            sqlStatement.bindNull(2);
        } else {
            sqlStatement.bindLong(2, l.longValue());
        }
    }
}
