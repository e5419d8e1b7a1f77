/*
 * Loads the first row of a prepared Room query as an ImageInfo, or null when the query returns no
 * rows, using the ImageInfoDaoImpl2's database. call() resolves 24 column indices by name, copies
 * text columns with a null check and numeric columns directly, and closes the cursor before
 * returning or rethrowing. The bound query lives as long as the callable and is released in
 * finalize.
 */
package app.data.dao;

import android.database.Cursor;

import app.data.convert.JsonUtils;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import com.tallatia.tallatia.mystuff.data.ImageInfo;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

/**
 * Typed as Callable<ImageInfo>, so callers receive an ImageInfo or null without casting.
 */
public final class LoadBubblingItemSecondaryCallable implements Callable<ImageInfo> {
    public final ImageInfoDaoImpl2 dao;
    public final RoomSQLiteQuery statement;

    public LoadBubblingItemSecondaryCallable(ImageInfoDaoImpl2 dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override // java.util.concurrent.Callable
    public final ImageInfo call() throws Exception {
        ImageInfo result;
        RoomDatabase roomDatabase = this.dao.database;
        RoomSQLiteQuery sQLiteQuery = this.statement;
        // The false argument makes DBUtil hand back the cursor without copying its rows.
        Cursor query = DBUtil.query(roomDatabase, sQLiteQuery, false);
        try {
            // Resolving every index first makes a missing column throw before any row is read; the
            // catch below still closes the cursor.
            int tokenIndex = CursorUtil.getColumnIndexOrThrow(query, "token");
            int thumbUrlIndex = CursorUtil.getColumnIndexOrThrow(query, "thumbUrl");
            int thumbWidthIndex = CursorUtil.getColumnIndexOrThrow(query, "thumbWidth");
            int thumbHeightIndex = CursorUtil.getColumnIndexOrThrow(query, "thumbHeight");
            int fullUrlIndex = CursorUtil.getColumnIndexOrThrow(query, "fullUrl");
            int fullWidthIndex = CursorUtil.getColumnIndexOrThrow(query, "fullWidth");
            int fullHeightIndex = CursorUtil.getColumnIndexOrThrow(query, "fullHeight");
            int rgbDominantIndex = CursorUtil.getColumnIndexOrThrow(query, "rgbDominant");
            int rgbTintIndex = CursorUtil.getColumnIndexOrThrow(query, "rgbTint");
            int statusIndex = CursorUtil.getColumnIndexOrThrow(query, "status");
            int fullFileSizeIndex = CursorUtil.getColumnIndexOrThrow(query, "full_image_file_size");
            int thumbFileSizeIndex = CursorUtil.getColumnIndexOrThrow(query, "thumb_image_file_size");
            int mediumUrlIndex = CursorUtil.getColumnIndexOrThrow(query, "mediumUrl");
            int mediumWidthIndex = CursorUtil.getColumnIndexOrThrow(query, "mediumWidth");
            int mediumHeightIndex = CursorUtil.getColumnIndexOrThrow(query, "mediumHeight");
            int mediumFileSizeIndex = CursorUtil.getColumnIndexOrThrow(query, "mediumFileSize");
            int originalWidthIndex = CursorUtil.getColumnIndexOrThrow(query, "originalWidth");
            int originalHeightIndex = CursorUtil.getColumnIndexOrThrow(query, "originalHeight");
            int localFullStorageIndex = CursorUtil.getColumnIndexOrThrow(query, "localFullStorage");
            int localFullUrlIndex = CursorUtil.getColumnIndexOrThrow(query, "localFullURL");
            int localMediumStorageIndex = CursorUtil.getColumnIndexOrThrow(query, "localMediumStorage");
            int localMediumUrlIndex = CursorUtil.getColumnIndexOrThrow(query, "localMediumURL");
            int localThumbStorageIndex = CursorUtil.getColumnIndexOrThrow(query, "localThumbStorage");
            int localThumbUrlIndex = CursorUtil.getColumnIndexOrThrow(query, "localThumbURL");
            // Only the first row counts; an empty result takes the null branch.
            if (query.moveToFirst()) {
                ImageInfo item = new ImageInfo();
                // Each text column goes through an isNull test so a SQL NULL is stored as Java
                // null; numeric columns below are read directly.
                item.setToken(query.isNull(tokenIndex) ? null : query.getString(tokenIndex));
                item.setThumbUrl(query.isNull(thumbUrlIndex) ? null : query.getString(thumbUrlIndex));
                item.setThumbWidth(query.getInt(thumbWidthIndex));
                item.setThumbHeight(query.getInt(thumbHeightIndex));
                item.setFullUrl(query.isNull(fullUrlIndex) ? null : query.getString(fullUrlIndex));
                item.setFullWidth(query.getInt(fullWidthIndex));
                item.setFullHeight(query.getInt(fullHeightIndex));
                // Both colour columns hand their text, possibly null, to JsonUtils.parseIntTriple,
                // and the item keeps whatever that returns.
                item.setRgbDominant(JsonUtils.parseIntTriple(query.isNull(rgbDominantIndex) ? null : query.getString(rgbDominantIndex)));
                item.setRgbTint(JsonUtils.parseIntTriple(query.isNull(rgbTintIndex) ? null : query.getString(rgbTintIndex)));
                item.setStatus(query.isNull(statusIndex) ? null : query.getString(statusIndex));
                // Sizes use getDouble, so fractional values are kept.
                item.setFullFileSize(query.getDouble(fullFileSizeIndex));
                item.setThumbFileSize(query.getDouble(thumbFileSizeIndex));
                item.setMediumUrl(query.isNull(mediumUrlIndex) ? null : query.getString(mediumUrlIndex));
                item.setMediumWidth(query.getInt(mediumWidthIndex));
                item.setMediumHeight(query.getInt(mediumHeightIndex));
                item.setMediumFileSize(query.getDouble(mediumFileSizeIndex));
                item.setOriginalImageWidth(query.getInt(originalWidthIndex));
                item.setOriginalImageHeight(query.getInt(originalHeightIndex));
                // The local storage and URL columns fill the public extra fields, pairing full
                // with One, medium with Two and thumb with Three.
                item.extraLongOne = query.getLong(localFullStorageIndex);
                item.extraStringOne = query.isNull(localFullUrlIndex) ? null : query.getString(localFullUrlIndex);
                item.extraLongTwo = query.getLong(localMediumStorageIndex);
                item.extraStringTwo = query.isNull(localMediumUrlIndex) ? null : query.getString(localMediumUrlIndex);
                item.extraLongThree = query.getLong(localThumbStorageIndex);
                item.extraStringThree = query.isNull(localThumbUrlIndex) ? null : query.getString(localThumbUrlIndex);
                result = item;
            } else {
                result = null;
            }
            // Closes the cursor on the success path; the catch covers every failure, so the cursor
            // is closed once on either path.
            query.close();
            return result;
        } catch (Throwable ex) {
            query.close();
            throw ex;
        }
    }

    /**
     * Releases the query back to Room only when this callable is finalized, so repeated calls
     * reuse the same bound statement.
     */
    @Override
    public final void finalize() {
        this.statement.release();
    }
}
