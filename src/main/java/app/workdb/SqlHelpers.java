package app.workdb;

import analytics.PlaybackAnalytics;
import compose.GroupWriter;
import compose.RowReader;
import mediasource.LoadData;
import mediautil.ListenerGroup;
import rows.RowState;
import androidx.sqlite.db.SupportSQLiteStatement;
import tracks.LoadInfo;

public final class SqlHelpers implements ListenerGroup.Event {
    // The arguments are accepted but not kept.
    public SqlHelpers(PlaybackAnalytics.EventTime eventTime, LoadInfo loadInfo, LoadData loadData) {}

    public static String joinKey(String prefix, int suffix, String separator) {
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(suffix);
        sb.append(separator);
        return sb.toString();
    }


    public static RowState readRow(RowReader reader) {
        RowState result = new RowState();
        reader.readInto(result);
        return result;
    }

    public static void bindInts(SupportSQLiteStatement statement, int i, int i1, int i2, int i3) {
        statement.bindNull(i);
        statement.bindNull(i1);
        statement.bindNull(i2);
        statement.bindNull(i3);
    }

    public static void endGroups(GroupWriter writer) {
        writer.endGroup();
        writer.endGroup();
        writer.endGroup();
        writer.endNode();
        writer.endGroup();
        writer.endGroup();
    }

    @Override
    public void invoke(Object o) {
        ((PlaybackAnalytics) o).getClass();
    }
}
