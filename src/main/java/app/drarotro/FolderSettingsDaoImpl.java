/*
 * Implements the folder-settings DAO by hand on Room's runtime. One insertion adapter, shared by
 * insertSettings and saveSettings, writes token, sort and layout with INSERT OR REPLACE, and a
 * deletion adapter removes rows by token. A single Gson instance turns sort and layout into JSON
 * text on write and parses them back on read. The suspend methods run through
 * CoroutinesRoom.execute, while getByToken runs on the calling thread; both reads use the same
 * query and the row mapping in readFirst.
 */
package app.drarotro;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.google.gson.Gson;
import com.tallatia.tallatia.app.data.models.FolderViewSettings;
import com.tallatia.tallatia.app.data.models.OfflineFolderSettings;
import com.tallatia.tallatia.app.data.models.SortOrder;

import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room DAO of offline_folder_settings; sort and layout are stored as JSON text.
 */
public final class FolderSettingsDaoImpl implements FolderSettingsDao {
    /**
     * Single-parameter query; both read methods acquire a RoomSQLiteQuery with it and bind the
     * token at index 1.
     */
    private static final String SELECT_BY_TOKEN = "SELECT * FROM offline_folder_settings WHERE token = ?";

    public final RoomDatabase database;
    public final EntityInsertionAdapter<OfflineFolderSettings> insertionAdapter;
    public final EntityDeletionOrUpdateAdapter<OfflineFolderSettings> deletionAdapter;
    /**
     * Shared by the insertion adapter's bind and by readFirst, so stored JSON is written and
     * parsed with the same Gson configuration.
     */
    private final Gson gson = new Gson();

    public FolderSettingsDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<OfflineFolderSettings>(database) {
            @Override
            protected String createQuery() {
                // When the new row conflicts with an existing one, SQLite replaces the old row
                // instead of failing the insert.
                return "INSERT OR REPLACE INTO `offline_folder_settings` (`token`,`sort`,`layout`) VALUES (?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, OfflineFolderSettings entity) {
                statement.bindString(1, entity.getToken());
                // Gson writes a null sort as the text "null", which readFirst later parses back to
                // null; the layout on the next line behaves the same.
                statement.bindString(2, gson.toJson(entity.getSort()));
                statement.bindString(3, gson.toJson(entity.getFolderLayout()));
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<OfflineFolderSettings>(database) {
            @Override
            protected String createQuery() {
                // Only the token is bound, so the other fields of the entity given to
                // deleteSettings have no effect on which row is removed.
                return "DELETE FROM `offline_folder_settings` WHERE `token` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, OfflineFolderSettings entity) {
                statement.bindString(1, entity.getToken());
            }
        };
    }

    @Override
    public Object insertSettings(OfflineFolderSettings settings, Continuation<? super Unit> continuation) {
        // true runs the work in a transaction; InsertCallable receives this DAO and the entity to
        // write.
        return CoroutinesRoom.execute(database, true, new InsertCallable(this, settings), continuation);
    }

    @Override
    public Object saveSettings(OfflineFolderSettings settings, Continuation<? super Unit> continuation) {
        // Goes through the same callable and replacing insert as insertSettings, so the two
        // methods behave identically.
        return CoroutinesRoom.execute(database, true, new InsertCallable(this, settings), continuation);
    }

    @Override
    public Object deleteSettings(OfflineFolderSettings settings, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new DeleteCallable(this, settings), continuation);
    }

    @Override
    public Object getSettings(String folderId, Continuation<? super OfflineFolderSettings> continuation) {
        // Acquired here and released in the callable's finally, after the cursor is closed.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(SELECT_BY_TOKEN, 1);
        statement.bindString(1, folderId);
        // Lets Room cancel the running query when the calling coroutine is cancelled.
        CancellationSignal signal = DBUtil.createCancellationSignal();
        // false means a plain read outside a transaction.
        return CoroutinesRoom.execute(database, false, signal, new Callable<OfflineFolderSettings>() {
            @Override
            public OfflineFolderSettings call() {
                Cursor cursor = DBUtil.query(database, statement, false, null);
                try {
                    return readFirst(cursor);
                } finally {
                    cursor.close();
                    statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public OfflineFolderSettings getByToken(String token) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(SELECT_BY_TOKEN, 1);
        statement.bindString(1, token);
        // Room throws here if the caller is inside a suspending transaction, since this read
        // blocks the current thread.
        database.assertNotSuspendingTransaction();
        // false uses the cursor as returned without an in-memory copy; null means no cancellation
        // signal.
        Cursor cursor = DBUtil.query(database, statement, false, null);
        try {
            return readFirst(cursor);
        } finally {
            cursor.close();
            statement.release();
        }
    }

    // Maps the first row, or null on an empty result.
    private OfflineFolderSettings readFirst(Cursor cursor) {
        // Column lookups come before the row check, so a missing column throws
        // IllegalArgumentException even on an empty result.
        int tokenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "token");
        int sortIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sort");
        int layoutIndex = CursorUtil.getColumnIndexOrThrow(cursor, "layout");
        // An empty result gives null; only the first row is read, and any further rows are
        // ignored.
        if (!cursor.moveToFirst()) {
            return null;
        }
        // A stored "null", or a NULL column, parses back to a null sort, mirroring the write side.
        SortOrder sort = gson.fromJson(cursor.getString(sortIndex), SortOrder.class);
        FolderViewSettings layout = gson.fromJson(cursor.getString(layoutIndex), FolderViewSettings.class);
        // The arguments follow the column order token, sort, layout used in the insert.
        return new OfflineFolderSettings(cursor.getString(tokenIndex), sort, layout);
    }
}
