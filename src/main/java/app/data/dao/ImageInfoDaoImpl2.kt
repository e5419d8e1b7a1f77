/*
 * Reads and writes ImageInfo rows through Room for the ItemDao2 contract. Each of the three
 * blocking lookups acquires a pooled one-argument statement, runs it on the calling thread, and
 * copies the first cursor row into a fresh ImageInfo column by column. Each then closes the cursor
 * and releases the statement in finally. observeItem hands its statement to
 * LoadBubblingItemSecondaryCallable and lets the invalidation tracker re-run it whenever ImageInfo
 * changes. saveItem and saveItems bind objects through ImageInfoInsertAdapter inside their own
 * transaction. The local storage columns and their ImageInfo fields have different names, so the
 * read mapping and the insert binding must change together.
 */
package app.data.dao

import android.database.Cursor
import app.data.convert.JsonUtils
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomSQLiteQuery
import kotlinx.coroutines.flow.Flow
import androidx.lifecycle.LiveData
import com.tallatia.tallatia.mystuff.data.ImageInfo
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement

/**
 * Row-level DAO for the ImageInfo table: three single-row lookups by token, one observable query,
 * insert paths that run in their own transaction, and a suspending delete (saveItemAsync).
 */
class ImageInfoDaoImpl2(@JvmField val database: RoomDatabase) : ItemDao2() {
  /**
   * Shared by saveItem and saveItems; because its statement is INSERT OR REPLACE, an insert that
   * collides with an existing row on a unique or primary key replaces that row instead of failing.
   */
  @JvmField
  val insertAdapter = ImageInfoInsertAdapter(database)

  /**
   * Used by saveItemAsync (through SaveImageInfoCallable); it deletes by token only, so every other
   * field of the passed item is ignored.
   */
  @JvmField
  val deleteAdapter = ImageInfoDeleteAdapter(database)

  /**
   * Binds the token, or SQL NULL, as the single IN argument and returns the first matching row as
   * an ImageInfo, or null when nothing matches. A null token binds NULL, and token IN (NULL) is
   * never true in SQL, so that call always returns null. The same query and column mapping are
   * repeated in findItemByImageToken and findItem, so a schema change must be made in all three.
   */
  override fun findItemByToken(token:String?):ImageInfo?{
    val _sql: String = "SELECT * from ImageInfo WHERE token IN (?)"
    // Acquires a pooled statement sized for one bind argument; release() in the finally block
    // returns it to the pool.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    // SQLite bind indexes start at 1, so the only placeholder is index 1.
    var _argIndex: Int = 1
    if (token == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindText(_argIndex, token)
    }
    // Throws if this thread is inside a coroutine-based Room transaction, where a blocking query
    // like this one is not allowed.
    database.assertNotSuspendingTransaction()
    // The cursor belongs to this method and is closed in finally before the statement is released.
    var _cursor: Cursor = query(database, _statement, false)
    try {
      // Column indexes are resolved by name once, before any row is read; getColumnIndexOrThrow
      // throws IllegalArgumentException for a missing column, so renaming a column breaks this
      // read at once instead of returning partial data.
      val _cursorIndexOfToken: Int = getColumnIndexOrThrow(_cursor, "token")
      val _cursorIndexOfThumbUrl: Int = getColumnIndexOrThrow(_cursor, "thumbUrl")
      val _cursorIndexOfThumbWidth: Int = getColumnIndexOrThrow(_cursor, "thumbWidth")
      val _cursorIndexOfThumbHeight: Int = getColumnIndexOrThrow(_cursor, "thumbHeight")
      val _cursorIndexOfFullUrl: Int = getColumnIndexOrThrow(_cursor, "fullUrl")
      val _cursorIndexOfFullWidth: Int = getColumnIndexOrThrow(_cursor, "fullWidth")
      val _cursorIndexOfFullHeight: Int = getColumnIndexOrThrow(_cursor, "fullHeight")
      val _cursorIndexOfRgbDominant: Int = getColumnIndexOrThrow(_cursor, "rgbDominant")
      val _cursorIndexOfRgbTint: Int = getColumnIndexOrThrow(_cursor, "rgbTint")
      val _cursorIndexOfStatus: Int = getColumnIndexOrThrow(_cursor, "status")
      val _cursorIndexOfFullImageFileSize: Int = getColumnIndexOrThrow(_cursor, "full_image_file_size")
      val _cursorIndexOfThumbImageFileSize: Int = getColumnIndexOrThrow(_cursor, "thumb_image_file_size")
      val _cursorIndexOfMediumUrl: Int = getColumnIndexOrThrow(_cursor, "mediumUrl")
      val _cursorIndexOfMediumWidth: Int = getColumnIndexOrThrow(_cursor, "mediumWidth")
      val _cursorIndexOfMediumHeight: Int = getColumnIndexOrThrow(_cursor, "mediumHeight")
      val _cursorIndexOfMediumFileSize: Int = getColumnIndexOrThrow(_cursor, "mediumFileSize")
      val _cursorIndexOfOriginalImageWidth: Int = getColumnIndexOrThrow(_cursor, "originalWidth")
      val _cursorIndexOfOriginalImageHeight: Int = getColumnIndexOrThrow(_cursor, "originalHeight")
      // The local storage columns feed the generically named fields: localFullStorage and
      // localFullURL go to extraLongOne and extraStringOne, the medium pair to the Two fields, the
      // thumb pair to the Three fields.
      val _cursorIndexOfExtraLongOne: Int = getColumnIndexOrThrow(_cursor, "localFullStorage")
      val _cursorIndexOfExtraStringOne: Int = getColumnIndexOrThrow(_cursor, "localFullURL")
      val _cursorIndexOfExtraLongTwo: Int = getColumnIndexOrThrow(_cursor, "localMediumStorage")
      val _cursorIndexOfExtraStringTwo: Int = getColumnIndexOrThrow(_cursor, "localMediumURL")
      val _cursorIndexOfExtraLongThree: Int = getColumnIndexOrThrow(_cursor, "localThumbStorage")
      val _cursorIndexOfExtraStringThree: Int = getColumnIndexOrThrow(_cursor, "localThumbURL")
      // Only the first row is read; if several rows share the token the rest are ignored, and an
      // empty result goes to the else branch and returns null.
      if (_cursor.moveToFirst()) {
        // Nullable text columns are checked with isNull first, so a SQL NULL becomes a Kotlin null
        // instead of going through getString.
        val _tmpToken: String?
        if (_cursor.isNull(_cursorIndexOfToken)) {
          _tmpToken = null
        } else {
          _tmpToken = _cursor.getString(_cursorIndexOfToken)
        }
        val _tmpThumbUrl: String?
        if (_cursor.isNull(_cursorIndexOfThumbUrl)) {
          _tmpThumbUrl = null
        } else {
          _tmpThumbUrl = _cursor.getString(_cursorIndexOfThumbUrl)
        }
        val _tmpThumbWidth: Int
        // Numeric columns are read without an isNull check because the target fields are non-null
        // primitives.
        _tmpThumbWidth = _cursor.getInt(_cursorIndexOfThumbWidth)
        val _tmpThumbHeight: Int
        _tmpThumbHeight = _cursor.getInt(_cursorIndexOfThumbHeight)
        val _tmpFullUrl: String?
        if (_cursor.isNull(_cursorIndexOfFullUrl)) {
          _tmpFullUrl = null
        } else {
          _tmpFullUrl = _cursor.getString(_cursorIndexOfFullUrl)
        }
        val _tmpFullWidth: Int
        _tmpFullWidth = _cursor.getInt(_cursorIndexOfFullWidth)
        val _tmpFullHeight: Int
        _tmpFullHeight = _cursor.getInt(_cursorIndexOfFullHeight)
        var _tmpRgbDominant_1: IntTriple? = null
        val __json: String?
        if (_cursor.isNull(_cursorIndexOfRgbDominant)) {
          __json = null
        } else {
          __json = _cursor.getString(_cursorIndexOfRgbDominant)
        }
        // rgbDominant is kept as text and turned into an IntTriple by JsonUtils.parseIntTriple; a
        // NULL column passes null into the parser, which decides what the field receives.
        _tmpRgbDominant_1 = JsonUtils.parseIntTriple(__json)
        var _tmpRgbTint_1: IntTriple? = null
        val _json_1: String?
        if (_cursor.isNull(_cursorIndexOfRgbTint)) {
          _json_1 = null
        } else {
          _json_1 = _cursor.getString(_cursorIndexOfRgbTint)
        }
        // rgbTint uses the same text form as rgbDominant, the one JsonUtils.formatTriple writes in
        // the insert adapter.
        _tmpRgbTint_1 = JsonUtils.parseIntTriple(_json_1)
        val _tmpStatus: String?
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus)
        }
        val _tmpFullImageFileSize: Double
        // File sizes are read as Double, matching the bindDouble calls in the insert adapter.
        _tmpFullImageFileSize = _cursor.getDouble(_cursorIndexOfFullImageFileSize)
        val _tmpThumbImageFileSize: Double
        _tmpThumbImageFileSize = _cursor.getDouble(_cursorIndexOfThumbImageFileSize)
        val _tmpMediumUrl: String?
        if (_cursor.isNull(_cursorIndexOfMediumUrl)) {
          _tmpMediumUrl = null
        } else {
          _tmpMediumUrl = _cursor.getString(_cursorIndexOfMediumUrl)
        }
        val _tmpMediumWidth: Int
        _tmpMediumWidth = _cursor.getInt(_cursorIndexOfMediumWidth)
        val _tmpMediumHeight: Int
        _tmpMediumHeight = _cursor.getInt(_cursorIndexOfMediumHeight)
        val _tmpMediumFileSize: Double
        _tmpMediumFileSize = _cursor.getDouble(_cursorIndexOfMediumFileSize)
        val _tmpOriginalImageWidth: Int
        _tmpOriginalImageWidth = _cursor.getInt(_cursorIndexOfOriginalImageWidth)
        val _tmpOriginalImageHeight: Int
        _tmpOriginalImageHeight = _cursor.getInt(_cursorIndexOfOriginalImageHeight)
        val _tmpExtraLongOne: Long
        // The storage values are read as Long, unlike the file sizes, matching bindLong at indexes
        // 19, 21 and 23 of the insert.
        _tmpExtraLongOne = _cursor.getLong(_cursorIndexOfExtraLongOne)
        val _tmpExtraStringOne: String?
        if (_cursor.isNull(_cursorIndexOfExtraStringOne)) {
          _tmpExtraStringOne = null
        } else {
          _tmpExtraStringOne = _cursor.getString(_cursorIndexOfExtraStringOne)
        }
        val _tmpExtraLongTwo: Long
        _tmpExtraLongTwo = _cursor.getLong(_cursorIndexOfExtraLongTwo)
        val _tmpExtraStringTwo: String?
        if (_cursor.isNull(_cursorIndexOfExtraStringTwo)) {
          _tmpExtraStringTwo = null
        } else {
          _tmpExtraStringTwo = _cursor.getString(_cursorIndexOfExtraStringTwo)
        }
        val _tmpExtraLongThree: Long
        _tmpExtraLongThree = _cursor.getLong(_cursorIndexOfExtraLongThree)
        val _tmpExtraStringThree: String?
        if (_cursor.isNull(_cursorIndexOfExtraStringThree)) {
          _tmpExtraStringThree = null
        } else {
          _tmpExtraStringThree = _cursor.getString(_cursorIndexOfExtraStringThree)
        }
        val _tmp: ImageInfo
        // The entity is built with its no-argument constructor and then filled field by field, so
        // every field mapped here must stay settable.
        _tmp = ImageInfo();
        _tmp.token = _tmpToken;
        _tmp.thumbUrl = _tmpThumbUrl;
        _tmp.thumbWidth = _tmpThumbWidth;
        _tmp.thumbHeight = _tmpThumbHeight;
        _tmp.fullUrl = _tmpFullUrl;
        _tmp.fullWidth = _tmpFullWidth;
        _tmp.fullHeight = _tmpFullHeight;
        _tmp.rgbDominant = _tmpRgbDominant_1;
        _tmp.rgbTint = _tmpRgbTint_1;
        _tmp.status = _tmpStatus;
        _tmp.fullFileSize = _tmpFullImageFileSize;
        _tmp.thumbFileSize = _tmpThumbImageFileSize;
        _tmp.mediumUrl = _tmpMediumUrl;
        _tmp.mediumWidth = _tmpMediumWidth;
        _tmp.mediumHeight = _tmpMediumHeight;
        _tmp.mediumFileSize = _tmpMediumFileSize;
        _tmp.originalImageWidth = _tmpOriginalImageWidth;
        _tmp.originalImageHeight = _tmpOriginalImageHeight;
        _tmp.extraLongOne = _tmpExtraLongOne;
        _tmp.extraStringOne = _tmpExtraStringOne;
        _tmp.extraLongTwo = _tmpExtraLongTwo;
        _tmp.extraStringTwo = _tmpExtraStringTwo;
        _tmp.extraLongThree = _tmpExtraLongThree;
        _tmp.extraStringThree = _tmpExtraStringThree;
        return _tmp;
      } else {
        return null;
      }
    } finally {
      // Runs on every exit, including an exception from getColumnIndexOrThrow or the JSON parser;
      // the cursor is closed first, then release() returns the statement to the shared pool.
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * Runs the same SQL and the same row mapping as findItemByToken, so for one token both return
   * equal field values; a null token or no match yields null.
   */
  override fun findItemByImageToken(token: String?): ImageInfo? {
    val _sql: String = "SELECT * from ImageInfo WHERE token IN (?)"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    if (token == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindText(_argIndex, token)
    }
    // This blocking read must not run inside a coroutine-based transaction, for the same reason as
    // in findItemByToken.
    database.assertNotSuspendingTransaction()
    var _cursor: Cursor = query(database, _statement, false)
    try {
      val _cursorIndexOfToken: Int = getColumnIndexOrThrow(_cursor, "token")
      val _cursorIndexOfThumbUrl: Int = getColumnIndexOrThrow(_cursor, "thumbUrl")
      val _cursorIndexOfThumbWidth: Int = getColumnIndexOrThrow(_cursor, "thumbWidth")
      val _cursorIndexOfThumbHeight: Int = getColumnIndexOrThrow(_cursor, "thumbHeight")
      val _cursorIndexOfFullUrl: Int = getColumnIndexOrThrow(_cursor, "fullUrl")
      val _cursorIndexOfFullWidth: Int = getColumnIndexOrThrow(_cursor, "fullWidth")
      val _cursorIndexOfFullHeight: Int = getColumnIndexOrThrow(_cursor, "fullHeight")
      val _cursorIndexOfRgbDominant: Int = getColumnIndexOrThrow(_cursor, "rgbDominant")
      val _cursorIndexOfRgbTint: Int = getColumnIndexOrThrow(_cursor, "rgbTint")
      val _cursorIndexOfStatus: Int = getColumnIndexOrThrow(_cursor, "status")
      val _cursorIndexOfFullImageFileSize: Int = getColumnIndexOrThrow(_cursor, "full_image_file_size")
      val _cursorIndexOfThumbImageFileSize: Int = getColumnIndexOrThrow(_cursor, "thumb_image_file_size")
      val _cursorIndexOfMediumUrl: Int = getColumnIndexOrThrow(_cursor, "mediumUrl")
      val _cursorIndexOfMediumWidth: Int = getColumnIndexOrThrow(_cursor, "mediumWidth")
      val _cursorIndexOfMediumHeight: Int = getColumnIndexOrThrow(_cursor, "mediumHeight")
      val _cursorIndexOfMediumFileSize: Int = getColumnIndexOrThrow(_cursor, "mediumFileSize")
      val _cursorIndexOfOriginalImageWidth: Int = getColumnIndexOrThrow(_cursor, "originalWidth")
      val _cursorIndexOfOriginalImageHeight: Int = getColumnIndexOrThrow(_cursor, "originalHeight")
      val _cursorIndexOfExtraLongOne: Int = getColumnIndexOrThrow(_cursor, "localFullStorage")
      val _cursorIndexOfExtraStringOne: Int = getColumnIndexOrThrow(_cursor, "localFullURL")
      val _cursorIndexOfExtraLongTwo: Int = getColumnIndexOrThrow(_cursor, "localMediumStorage")
      val _cursorIndexOfExtraStringTwo: Int = getColumnIndexOrThrow(_cursor, "localMediumURL")
      val _cursorIndexOfExtraLongThree: Int = getColumnIndexOrThrow(_cursor, "localThumbStorage")
      val _cursorIndexOfExtraStringThree: Int = getColumnIndexOrThrow(_cursor, "localThumbURL")
      // First row only; the column conversions below are the same as in findItemByToken.
      if (_cursor.moveToFirst()) {
        val _tmpToken: String?
        if (_cursor.isNull(_cursorIndexOfToken)) {
          _tmpToken = null
        } else {
          _tmpToken = _cursor.getString(_cursorIndexOfToken)
        }
        val _tmpThumbUrl: String?
        if (_cursor.isNull(_cursorIndexOfThumbUrl)) {
          _tmpThumbUrl = null
        } else {
          _tmpThumbUrl = _cursor.getString(_cursorIndexOfThumbUrl)
        }
        val _tmpThumbWidth: Int
        _tmpThumbWidth = _cursor.getInt(_cursorIndexOfThumbWidth)
        val _tmpThumbHeight: Int
        _tmpThumbHeight = _cursor.getInt(_cursorIndexOfThumbHeight)
        val _tmpFullUrl: String?
        if (_cursor.isNull(_cursorIndexOfFullUrl)) {
          _tmpFullUrl = null
        } else {
          _tmpFullUrl = _cursor.getString(_cursorIndexOfFullUrl)
        }
        val _tmpFullWidth: Int
        _tmpFullWidth = _cursor.getInt(_cursorIndexOfFullWidth)
        val _tmpFullHeight: Int
        _tmpFullHeight = _cursor.getInt(_cursorIndexOfFullHeight)
        var _tmpRgbDominant_1: IntTriple? = null
        val __json: String?
        if (_cursor.isNull(_cursorIndexOfRgbDominant)) {
          __json = null
        } else {
          __json = _cursor.getString(_cursorIndexOfRgbDominant)
        }
        // Same parseIntTriple conversion as the other lookups, so a change to the triple text
        // format affects every read.
        _tmpRgbDominant_1 = JsonUtils.parseIntTriple(__json)
        var _tmpRgbTint_1: IntTriple? = null
        val _json_1: String?
        if (_cursor.isNull(_cursorIndexOfRgbTint)) {
          _json_1 = null
        } else {
          _json_1 = _cursor.getString(_cursorIndexOfRgbTint)
        }
        _tmpRgbTint_1 = JsonUtils.parseIntTriple(_json_1)
        val _tmpStatus: String?
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus)
        }
        val _tmpFullImageFileSize: Double
        _tmpFullImageFileSize = _cursor.getDouble(_cursorIndexOfFullImageFileSize)
        val _tmpThumbImageFileSize: Double
        _tmpThumbImageFileSize = _cursor.getDouble(_cursorIndexOfThumbImageFileSize)
        val _tmpMediumUrl: String?
        if (_cursor.isNull(_cursorIndexOfMediumUrl)) {
          _tmpMediumUrl = null
        } else {
          _tmpMediumUrl = _cursor.getString(_cursorIndexOfMediumUrl)
        }
        val _tmpMediumWidth: Int
        _tmpMediumWidth = _cursor.getInt(_cursorIndexOfMediumWidth)
        val _tmpMediumHeight: Int
        _tmpMediumHeight = _cursor.getInt(_cursorIndexOfMediumHeight)
        val _tmpMediumFileSize: Double
        _tmpMediumFileSize = _cursor.getDouble(_cursorIndexOfMediumFileSize)
        val _tmpOriginalImageWidth: Int
        _tmpOriginalImageWidth = _cursor.getInt(_cursorIndexOfOriginalImageWidth)
        val _tmpOriginalImageHeight: Int
        _tmpOriginalImageHeight = _cursor.getInt(_cursorIndexOfOriginalImageHeight)
        val _tmpExtraLongOne: Long
        _tmpExtraLongOne = _cursor.getLong(_cursorIndexOfExtraLongOne)
        val _tmpExtraStringOne: String?
        if (_cursor.isNull(_cursorIndexOfExtraStringOne)) {
          _tmpExtraStringOne = null
        } else {
          _tmpExtraStringOne = _cursor.getString(_cursorIndexOfExtraStringOne)
        }
        val _tmpExtraLongTwo: Long
        _tmpExtraLongTwo = _cursor.getLong(_cursorIndexOfExtraLongTwo)
        val _tmpExtraStringTwo: String?
        if (_cursor.isNull(_cursorIndexOfExtraStringTwo)) {
          _tmpExtraStringTwo = null
        } else {
          _tmpExtraStringTwo = _cursor.getString(_cursorIndexOfExtraStringTwo)
        }
        val _tmpExtraLongThree: Long
        _tmpExtraLongThree = _cursor.getLong(_cursorIndexOfExtraLongThree)
        val _tmpExtraStringThree: String?
        if (_cursor.isNull(_cursorIndexOfExtraStringThree)) {
          _tmpExtraStringThree = null
        } else {
          _tmpExtraStringThree = _cursor.getString(_cursorIndexOfExtraStringThree)
        }
        val _tmp: ImageInfo
        _tmp = ImageInfo();
        _tmp.token = _tmpToken;
        _tmp.thumbUrl = _tmpThumbUrl;
        _tmp.thumbWidth = _tmpThumbWidth;
        _tmp.thumbHeight = _tmpThumbHeight;
        _tmp.fullUrl = _tmpFullUrl;
        _tmp.fullWidth = _tmpFullWidth;
        _tmp.fullHeight = _tmpFullHeight;
        _tmp.rgbDominant = _tmpRgbDominant_1;
        _tmp.rgbTint = _tmpRgbTint_1;
        _tmp.status = _tmpStatus;
        _tmp.fullFileSize = _tmpFullImageFileSize;
        _tmp.thumbFileSize = _tmpThumbImageFileSize;
        _tmp.mediumUrl = _tmpMediumUrl;
        _tmp.mediumWidth = _tmpMediumWidth;
        _tmp.mediumHeight = _tmpMediumHeight;
        _tmp.mediumFileSize = _tmpMediumFileSize;
        _tmp.originalImageWidth = _tmpOriginalImageWidth;
        _tmp.originalImageHeight = _tmpOriginalImageHeight;
        _tmp.extraLongOne = _tmpExtraLongOne;
        _tmp.extraStringOne = _tmpExtraStringOne;
        _tmp.extraLongTwo = _tmpExtraLongTwo;
        _tmp.extraStringTwo = _tmpExtraStringTwo;
        _tmp.extraLongThree = _tmpExtraLongThree;
        _tmp.extraStringThree = _tmpExtraStringThree;
        return _tmp;
      } else {
        return null
      }
    } finally {
      // Same cleanup order as findItemByToken: cursor first, then the statement back to the pool.
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * Does not query now: it builds a LiveData whose value LoadBubblingItemSecondaryCallable
   * computes when it is observed and computes again each time Room's invalidation tracker reports
   * a change to the ImageInfo table.
   */
  override fun observeItem(token: String?): LiveData<ImageInfo?> {
    // Same query as the blocking lookups apart from keyword case, which SQL ignores; a null token
    // likewise matches no row.
    val _sql: String = "SELECT * FROM ImageInfo WHERE token IN (?)"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    if (token == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindText(_argIndex, token)
    }

    // The acquired statement is passed to the callable instead of being released here; false means
    // each recomputation is not wrapped in a transaction.
    return database.invalidationTracker.createLiveData(arrayOf("ImageInfo"), false, LoadBubblingItemSecondaryCallable(this, _statement));
  }

  /**
   * A third copy of the token lookup: the same SQL, the same 24-column mapping and the same null
   * handling as findItemByToken.
   */
  override fun findItem(token: String?): ImageInfo? {
    val _sql: String = "SELECT * from ImageInfo WHERE token IN (?)"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    if (token == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindText(_argIndex, token)
    }
    // Blocking read, so it is guarded against use inside a coroutine-based transaction like the
    // other lookups.
    database.assertNotSuspendingTransaction()
    var _cursor: Cursor = query(database, _statement, false)
    try {
      val _cursorIndexOfToken: Int = getColumnIndexOrThrow(_cursor, "token")
      val _cursorIndexOfThumbUrl: Int = getColumnIndexOrThrow(_cursor, "thumbUrl")
      val _cursorIndexOfThumbWidth: Int = getColumnIndexOrThrow(_cursor, "thumbWidth")
      val _cursorIndexOfThumbHeight: Int = getColumnIndexOrThrow(_cursor, "thumbHeight")
      val _cursorIndexOfFullUrl: Int = getColumnIndexOrThrow(_cursor, "fullUrl")
      val _cursorIndexOfFullWidth: Int = getColumnIndexOrThrow(_cursor, "fullWidth")
      val _cursorIndexOfFullHeight: Int = getColumnIndexOrThrow(_cursor, "fullHeight")
      val _cursorIndexOfRgbDominant: Int = getColumnIndexOrThrow(_cursor, "rgbDominant")
      val _cursorIndexOfRgbTint: Int = getColumnIndexOrThrow(_cursor, "rgbTint")
      val _cursorIndexOfStatus: Int = getColumnIndexOrThrow(_cursor, "status")
      val _cursorIndexOfFullImageFileSize: Int = getColumnIndexOrThrow(_cursor, "full_image_file_size")
      val _cursorIndexOfThumbImageFileSize: Int = getColumnIndexOrThrow(_cursor, "thumb_image_file_size")
      val _cursorIndexOfMediumUrl: Int = getColumnIndexOrThrow(_cursor, "mediumUrl")
      val _cursorIndexOfMediumWidth: Int = getColumnIndexOrThrow(_cursor, "mediumWidth")
      val _cursorIndexOfMediumHeight: Int = getColumnIndexOrThrow(_cursor, "mediumHeight")
      val _cursorIndexOfMediumFileSize: Int = getColumnIndexOrThrow(_cursor, "mediumFileSize")
      val _cursorIndexOfOriginalImageWidth: Int = getColumnIndexOrThrow(_cursor, "originalWidth")
      val _cursorIndexOfOriginalImageHeight: Int = getColumnIndexOrThrow(_cursor, "originalHeight")
      val _cursorIndexOfExtraLongOne: Int = getColumnIndexOrThrow(_cursor, "localFullStorage")
      val _cursorIndexOfExtraStringOne: Int = getColumnIndexOrThrow(_cursor, "localFullURL")
      val _cursorIndexOfExtraLongTwo: Int = getColumnIndexOrThrow(_cursor, "localMediumStorage")
      val _cursorIndexOfExtraStringTwo: Int = getColumnIndexOrThrow(_cursor, "localMediumURL")
      val _cursorIndexOfExtraLongThree: Int = getColumnIndexOrThrow(_cursor, "localThumbStorage")
      val _cursorIndexOfExtraStringThree: Int = getColumnIndexOrThrow(_cursor, "localThumbURL")
      if (_cursor.moveToFirst()) {
        val _tmpToken: String?
        if (_cursor.isNull(_cursorIndexOfToken)) {
          _tmpToken = null
        } else {
          _tmpToken = _cursor.getString(_cursorIndexOfToken)
        }
        val _tmpThumbUrl: String?
        if (_cursor.isNull(_cursorIndexOfThumbUrl)) {
          _tmpThumbUrl = null
        } else {
          _tmpThumbUrl = _cursor.getString(_cursorIndexOfThumbUrl)
        }
        val _tmpThumbWidth: Int
        _tmpThumbWidth = _cursor.getInt(_cursorIndexOfThumbWidth)
        val _tmpThumbHeight: Int
        _tmpThumbHeight = _cursor.getInt(_cursorIndexOfThumbHeight)
        val _tmpFullUrl: String?
        if (_cursor.isNull(_cursorIndexOfFullUrl)) {
          _tmpFullUrl = null
        } else {
          _tmpFullUrl = _cursor.getString(_cursorIndexOfFullUrl)
        }
        val _tmpFullWidth: Int
        _tmpFullWidth = _cursor.getInt(_cursorIndexOfFullWidth)
        val _tmpFullHeight: Int
        _tmpFullHeight = _cursor.getInt(_cursorIndexOfFullHeight)
        var _tmpRgbDominant_1: IntTriple? = null
        val __json: String?
        if (_cursor.isNull(_cursorIndexOfRgbDominant)) {
          __json = null
        } else {
          __json = _cursor.getString(_cursorIndexOfRgbDominant)
        }
        // Same parseIntTriple conversion as the other lookups; formatTriple in the insert adapter
        // must produce text this parser accepts.
        _tmpRgbDominant_1 = JsonUtils.parseIntTriple(__json)
        var _tmpRgbTint_1: IntTriple? = null
        val _json_1: String?
        if (_cursor.isNull(_cursorIndexOfRgbTint)) {
          _json_1 = null
        } else {
          _json_1 = _cursor.getString(_cursorIndexOfRgbTint)
        }
        _tmpRgbTint_1 = JsonUtils.parseIntTriple(_json_1)
        val _tmpStatus: String?
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus)
        }
        val _tmpFullImageFileSize: Double
        _tmpFullImageFileSize = _cursor.getDouble(_cursorIndexOfFullImageFileSize)
        val _tmpThumbImageFileSize: Double
        _tmpThumbImageFileSize = _cursor.getDouble(_cursorIndexOfThumbImageFileSize)
        val _tmpMediumUrl: String?
        if (_cursor.isNull(_cursorIndexOfMediumUrl)) {
          _tmpMediumUrl = null
        } else {
          _tmpMediumUrl = _cursor.getString(_cursorIndexOfMediumUrl)
        }
        val _tmpMediumWidth: Int
        _tmpMediumWidth = _cursor.getInt(_cursorIndexOfMediumWidth)
        val _tmpMediumHeight: Int
        _tmpMediumHeight = _cursor.getInt(_cursorIndexOfMediumHeight)
        val _tmpMediumFileSize: Double
        _tmpMediumFileSize = _cursor.getDouble(_cursorIndexOfMediumFileSize)
        val _tmpOriginalImageWidth: Int
        _tmpOriginalImageWidth = _cursor.getInt(_cursorIndexOfOriginalImageWidth)
        val _tmpOriginalImageHeight: Int
        _tmpOriginalImageHeight = _cursor.getInt(_cursorIndexOfOriginalImageHeight)
        val _tmpExtraLongOne: Long
        _tmpExtraLongOne = _cursor.getLong(_cursorIndexOfExtraLongOne)
        val _tmpExtraStringOne: String?
        if (_cursor.isNull(_cursorIndexOfExtraStringOne)) {
          _tmpExtraStringOne = null
        } else {
          _tmpExtraStringOne = _cursor.getString(_cursorIndexOfExtraStringOne)
        }
        val _tmpExtraLongTwo: Long
        _tmpExtraLongTwo = _cursor.getLong(_cursorIndexOfExtraLongTwo)
        val _tmpExtraStringTwo: String?
        if (_cursor.isNull(_cursorIndexOfExtraStringTwo)) {
          _tmpExtraStringTwo = null
        } else {
          _tmpExtraStringTwo = _cursor.getString(_cursorIndexOfExtraStringTwo)
        }
        val _tmpExtraLongThree: Long
        _tmpExtraLongThree = _cursor.getLong(_cursorIndexOfExtraLongThree)
        val _tmpExtraStringThree: String?
        if (_cursor.isNull(_cursorIndexOfExtraStringThree)) {
          _tmpExtraStringThree = null
        } else {
          _tmpExtraStringThree = _cursor.getString(_cursorIndexOfExtraStringThree)
        }
        val _tmp: ImageInfo
        // Filled field by field like the other lookups, so a field added to ImageInfo needs a
        // column read here too.
        _tmp = ImageInfo();
        _tmp.token = _tmpToken;
        _tmp.thumbUrl = _tmpThumbUrl;
        _tmp.thumbWidth = _tmpThumbWidth;
        _tmp.thumbHeight = _tmpThumbHeight;
        _tmp.fullUrl = _tmpFullUrl;
        _tmp.fullWidth = _tmpFullWidth;
        _tmp.fullHeight = _tmpFullHeight;
        _tmp.rgbDominant = _tmpRgbDominant_1;
        _tmp.rgbTint = _tmpRgbTint_1;
        _tmp.status = _tmpStatus;
        _tmp.fullFileSize = _tmpFullImageFileSize;
        _tmp.thumbFileSize = _tmpThumbImageFileSize;
        _tmp.mediumUrl = _tmpMediumUrl;
        _tmp.mediumWidth = _tmpMediumWidth;
        _tmp.mediumHeight = _tmpMediumHeight;
        _tmp.mediumFileSize = _tmpMediumFileSize;
        _tmp.originalImageWidth = _tmpOriginalImageWidth;
        _tmp.originalImageHeight = _tmpOriginalImageHeight;
        _tmp.extraLongOne = _tmpExtraLongOne;
        _tmp.extraStringOne = _tmpExtraStringOne;
        _tmp.extraLongTwo = _tmpExtraLongTwo;
        _tmp.extraStringTwo = _tmpExtraStringTwo;
        _tmp.extraLongThree = _tmpExtraLongThree;
        _tmp.extraStringThree = _tmpExtraStringThree;
        return _tmp;
      } else {
        return null
      }
    } finally {
      // As in the other lookups, cleanup runs on every path: cursor closed, statement released.
      _cursor.close()
      _statement.release()
    }
  }

  // The delete itself runs inside the callable, executed by the coroutine helper.
  override suspend fun saveItemAsync(mystuffItem: ImageInfo){
    // Passing true runs the callable inside a database transaction; if the database is already in
    // a transaction the callable runs directly, otherwise the call suspends on Room's dispatcher
    // until the callable returns.
    return CoroutinesRoom.execute(database, true, SaveImageInfoCallable(this, mystuffItem))
  }

  /**
   * Inserts every item in one transaction and returns their row IDs in list order, so three items
   * give a LongArray of size 3. If any insert throws, setTransactionSuccessful is skipped and
   * endTransaction rolls all of them back. An empty list commits nothing and returns an empty
   * array.
   */
  override fun saveItems(mystuffItem: ArrayList<ImageInfo>): LongArray{
    database.assertNotSuspendingTransaction()
    database.beginTransaction()
    try {
      val _result: LongArray = insertAdapter.insertAndReturnIdsArray(mystuffItem)
      // Marks the transaction for commit; endTransaction in finally then commits, or rolls back if
      // this line was never reached.
      database.setTransactionSuccessful()
      return _result
    } finally {
      database.endTransaction()
    }
  }
  /**
   * Single-item form of saveItems with the same transaction pattern, except that the row ID from
   * the insert is discarded.
   */
  override fun saveItem(mystuffItem: ImageInfo){
    database.assertNotSuspendingTransaction()
    database.beginTransaction()
    try {
      insertAdapter.insert(mystuffItem)
      database.setTransactionSuccessful()
    } finally {
      // Runs even if the insert throws; the insert is then rolled back because
      // setTransactionSuccessful was not reached.
      database.endTransaction()
    }
  }
  /**
   * Binds an ImageInfo into the 24-placeholder INSERT OR REPLACE statement; it is typed on Any, so
   * bind casts each value and any argument that is not an ImageInfo fails with ClassCastException.
   */
  class ImageInfoInsertAdapter(database: RoomDatabase) :
      EntityInsertionAdapter<Any>(database) {
    public override fun createQuery(): String {
      // The column order fixes the bind indexes below: index n in bind must be the n-th column, so
      // index 19 is localFullStorage and receives extraLongOne.
      return "INSERT OR REPLACE INTO `ImageInfo` (`token`,`thumbUrl`,`thumbWidth`,`thumbHeight`,`fullUrl`,`fullWidth`,`fullHeight`,`rgbDominant`,`rgbTint`,`status`,`full_image_file_size`,`thumb_image_file_size`,`mediumUrl`,`mediumWidth`,`mediumHeight`,`mediumFileSize`,`originalWidth`,`originalHeight`,`localFullStorage`,`localFullURL`,`localMediumStorage`,`localMediumURL`,`localThumbStorage`,`localThumbURL`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
    }

    /**
     * Called for each item before the compiled statement executes; every index from 1 to 24 is
     * bound on each call, so no value from a previous item is left behind.
     */
    public override fun bind(query: SupportSQLiteStatement, value: Any) {
      val item = value as ImageInfo

      // Nullable text fields bind NULL explicitly, which the lookups read back as null.
      if (item.token == null) {
        query.bindNull(1)
      } else {
        query.bindText(1, item.token)
      }
      if (item.thumbUrl == null) {
        query.bindNull(2)
      } else {
        query.bindText(2, item.thumbUrl)
      }
      // Int dimensions are widened to Long because SupportSQLiteStatement offers only bindLong for
      // integer values.
      query.bindLong(3, item.thumbWidth.toLong())
      query.bindLong(4, item.thumbHeight.toLong())
      if (item.fullUrl == null) {
        query.bindNull(5)
      } else {
        query.bindText(5, item.fullUrl)
      }
      query.bindLong(6, item.fullWidth.toLong())
      query.bindLong(7, item.fullHeight.toLong())
      // Colour triples are turned into text by JsonUtils.formatTriple; a null result binds NULL,
      // which a later read hands to parseIntTriple as null.
      val _tmp: String? = JsonUtils.formatTriple(item.rgbDominant)
      if (_tmp == null) {
        query.bindNull(8)
      } else {
        query.bindText(8, _tmp)
      }
      val _tmp_1: String? = JsonUtils.formatTriple(item.rgbTint)
      if (_tmp_1 == null) {
        query.bindNull(9)
      } else {
        query.bindText(9, _tmp_1)
      }
      if (item.status == null) {
        query.bindNull(10)
      } else {
        query.bindText(10, item.status)
      }
      // File sizes bind as doubles, matching the getDouble reads.
      query.bindDouble(11, item.fullFileSize)
      query.bindDouble(12, item.thumbFileSize)
      if (item.mediumUrl == null) {
        query.bindNull(13)
      } else {
        query.bindText(13, item.mediumUrl)
      }
      query.bindLong(14, item.mediumWidth.toLong())
      query.bindLong(15, item.mediumHeight.toLong())
      query.bindDouble(16, item.mediumFileSize)
      query.bindLong(17, item.originalImageWidth.toLong())
      query.bindLong(18, item.originalImageHeight.toLong())
      // Indexes 19 to 24 fill the local storage columns from the extra fields: the Long fields go
      // to the Storage columns and the String fields to the URL columns.
      query.bindLong(19, item.extraLongOne)
      if (item.extraStringOne == null) {
        query.bindNull(20)
      } else {
        query.bindText(20, item.extraStringOne)
      }
      query.bindLong(21, item.extraLongTwo)
      if (item.extraStringTwo == null) {
        query.bindNull(22)
      } else {
        query.bindText(22, item.extraStringTwo)
      }
      query.bindLong(23, item.extraLongThree)
      if (item.extraStringThree == null) {
        query.bindNull(24)
      } else {
        query.bindText(24, item.extraStringThree)
      }
    }
  }

  /**
   * Its WHERE clause compares token with =, so an item whose token is null binds NULL and matches
   * no row. Like the insert adapter it casts each value to ImageInfo.
   */
  class ImageInfoDeleteAdapter(database: RoomDatabase) :
      EntityDeletionOrUpdateAdapter<Any>(database) {
    public override fun createQuery(): String {
      return "DELETE FROM `ImageInfo` WHERE `token` = ?"
    }

    public override fun bind(query: SupportSQLiteStatement, value: Any) {
      val item = value as ImageInfo
      if (item.token == null) {
        query.bindNull(1)
      } else {
        query.bindText(1, item.token)
      }
    }
  }
}
