/*
 * Reads at most one ImageInfo from a prepared Room query against the owning ImageInfoDaoImpl's
 * database. call() opens a cursor, resolves all 24 column indices up front, and copies the first
 * row into a fresh ImageInfo through its setters and its public extra fields. Once the cursor is
 * open, it is closed on every exit. The query object is held for the callable's lifetime and is
 * handed back only when the callable is finalized, so call() can run more than once against the
 * same bindings.
 */
package app.data.dao;

import android.database.Cursor;

import app.data.convert.JsonUtils;
import androidx.room.RoomSQLiteQuery;
import com.tallatia.tallatia.mystuff.data.ImageInfo;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

/**
 * Not parameterized, so call() is typed Object; callers get either an ImageInfo or null and must
 * cast.
 */
public final class LoadBubblingItemCallable implements Callable {
    /**
     * Supplies the RoomDatabase the query runs on; only its database field is read.
     */
    public final ImageInfoDaoImpl dao;
    /**
     * Already-bound query owned by this callable, which releases it in finalize rather than after
     * each call.
     */
    public final RoomSQLiteQuery statement;

    public LoadBubblingItemCallable(ImageInfoDaoImpl imageInfoDaoImpl, RoomSQLiteQuery paramQuery) {
        this.dao = imageInfoDaoImpl;
        this.statement = paramQuery;
    }

    @Override
    public final Object call() throws Exception {
        // Stays null unless the cursor has a first row.
        Object result = null;

        // The false argument asks DBUtil for the cursor as is, without copying its rows, so the
        // cursor stays open on the database until the finally block closes it.
        Cursor _cursor = DBUtil.query(this.dao.database, this.statement, false);
        try {
            // All indices are looked up before any row is read, so a result lacking one of these
            // column names throws here and no partial ImageInfo is built; the finally block still
            // closes the cursor.
            int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
            int _cursorIndexOfThumbUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbUrl");
            int _cursorIndexOfThumbWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbWidth");
            int _cursorIndexOfThumbHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbHeight");
            int _cursorIndexOfFullUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "fullUrl");
            int _cursorIndexOfFullWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "fullWidth");
            int _cursorIndexOfFullHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "fullHeight");
            int _cursorIndexOfRgbDominant = CursorUtil.getColumnIndexOrThrow(_cursor, "rgbDominant");
            int _cursorIndexOfRgbTint = CursorUtil.getColumnIndexOrThrow(_cursor, "rgbTint");
            int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            // The two size columns use snake_case names while most others are camelCase; each
            // string must match the stored column name exactly or the lookup throws.
            int _cursorIndexOfFullFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "full_image_file_size");
            int _cursorIndexOfThumbFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "thumb_image_file_size");
            int _cursorIndexOfMediumUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "mediumUrl");
            int _cursorIndexOfMediumWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "mediumWidth");
            int _cursorIndexOfMediumHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "mediumHeight");
            int _cursorIndexOfMediumFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "mediumFileSize");
            int _cursorIndexOfOriginalWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "originalWidth");
            int _cursorIndexOfOriginalHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "originalHeight");
            // The local* columns land in ImageInfo's public extraLong and extraString fields
            // rather than in setters, pairing full with One, medium with Two and thumb with Three.
            int _cursorIndexOfLocalFullStorage = CursorUtil.getColumnIndexOrThrow(_cursor, "localFullStorage");
            int _cursorIndexOfLocalFullURL = CursorUtil.getColumnIndexOrThrow(_cursor, "localFullURL");
            int _cursorIndexOfLocalMediumStorage = CursorUtil.getColumnIndexOrThrow(_cursor, "localMediumStorage");
            int _cursorIndexOfLocalMediumURL = CursorUtil.getColumnIndexOrThrow(_cursor, "localMediumURL");
            int _cursorIndexOfLocalThumbStorage = CursorUtil.getColumnIndexOrThrow(_cursor, "localThumbStorage");
            int _cursorIndexOfLocalThumbURL = CursorUtil.getColumnIndexOrThrow(_cursor, "localThumbURL");

            // moveToFirst returns false on an empty result; only the first row is copied and any
            // later rows are ignored.
            if (_cursor.moveToFirst()) {
                // Fields are filled column by column in the same order as the index lookups above.
                ImageInfo _item1 = new ImageInfo();
                String _tmpToken;
                // Text columns are checked with isNull first, so a SQL NULL becomes a Java null
                // instead of going through getString.
                if (_cursor.isNull(_cursorIndexOfToken)) {
                    _tmpToken = null;
                } else {
                    _tmpToken = _cursor.getString(_cursorIndexOfToken);
                }
                _item1.setToken(_tmpToken);

                String _tmpThumbUrl;
                if (_cursor.isNull(_cursorIndexOfThumbUrl)) {
                    _tmpThumbUrl = null;
                } else {
                    _tmpThumbUrl = _cursor.getString(_cursorIndexOfThumbUrl);
                }
                _item1.setThumbUrl(_tmpThumbUrl);

                // Integer and real columns are read without an isNull check, so what a NULL yields
                // here is left to the Cursor implementation.
                int _tmpThumbWidth;
                _tmpThumbWidth = _cursor.getInt(_cursorIndexOfThumbWidth);
                _item1.setThumbWidth(_tmpThumbWidth);

                int _tmpThumbHeight;
                _tmpThumbHeight = _cursor.getInt(_cursorIndexOfThumbHeight);
                _item1.setThumbHeight(_tmpThumbHeight);

                String _tmpFullUrl;
                if (_cursor.isNull(_cursorIndexOfFullUrl)) {
                    _tmpFullUrl = null;
                } else {
                    _tmpFullUrl = _cursor.getString(_cursorIndexOfFullUrl);
                }
                _item1.setFullUrl(_tmpFullUrl);

                int _tmpFullWidth;
                _tmpFullWidth = _cursor.getInt(_cursorIndexOfFullWidth);
                _item1.setFullWidth(_tmpFullWidth);

                int _tmpFullHeight;
                _tmpFullHeight = _cursor.getInt(_cursorIndexOfFullHeight);
                _item1.setFullHeight(_tmpFullHeight);

                // Colour columns are read as text and passed, null included, to
                // JsonUtils.parseIntTriple; the item stores whatever that call returns.
                String _tmpRgbDominant;
                if (_cursor.isNull(_cursorIndexOfRgbDominant)) {
                    _tmpRgbDominant = null;
                } else {
                    _tmpRgbDominant = _cursor.getString(_cursorIndexOfRgbDominant);
                }
                _item1.setRgbDominant(JsonUtils.parseIntTriple(_tmpRgbDominant));

                String _tmpRgbTint;
                if (_cursor.isNull(_cursorIndexOfRgbTint)) {
                    _tmpRgbTint = null;
                } else {
                    _tmpRgbTint = _cursor.getString(_cursorIndexOfRgbTint);
                }
                _item1.setRgbTint(JsonUtils.parseIntTriple(_tmpRgbTint));

                String _tmpStatus;
                if (_cursor.isNull(_cursorIndexOfStatus)) {
                    _tmpStatus = null;
                } else {
                    _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                }
                _item1.setStatus(_tmpStatus);

                // File sizes are read with getDouble, so fractional sizes in the table are kept.
                double _tmpFullFileSize;
                _tmpFullFileSize = _cursor.getDouble(_cursorIndexOfFullFileSize);
                _item1.setFullFileSize(_tmpFullFileSize);

                double _tmpThumbFileSize;
                _tmpThumbFileSize = _cursor.getDouble(_cursorIndexOfThumbFileSize);
                _item1.setThumbFileSize(_tmpThumbFileSize);

                String _tmpMediumUrl;
                if (_cursor.isNull(_cursorIndexOfMediumUrl)) {
                    _tmpMediumUrl = null;
                } else {
                    _tmpMediumUrl = _cursor.getString(_cursorIndexOfMediumUrl);
                }
                _item1.setMediumUrl(_tmpMediumUrl);

                int _tmpMediumWidth;
                _tmpMediumWidth = _cursor.getInt(_cursorIndexOfMediumWidth);
                _item1.setMediumWidth(_tmpMediumWidth);

                int _tmpMediumHeight;
                _tmpMediumHeight = _cursor.getInt(_cursorIndexOfMediumHeight);
                _item1.setMediumHeight(_tmpMediumHeight);

                double _tmpMediumFileSize;
                _tmpMediumFileSize = _cursor.getDouble(_cursorIndexOfMediumFileSize);
                _item1.setMediumFileSize(_tmpMediumFileSize);

                // originalWidth and originalHeight feed setOriginalImageWidth and
                // setOriginalImageHeight, whose names differ from the column names.
                int _tmpOriginalWidth;
                _tmpOriginalWidth = _cursor.getInt(_cursorIndexOfOriginalWidth);
                _item1.setOriginalImageWidth(_tmpOriginalWidth);

                int _tmpOriginalHeight;
                _tmpOriginalHeight = _cursor.getInt(_cursorIndexOfOriginalHeight);
                _item1.setOriginalImageHeight(_tmpOriginalHeight);

                // Storage values are read with getLong, keeping the full 64-bit value for the
                // extraLong fields.
                long _tmpExtraLongOne;
                _tmpExtraLongOne = _cursor.getLong(_cursorIndexOfLocalFullStorage);
                _item1.extraLongOne = _tmpExtraLongOne;

                String _tmpExtraStringOne;
                if (_cursor.isNull(_cursorIndexOfLocalFullURL)) {
                    _tmpExtraStringOne = null;
                } else {
                    _tmpExtraStringOne = _cursor.getString(_cursorIndexOfLocalFullURL);
                }
                _item1.extraStringOne = _tmpExtraStringOne;

                long _tmpExtraLongTwo;
                _tmpExtraLongTwo = _cursor.getLong(_cursorIndexOfLocalMediumStorage);
                _item1.extraLongTwo = _tmpExtraLongTwo;

                String _tmpExtraStringTwo;
                if (_cursor.isNull(_cursorIndexOfLocalMediumURL)) {
                    _tmpExtraStringTwo = null;
                } else {
                    _tmpExtraStringTwo = _cursor.getString(_cursorIndexOfLocalMediumURL);
                }
                _item1.extraStringTwo = _tmpExtraStringTwo;

                long _tmpExtraLongThree;
                _tmpExtraLongThree = _cursor.getLong(_cursorIndexOfLocalThumbStorage);
                _item1.extraLongThree = _tmpExtraLongThree;

                String _tmpExtraStringThree;
                if (_cursor.isNull(_cursorIndexOfLocalThumbURL)) {
                    _tmpExtraStringThree = null;
                } else {
                    _tmpExtraStringThree = _cursor.getString(_cursorIndexOfLocalThumbURL);
                }
                _item1.extraStringThree = _tmpExtraStringThree;
                // Assigned only after every column has been copied, so an exception partway
                // through the row never returns a half-filled item.
                result = _item1;
            } else {
                result = null;
            }
        } finally {
            // Runs on success and on any exception, so the cursor is released even when a column
            // lookup throws.
            _cursor.close();
        }

        // Either the populated ImageInfo or null for an empty result.
        return result;
    }

    /**
     * Returns the query to Room's shared RoomSQLiteQuery pool only when the callable is garbage
     * collected, so the query stays bound for as long as the callable can still be called.
     */
    @Override
    public final void finalize() {
        this.statement.release();
    }
}
