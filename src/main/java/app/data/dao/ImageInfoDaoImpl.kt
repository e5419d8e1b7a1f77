/*
 * Maps rows of the ImageInfo table to and from ImageInfo objects through a Room database. Three
 * blocking lookups and one LiveData query each acquire a pooled one-argument statement, bind a
 * token to it, and copy the cursor's first row column by column into a new ImageInfo. saveItem and
 * saveItems open a transaction and hand entities to the shared InsertAdapter, whose bind positions
 * must follow its INSERT column list. saveItemAsync instead suspends while CoroutinesRoom runs
 * DeleteTransaction. Every blocking method checks that no suspending transaction is active before
 * it touches the database.
 */
package app.data.dao

import app.data.convert.JsonUtils
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.EntityInsertionAdapter
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.RoomSQLiteQuery
import kotlinx.coroutines.flow.Flow
import androidx.lifecycle.LiveData
import com.tallatia.tallatia.mystuff.data.ImageInfo
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import java.util.concurrent.Callable

class ImageInfoDaoImpl(@JvmField val database: RoomDatabase) : ItemDao2() {

    /**
     * Built once with the DAO, so saveItem and saveItems share one adapter. That adapter keeps its
     * compiled INSERT OR REPLACE statement and reuses it instead of preparing the SQL on every
     * call.
     */
    @JvmField
    val insertAdapter: InsertAdapter = InsertAdapter(database)
    /**
     * Created eagerly alongside the insert adapter and bound to the same database. It removes rows
     * by the entity's token.
     */
    @JvmField
    val deleteAdapter: DeleteAdapter = DeleteAdapter(database)

    /**
     * CoroutinesRoom.execute suspends the caller until DeleteTransaction, built from this DAO and
     * the item, has run. The true argument asks Room to run it inside a transaction, so its
     * database work commits or rolls back as one unit. What happens to the row is decided inside
     * DeleteTransaction.
     */
    override suspend fun saveItemAsync(item: ImageInfo) {
        CoroutinesRoom.execute(database, true, DeleteTransaction(this, item))
    }

    /**
     * Blocking lookup that returns a fresh ImageInfo built from the first row whose token equals
     * the argument. It returns null when no row matches.
     */
    override fun findItemByToken(token: String?): ImageInfo? {
        // IN with a single placeholder behaves like token = ?. For example, a bound value of abc
        // matches only rows whose token is exactly abc.
        val sql = "SELECT * from ImageInfo WHERE token IN (?)"
        // Pooled statement sized for one argument. It is handed back to Room's pool by release()
        // in the finally block, so it must not be used after this method returns.
        val __statement = RoomSQLiteQuery.acquire(sql, 1)
        // A null argument is bound as SQL NULL. Because token IN (NULL) is never true in SQL, a
        // null token matches no row and the method returns null.
        if (token == null) {
            __statement.bindNull(1)
        } else {
            __statement.bindString(1, token)
        }
        val _db = database
        // Room's guard against running this blocking query inside a suspending transaction. It
        // throws rather than running the query in that context.
        _db.assertNotSuspendingTransaction()
        // Passing false means the cursor is used as Room returns it, without copying it into
        // memory first. Room's query also refuses to run on the main thread unless main-thread
        // queries were enabled for the database.
        val __cursor = query(_db, __statement, false)
        try {
            // All 24 column positions are resolved before any row is read. A table missing any of
            // these names therefore throws IllegalArgumentException even when no row would match.
            val __cursorIndexOfToken = getColumnIndexOrThrow(__cursor, "token")
            val __cursorIndexOfThumbUrl = getColumnIndexOrThrow(__cursor, "thumbUrl")
            val __cursorIndexOfThumbWidth = getColumnIndexOrThrow(__cursor, "thumbWidth")
            val __cursorIndexOfThumbHeight = getColumnIndexOrThrow(__cursor, "thumbHeight")
            val __cursorIndexOfFullUrl = getColumnIndexOrThrow(__cursor, "fullUrl")
            val __cursorIndexOfFullWidth = getColumnIndexOrThrow(__cursor, "fullWidth")
            val __cursorIndexOfFullHeight = getColumnIndexOrThrow(__cursor, "fullHeight")
            val __cursorIndexOfRgbDominant = getColumnIndexOrThrow(__cursor, "rgbDominant")
            val __cursorIndexOfRgbTint = getColumnIndexOrThrow(__cursor, "rgbTint")
            val __cursorIndexOfStatus = getColumnIndexOrThrow(__cursor, "status")
            // Stored names differ from the property names here: full_image_file_size fills
            // fullFileSize, and thumb_image_file_size fills thumbFileSize.
            val __cursorIndexOfFullFileSize = getColumnIndexOrThrow(__cursor, "full_image_file_size")
            val __cursorIndexOfThumbFileSize = getColumnIndexOrThrow(__cursor, "thumb_image_file_size")
            val __cursorIndexOfMediumUrl = getColumnIndexOrThrow(__cursor, "mediumUrl")
            val __cursorIndexOfMediumWidth = getColumnIndexOrThrow(__cursor, "mediumWidth")
            val __cursorIndexOfMediumHeight = getColumnIndexOrThrow(__cursor, "mediumHeight")
            val __cursorIndexOfMediumFileSize = getColumnIndexOrThrow(__cursor, "mediumFileSize")
            // originalWidth and originalHeight are read into originalImageWidth and
            // originalImageHeight.
            val __cursorIndexOfOriginalImageWidth = getColumnIndexOrThrow(__cursor, "originalWidth")
            val __cursorIndexOfOriginalImageHeight = getColumnIndexOrThrow(__cursor, "originalHeight")
            // The six local columns fill the extra properties in pairs: localFullStorage goes to
            // extraLongOne and localFullURL to extraStringOne, and the Medium and Thumb pairs go
            // to Two and Three.
            val __cursorIndexOfExtraLongOne = getColumnIndexOrThrow(__cursor, "localFullStorage")
            val __cursorIndexOfExtraStringOne = getColumnIndexOrThrow(__cursor, "localFullURL")
            val __cursorIndexOfExtraLongTwo = getColumnIndexOrThrow(__cursor, "localMediumStorage")
            val __cursorIndexOfExtraStringTwo = getColumnIndexOrThrow(__cursor, "localMediumURL")
            val __cursorIndexOfExtraLongThree = getColumnIndexOrThrow(__cursor, "localThumbStorage")
            val __cursorIndexOfExtraStringThree = getColumnIndexOrThrow(__cursor, "localThumbURL")
            // Declared without a value. Each branch below assigns it exactly once, which lets it
            // stay a val.
            val __result: ImageInfo?
            if (__cursor.moveToFirst()) {
                // A new instance per call, filled property by property, so two calls never hand
                // back the same object.
                __result = ImageInfo()
                val _tmpToken: String?
                if (__cursor.isNull(__cursorIndexOfToken)) {
                    _tmpToken = null
                } else {
                    _tmpToken = __cursor.getString(__cursorIndexOfToken)
                }
                __result.token = _tmpToken
                val _tmpThumbUrl: String?
                if (__cursor.isNull(__cursorIndexOfThumbUrl)) {
                    _tmpThumbUrl = null
                } else {
                    _tmpThumbUrl = __cursor.getString(__cursorIndexOfThumbUrl)
                }
                __result.thumbUrl = _tmpThumbUrl
                // Integer columns are read with getInt and no isNull check. The mapping assumes
                // these columns hold a number.
                __result.thumbWidth = __cursor.getInt(__cursorIndexOfThumbWidth)
                __result.thumbHeight = __cursor.getInt(__cursorIndexOfThumbHeight)
                val _tmpFullUrl: String?
                if (__cursor.isNull(__cursorIndexOfFullUrl)) {
                    _tmpFullUrl = null
                } else {
                    _tmpFullUrl = __cursor.getString(__cursorIndexOfFullUrl)
                }
                __result.fullUrl = _tmpFullUrl
                __result.fullWidth = __cursor.getInt(__cursorIndexOfFullWidth)
                __result.fullHeight = __cursor.getInt(__cursorIndexOfFullHeight)
                val _tmp: String?
                if (__cursor.isNull(__cursorIndexOfRgbDominant)) {
                    _tmp = null
                } else {
                    _tmp = __cursor.getString(__cursorIndexOfRgbDominant)
                }
                // rgbDominant is stored as text and converted by JsonUtils.parseIntTriple. When
                // the column is NULL, that function receives null.
                __result.rgbDominant = JsonUtils.parseIntTriple(_tmp)
                val _tmp_1: String?
                if (__cursor.isNull(__cursorIndexOfRgbTint)) {
                    _tmp_1 = null
                } else {
                    _tmp_1 = __cursor.getString(__cursorIndexOfRgbTint)
                }
                // rgbTint takes the same text-to-triple path as rgbDominant, from its own column.
                __result.rgbTint = JsonUtils.parseIntTriple(_tmp_1)
                val _tmpStatus: String?
                if (__cursor.isNull(__cursorIndexOfStatus)) {
                    _tmpStatus = null
                } else {
                    _tmpStatus = __cursor.getString(__cursorIndexOfStatus)
                }
                // status is kept as free text, with no conversion.
                __result.status = _tmpStatus
                // File sizes are read as doubles, matching the bindDouble calls InsertAdapter uses
                // to write them.
                __result.fullFileSize = __cursor.getDouble(__cursorIndexOfFullFileSize)
                __result.thumbFileSize = __cursor.getDouble(__cursorIndexOfThumbFileSize)
                val _tmpMediumUrl: String?
                if (__cursor.isNull(__cursorIndexOfMediumUrl)) {
                    _tmpMediumUrl = null
                } else {
                    _tmpMediumUrl = __cursor.getString(__cursorIndexOfMediumUrl)
                }
                __result.mediumUrl = _tmpMediumUrl
                __result.mediumWidth = __cursor.getInt(__cursorIndexOfMediumWidth)
                __result.mediumHeight = __cursor.getInt(__cursorIndexOfMediumHeight)
                __result.mediumFileSize = __cursor.getDouble(__cursorIndexOfMediumFileSize)
                __result.originalImageWidth = __cursor.getInt(__cursorIndexOfOriginalImageWidth)
                __result.originalImageHeight = __cursor.getInt(__cursorIndexOfOriginalImageHeight)
                // The storage values are read as 64-bit longs, like the bindLong calls that write
                // them at positions 19, 21 and 23.
                __result.extraLongOne = __cursor.getLong(__cursorIndexOfExtraLongOne)
                val _tmpLocalFullURL: String?
                if (__cursor.isNull(__cursorIndexOfExtraStringOne)) {
                    _tmpLocalFullURL = null
                } else {
                    _tmpLocalFullURL = __cursor.getString(__cursorIndexOfExtraStringOne)
                }
                __result.extraStringOne = _tmpLocalFullURL
                __result.extraLongTwo = __cursor.getLong(__cursorIndexOfExtraLongTwo)
                val _tmpLocalMediumURL: String?
                if (__cursor.isNull(__cursorIndexOfExtraStringTwo)) {
                    _tmpLocalMediumURL = null
                } else {
                    _tmpLocalMediumURL = __cursor.getString(__cursorIndexOfExtraStringTwo)
                }
                __result.extraStringTwo = _tmpLocalMediumURL
                __result.extraLongThree = __cursor.getLong(__cursorIndexOfExtraLongThree)
                val _tmpLocalThumbURL: String?
                if (__cursor.isNull(__cursorIndexOfExtraStringThree)) {
                    _tmpLocalThumbURL = null
                } else {
                    _tmpLocalThumbURL = __cursor.getString(__cursorIndexOfExtraStringThree)
                }
                __result.extraStringThree = _tmpLocalThumbURL
            } else {
                __result = null
            }
            // Returning from inside try still runs the finally block, so the cursor and statement
            // are cleaned up before the caller gets the object.
            return __result
        } finally {
            // The cursor is closed first, then the statement it came from is released. Both run
            // even when a column lookup or conversion above throws.
            __cursor.close()
            __statement.release()
        }
    }

    /**
     * Runs the same single-argument token query and row mapping as findItemByToken. A null
     * argument or no match yields null; otherwise it returns a fresh ImageInfo from the first row.
     */
    override fun findItemByImageToken(imageToken: String?): ImageInfo? {
        val sql = "SELECT * from ImageInfo WHERE token IN (?)"
        // Acquired from Room's pool with room for one argument, and released in the finally block
        // below.
        val __statement = RoomSQLiteQuery.acquire(sql, 1)
        // A null imageToken is bound as NULL, which no row's token can equal under IN, so the
        // result is then null.
        if (imageToken == null) {
            __statement.bindNull(1)
        } else {
            __statement.bindString(1, imageToken)
        }
        val _db = database
        // Throws if called inside a suspending Room transaction, before any statement runs.
        _db.assertNotSuspendingTransaction()
        // The statement is executed here, and the cursor it yields is closed in the finally block
        // below.
        val __cursor = query(_db, __statement, false)
        try {
            val __cursorIndexOfToken = getColumnIndexOrThrow(__cursor, "token")
            val __cursorIndexOfThumbUrl = getColumnIndexOrThrow(__cursor, "thumbUrl")
            val __cursorIndexOfThumbWidth = getColumnIndexOrThrow(__cursor, "thumbWidth")
            val __cursorIndexOfThumbHeight = getColumnIndexOrThrow(__cursor, "thumbHeight")
            val __cursorIndexOfFullUrl = getColumnIndexOrThrow(__cursor, "fullUrl")
            val __cursorIndexOfFullWidth = getColumnIndexOrThrow(__cursor, "fullWidth")
            val __cursorIndexOfFullHeight = getColumnIndexOrThrow(__cursor, "fullHeight")
            val __cursorIndexOfRgbDominant = getColumnIndexOrThrow(__cursor, "rgbDominant")
            val __cursorIndexOfRgbTint = getColumnIndexOrThrow(__cursor, "rgbTint")
            val __cursorIndexOfStatus = getColumnIndexOrThrow(__cursor, "status")
            // Stored under a different name than the property it fills, fullFileSize.
            val __cursorIndexOfFullFileSize = getColumnIndexOrThrow(__cursor, "full_image_file_size")
            val __cursorIndexOfThumbFileSize = getColumnIndexOrThrow(__cursor, "thumb_image_file_size")
            val __cursorIndexOfMediumUrl = getColumnIndexOrThrow(__cursor, "mediumUrl")
            val __cursorIndexOfMediumWidth = getColumnIndexOrThrow(__cursor, "mediumWidth")
            val __cursorIndexOfMediumHeight = getColumnIndexOrThrow(__cursor, "mediumHeight")
            val __cursorIndexOfMediumFileSize = getColumnIndexOrThrow(__cursor, "mediumFileSize")
            val __cursorIndexOfOriginalImageWidth = getColumnIndexOrThrow(__cursor, "originalWidth")
            val __cursorIndexOfOriginalImageHeight = getColumnIndexOrThrow(__cursor, "originalHeight")
            // localFullStorage is the column behind extraLongOne, read further down with getLong.
            val __cursorIndexOfExtraLongOne = getColumnIndexOrThrow(__cursor, "localFullStorage")
            val __cursorIndexOfExtraStringOne = getColumnIndexOrThrow(__cursor, "localFullURL")
            val __cursorIndexOfExtraLongTwo = getColumnIndexOrThrow(__cursor, "localMediumStorage")
            val __cursorIndexOfExtraStringTwo = getColumnIndexOrThrow(__cursor, "localMediumURL")
            val __cursorIndexOfExtraLongThree = getColumnIndexOrThrow(__cursor, "localThumbStorage")
            val __cursorIndexOfExtraStringThree = getColumnIndexOrThrow(__cursor, "localThumbURL")
            val __result: ImageInfo?
            if (__cursor.moveToFirst()) {
                __result = ImageInfo()
                val _tmpToken: String?
                if (__cursor.isNull(__cursorIndexOfToken)) {
                    _tmpToken = null
                } else {
                    _tmpToken = __cursor.getString(__cursorIndexOfToken)
                }
                __result.token = _tmpToken
                val _tmpThumbUrl: String?
                if (__cursor.isNull(__cursorIndexOfThumbUrl)) {
                    _tmpThumbUrl = null
                } else {
                    _tmpThumbUrl = __cursor.getString(__cursorIndexOfThumbUrl)
                }
                __result.thumbUrl = _tmpThumbUrl
                __result.thumbWidth = __cursor.getInt(__cursorIndexOfThumbWidth)
                __result.thumbHeight = __cursor.getInt(__cursorIndexOfThumbHeight)
                val _tmpFullUrl: String?
                if (__cursor.isNull(__cursorIndexOfFullUrl)) {
                    _tmpFullUrl = null
                } else {
                    _tmpFullUrl = __cursor.getString(__cursorIndexOfFullUrl)
                }
                __result.fullUrl = _tmpFullUrl
                __result.fullWidth = __cursor.getInt(__cursorIndexOfFullWidth)
                __result.fullHeight = __cursor.getInt(__cursorIndexOfFullHeight)
                val _tmp: String?
                if (__cursor.isNull(__cursorIndexOfRgbDominant)) {
                    _tmp = null
                } else {
                    _tmp = __cursor.getString(__cursorIndexOfRgbDominant)
                }
                // The text form of the dominant colour is turned back into a triple by
                // JsonUtils.parseIntTriple.
                __result.rgbDominant = JsonUtils.parseIntTriple(_tmp)
                val _tmp_1: String?
                if (__cursor.isNull(__cursorIndexOfRgbTint)) {
                    _tmp_1 = null
                } else {
                    _tmp_1 = __cursor.getString(__cursorIndexOfRgbTint)
                }
                __result.rgbTint = JsonUtils.parseIntTriple(_tmp_1)
                val _tmpStatus: String?
                if (__cursor.isNull(__cursorIndexOfStatus)) {
                    _tmpStatus = null
                } else {
                    _tmpStatus = __cursor.getString(__cursorIndexOfStatus)
                }
                __result.status = _tmpStatus
                __result.fullFileSize = __cursor.getDouble(__cursorIndexOfFullFileSize)
                __result.thumbFileSize = __cursor.getDouble(__cursorIndexOfThumbFileSize)
                val _tmpMediumUrl: String?
                if (__cursor.isNull(__cursorIndexOfMediumUrl)) {
                    _tmpMediumUrl = null
                } else {
                    _tmpMediumUrl = __cursor.getString(__cursorIndexOfMediumUrl)
                }
                __result.mediumUrl = _tmpMediumUrl
                __result.mediumWidth = __cursor.getInt(__cursorIndexOfMediumWidth)
                __result.mediumHeight = __cursor.getInt(__cursorIndexOfMediumHeight)
                __result.mediumFileSize = __cursor.getDouble(__cursorIndexOfMediumFileSize)
                __result.originalImageWidth = __cursor.getInt(__cursorIndexOfOriginalImageWidth)
                __result.originalImageHeight = __cursor.getInt(__cursorIndexOfOriginalImageHeight)
                // From here on, the local storage columns and their URL strings fill the extra
                // properties in One, Two, Three order.
                __result.extraLongOne = __cursor.getLong(__cursorIndexOfExtraLongOne)
                val _tmpLocalFullURL: String?
                if (__cursor.isNull(__cursorIndexOfExtraStringOne)) {
                    _tmpLocalFullURL = null
                } else {
                    _tmpLocalFullURL = __cursor.getString(__cursorIndexOfExtraStringOne)
                }
                __result.extraStringOne = _tmpLocalFullURL
                __result.extraLongTwo = __cursor.getLong(__cursorIndexOfExtraLongTwo)
                val _tmpLocalMediumURL: String?
                if (__cursor.isNull(__cursorIndexOfExtraStringTwo)) {
                    _tmpLocalMediumURL = null
                } else {
                    _tmpLocalMediumURL = __cursor.getString(__cursorIndexOfExtraStringTwo)
                }
                __result.extraStringTwo = _tmpLocalMediumURL
                __result.extraLongThree = __cursor.getLong(__cursorIndexOfExtraLongThree)
                val _tmpLocalThumbURL: String?
                if (__cursor.isNull(__cursorIndexOfExtraStringThree)) {
                    _tmpLocalThumbURL = null
                } else {
                    _tmpLocalThumbURL = __cursor.getString(__cursorIndexOfExtraStringThree)
                }
                __result.extraStringThree = _tmpLocalThumbURL
            } else {
                __result = null
            }
            return __result
        } finally {
            // The cursor is closed and the statement released whether the mapping finished or
            // threw.
            __cursor.close()
            __statement.release()
        }
    }

    /**
     * Returns a LiveData that Room's invalidation tracker recomputes whenever the ImageInfo table
     * is written while the LiveData has active observers. The token is bound once here, so each
     * returned LiveData always follows the same token.
     */
    override fun observeItem(token: String?): LiveData<ImageInfo?> {
        // Bound before the LiveData exists and never rebound, so every recomputation runs this
        // same SQL with this same argument.
        val sql = "SELECT * FROM ImageInfo WHERE token IN (?)"
        val __statement = RoomSQLiteQuery.acquire(sql, 1)
        // A null token is bound as NULL, so every value this LiveData delivers is null.
        if (token == null) {
            __statement.bindNull(1)
        } else {
            __statement.bindString(1, token)
        }
        // The table array tells the tracker which writes trigger a recompute. Passing false means
        // each recompute runs without a surrounding transaction.
        return database.invalidationTracker.createLiveData(
            arrayOf("ImageInfo"),
            false,
            object : Callable<ImageInfo?> {
                // Room calls this on its query executor when the LiveData becomes active and again
                // after each invalidation of ImageInfo. The returned object, or null when no row
                // matches, becomes the LiveData's value.
                override fun call(): ImageInfo? {
                    // Each run opens its own cursor on the shared statement and needs no
                    // blocking-thread assertion from the caller.
                    val __cursor = query(database, __statement, false)
                    try {
                        val __cursorIndexOfToken = getColumnIndexOrThrow(__cursor, "token")
                        val __cursorIndexOfThumbUrl = getColumnIndexOrThrow(__cursor, "thumbUrl")
                        val __cursorIndexOfThumbWidth = getColumnIndexOrThrow(__cursor, "thumbWidth")
                        val __cursorIndexOfThumbHeight = getColumnIndexOrThrow(__cursor, "thumbHeight")
                        val __cursorIndexOfFullUrl = getColumnIndexOrThrow(__cursor, "fullUrl")
                        val __cursorIndexOfFullWidth = getColumnIndexOrThrow(__cursor, "fullWidth")
                        val __cursorIndexOfFullHeight = getColumnIndexOrThrow(__cursor, "fullHeight")
                        val __cursorIndexOfRgbDominant = getColumnIndexOrThrow(__cursor, "rgbDominant")
                        val __cursorIndexOfRgbTint = getColumnIndexOrThrow(__cursor, "rgbTint")
                        val __cursorIndexOfStatus = getColumnIndexOrThrow(__cursor, "status")
                        // Column positions are looked up again on every recompute, so a missing
                        // column throws each time the LiveData refreshes.
                        val __cursorIndexOfFullFileSize =
                            getColumnIndexOrThrow(__cursor, "full_image_file_size")
                        val __cursorIndexOfThumbFileSize =
                            getColumnIndexOrThrow(__cursor, "thumb_image_file_size")
                        val __cursorIndexOfMediumUrl = getColumnIndexOrThrow(__cursor, "mediumUrl")
                        val __cursorIndexOfMediumWidth = getColumnIndexOrThrow(__cursor, "mediumWidth")
                        val __cursorIndexOfMediumHeight = getColumnIndexOrThrow(__cursor, "mediumHeight")
                        val __cursorIndexOfMediumFileSize =
                            getColumnIndexOrThrow(__cursor, "mediumFileSize")
                        val __cursorIndexOfOriginalImageWidth =
                            getColumnIndexOrThrow(__cursor, "originalWidth")
                        val __cursorIndexOfOriginalImageHeight =
                            getColumnIndexOrThrow(__cursor, "originalHeight")
                        val __cursorIndexOfExtraLongOne =
                            getColumnIndexOrThrow(__cursor, "localFullStorage")
                        val __cursorIndexOfExtraStringOne =
                            getColumnIndexOrThrow(__cursor, "localFullURL")
                        val __cursorIndexOfExtraLongTwo =
                            getColumnIndexOrThrow(__cursor, "localMediumStorage")
                        val __cursorIndexOfExtraStringTwo =
                            getColumnIndexOrThrow(__cursor, "localMediumURL")
                        val __cursorIndexOfExtraLongThree =
                            getColumnIndexOrThrow(__cursor, "localThumbStorage")
                        val __cursorIndexOfExtraStringThree =
                            getColumnIndexOrThrow(__cursor, "localThumbURL")
                        val __result: ImageInfo?
                        if (__cursor.moveToFirst()) {
                            __result = ImageInfo()
                            val _tmpToken: String?
                            if (__cursor.isNull(__cursorIndexOfToken)) {
                                _tmpToken = null
                            } else {
                                _tmpToken = __cursor.getString(__cursorIndexOfToken)
                            }
                            __result.token = _tmpToken
                            val _tmpThumbUrl: String?
                            if (__cursor.isNull(__cursorIndexOfThumbUrl)) {
                                _tmpThumbUrl = null
                            } else {
                                _tmpThumbUrl = __cursor.getString(__cursorIndexOfThumbUrl)
                            }
                            __result.thumbUrl = _tmpThumbUrl
                            __result.thumbWidth = __cursor.getInt(__cursorIndexOfThumbWidth)
                            __result.thumbHeight = __cursor.getInt(__cursorIndexOfThumbHeight)
                            val _tmpFullUrl: String?
                            if (__cursor.isNull(__cursorIndexOfFullUrl)) {
                                _tmpFullUrl = null
                            } else {
                                _tmpFullUrl = __cursor.getString(__cursorIndexOfFullUrl)
                            }
                            __result.fullUrl = _tmpFullUrl
                            __result.fullWidth = __cursor.getInt(__cursorIndexOfFullWidth)
                            __result.fullHeight = __cursor.getInt(__cursorIndexOfFullHeight)
                            val _tmp: String?
                            if (__cursor.isNull(__cursorIndexOfRgbDominant)) {
                                _tmp = null
                            } else {
                                _tmp = __cursor.getString(__cursorIndexOfRgbDominant)
                            }
                            // Colour columns are converted from text through
                            // JsonUtils.parseIntTriple, exactly as in findItemByToken.
                            __result.rgbDominant = JsonUtils.parseIntTriple(_tmp)
                            val _tmp_1: String?
                            if (__cursor.isNull(__cursorIndexOfRgbTint)) {
                                _tmp_1 = null
                            } else {
                                _tmp_1 = __cursor.getString(__cursorIndexOfRgbTint)
                            }
                            __result.rgbTint = JsonUtils.parseIntTriple(_tmp_1)
                            val _tmpStatus: String?
                            if (__cursor.isNull(__cursorIndexOfStatus)) {
                                _tmpStatus = null
                            } else {
                                _tmpStatus = __cursor.getString(__cursorIndexOfStatus)
                            }
                            __result.status = _tmpStatus
                            __result.fullFileSize = __cursor.getDouble(__cursorIndexOfFullFileSize)
                            __result.thumbFileSize =
                                __cursor.getDouble(__cursorIndexOfThumbFileSize)
                            val _tmpMediumUrl: String?
                            if (__cursor.isNull(__cursorIndexOfMediumUrl)) {
                                _tmpMediumUrl = null
                            } else {
                                _tmpMediumUrl = __cursor.getString(__cursorIndexOfMediumUrl)
                            }
                            __result.mediumUrl = _tmpMediumUrl
                            __result.mediumWidth = __cursor.getInt(__cursorIndexOfMediumWidth)
                            __result.mediumHeight = __cursor.getInt(__cursorIndexOfMediumHeight)
                            __result.mediumFileSize =
                                __cursor.getDouble(__cursorIndexOfMediumFileSize)
                            __result.originalImageWidth =
                                __cursor.getInt(__cursorIndexOfOriginalImageWidth)
                            __result.originalImageHeight =
                                __cursor.getInt(__cursorIndexOfOriginalImageHeight)
                            // localFullStorage fills extraLongOne. The next two pairs fill Two and
                            // Three from the Medium and Thumb columns.
                            __result.extraLongOne = __cursor.getLong(__cursorIndexOfExtraLongOne)
                            val _tmpLocalFullURL: String?
                            if (__cursor.isNull(__cursorIndexOfExtraStringOne)) {
                                _tmpLocalFullURL = null
                            } else {
                                _tmpLocalFullURL = __cursor.getString(__cursorIndexOfExtraStringOne)
                            }
                            __result.extraStringOne = _tmpLocalFullURL
                            __result.extraLongTwo = __cursor.getLong(__cursorIndexOfExtraLongTwo)
                            val _tmpLocalMediumURL: String?
                            if (__cursor.isNull(__cursorIndexOfExtraStringTwo)) {
                                _tmpLocalMediumURL = null
                            } else {
                                _tmpLocalMediumURL = __cursor.getString(__cursorIndexOfExtraStringTwo)
                            }
                            __result.extraStringTwo = _tmpLocalMediumURL
                            __result.extraLongThree =
                                __cursor.getLong(__cursorIndexOfExtraLongThree)
                            val _tmpLocalThumbURL: String?
                            if (__cursor.isNull(__cursorIndexOfExtraStringThree)) {
                                _tmpLocalThumbURL = null
                            } else {
                                _tmpLocalThumbURL =
                                    __cursor.getString(__cursorIndexOfExtraStringThree)
                            }
                            __result.extraStringThree = _tmpLocalThumbURL
                        } else {
                            __result = null
                        }
                        // Only the cursor is closed here. The statement stays acquired for the
                        // next recompute.
                        return __result
                    } finally {
                        __cursor.close()
                    }
                }

                // The statement is reused on every refresh, so it is only released with the callable.
                protected fun finalize() {
                    // finalize runs only when the garbage collector reclaims the callable, so the
                    // statement goes back to the pool at an unpredictable time after the LiveData
                    // is dropped.
                    __statement.release()
                }
            },
        )
    }

    /**
     * A further blocking lookup with the same SQL, null handling and first-row mapping. It returns
     * null when the token matches nothing.
     */
    override fun findItem(token: String?): ImageInfo? {
        val sql = "SELECT * from ImageInfo WHERE token IN (?)"
        val __statement = RoomSQLiteQuery.acquire(sql, 1)
        if (token == null) {
            __statement.bindNull(1)
        } else {
            __statement.bindString(1, token)
        }
        // The database is captured in a local, checked against suspending transactions, and then
        // queried without copying the cursor.
        val _db = database
        _db.assertNotSuspendingTransaction()
        val __cursor = query(_db, __statement, false)
        try {
            val __cursorIndexOfToken = getColumnIndexOrThrow(__cursor, "token")
            val __cursorIndexOfThumbUrl = getColumnIndexOrThrow(__cursor, "thumbUrl")
            val __cursorIndexOfThumbWidth = getColumnIndexOrThrow(__cursor, "thumbWidth")
            val __cursorIndexOfThumbHeight = getColumnIndexOrThrow(__cursor, "thumbHeight")
            val __cursorIndexOfFullUrl = getColumnIndexOrThrow(__cursor, "fullUrl")
            val __cursorIndexOfFullWidth = getColumnIndexOrThrow(__cursor, "fullWidth")
            val __cursorIndexOfFullHeight = getColumnIndexOrThrow(__cursor, "fullHeight")
            val __cursorIndexOfRgbDominant = getColumnIndexOrThrow(__cursor, "rgbDominant")
            val __cursorIndexOfRgbTint = getColumnIndexOrThrow(__cursor, "rgbTint")
            val __cursorIndexOfStatus = getColumnIndexOrThrow(__cursor, "status")
            // The two file-size columns use snake_case names, unlike the camelCase names around
            // them.
            val __cursorIndexOfFullFileSize = getColumnIndexOrThrow(__cursor, "full_image_file_size")
            val __cursorIndexOfThumbFileSize = getColumnIndexOrThrow(__cursor, "thumb_image_file_size")
            val __cursorIndexOfMediumUrl = getColumnIndexOrThrow(__cursor, "mediumUrl")
            val __cursorIndexOfMediumWidth = getColumnIndexOrThrow(__cursor, "mediumWidth")
            val __cursorIndexOfMediumHeight = getColumnIndexOrThrow(__cursor, "mediumHeight")
            val __cursorIndexOfMediumFileSize = getColumnIndexOrThrow(__cursor, "mediumFileSize")
            val __cursorIndexOfOriginalImageWidth = getColumnIndexOrThrow(__cursor, "originalWidth")
            val __cursorIndexOfOriginalImageHeight = getColumnIndexOrThrow(__cursor, "originalHeight")
            val __cursorIndexOfExtraLongOne = getColumnIndexOrThrow(__cursor, "localFullStorage")
            val __cursorIndexOfExtraStringOne = getColumnIndexOrThrow(__cursor, "localFullURL")
            val __cursorIndexOfExtraLongTwo = getColumnIndexOrThrow(__cursor, "localMediumStorage")
            val __cursorIndexOfExtraStringTwo = getColumnIndexOrThrow(__cursor, "localMediumURL")
            val __cursorIndexOfExtraLongThree = getColumnIndexOrThrow(__cursor, "localThumbStorage")
            val __cursorIndexOfExtraStringThree = getColumnIndexOrThrow(__cursor, "localThumbURL")
            // Assigned exactly once, either to a mapped object or to null.
            val __result: ImageInfo?
            if (__cursor.moveToFirst()) {
                __result = ImageInfo()
                val _tmpToken: String?
                if (__cursor.isNull(__cursorIndexOfToken)) {
                    _tmpToken = null
                } else {
                    _tmpToken = __cursor.getString(__cursorIndexOfToken)
                }
                __result.token = _tmpToken
                val _tmpThumbUrl: String?
                if (__cursor.isNull(__cursorIndexOfThumbUrl)) {
                    _tmpThumbUrl = null
                } else {
                    _tmpThumbUrl = __cursor.getString(__cursorIndexOfThumbUrl)
                }
                __result.thumbUrl = _tmpThumbUrl
                __result.thumbWidth = __cursor.getInt(__cursorIndexOfThumbWidth)
                __result.thumbHeight = __cursor.getInt(__cursorIndexOfThumbHeight)
                val _tmpFullUrl: String?
                if (__cursor.isNull(__cursorIndexOfFullUrl)) {
                    _tmpFullUrl = null
                } else {
                    _tmpFullUrl = __cursor.getString(__cursorIndexOfFullUrl)
                }
                __result.fullUrl = _tmpFullUrl
                __result.fullWidth = __cursor.getInt(__cursorIndexOfFullWidth)
                __result.fullHeight = __cursor.getInt(__cursorIndexOfFullHeight)
                val _tmp: String?
                if (__cursor.isNull(__cursorIndexOfRgbDominant)) {
                    _tmp = null
                } else {
                    _tmp = __cursor.getString(__cursorIndexOfRgbDominant)
                }
                // parseIntTriple receives the raw text of rgbDominant, or null when the column is
                // NULL.
                __result.rgbDominant = JsonUtils.parseIntTriple(_tmp)
                val _tmp_1: String?
                if (__cursor.isNull(__cursorIndexOfRgbTint)) {
                    _tmp_1 = null
                } else {
                    _tmp_1 = __cursor.getString(__cursorIndexOfRgbTint)
                }
                __result.rgbTint = JsonUtils.parseIntTriple(_tmp_1)
                val _tmpStatus: String?
                if (__cursor.isNull(__cursorIndexOfStatus)) {
                    _tmpStatus = null
                } else {
                    _tmpStatus = __cursor.getString(__cursorIndexOfStatus)
                }
                __result.status = _tmpStatus
                __result.fullFileSize = __cursor.getDouble(__cursorIndexOfFullFileSize)
                __result.thumbFileSize = __cursor.getDouble(__cursorIndexOfThumbFileSize)
                val _tmpMediumUrl: String?
                if (__cursor.isNull(__cursorIndexOfMediumUrl)) {
                    _tmpMediumUrl = null
                } else {
                    _tmpMediumUrl = __cursor.getString(__cursorIndexOfMediumUrl)
                }
                __result.mediumUrl = _tmpMediumUrl
                __result.mediumWidth = __cursor.getInt(__cursorIndexOfMediumWidth)
                __result.mediumHeight = __cursor.getInt(__cursorIndexOfMediumHeight)
                __result.mediumFileSize = __cursor.getDouble(__cursorIndexOfMediumFileSize)
                __result.originalImageWidth = __cursor.getInt(__cursorIndexOfOriginalImageWidth)
                __result.originalImageHeight = __cursor.getInt(__cursorIndexOfOriginalImageHeight)
                // Storage values are read as longs, and the URL strings next to them are checked
                // for NULL.
                __result.extraLongOne = __cursor.getLong(__cursorIndexOfExtraLongOne)
                val _tmpLocalFullURL: String?
                if (__cursor.isNull(__cursorIndexOfExtraStringOne)) {
                    _tmpLocalFullURL = null
                } else {
                    _tmpLocalFullURL = __cursor.getString(__cursorIndexOfExtraStringOne)
                }
                __result.extraStringOne = _tmpLocalFullURL
                __result.extraLongTwo = __cursor.getLong(__cursorIndexOfExtraLongTwo)
                val _tmpLocalMediumURL: String?
                if (__cursor.isNull(__cursorIndexOfExtraStringTwo)) {
                    _tmpLocalMediumURL = null
                } else {
                    _tmpLocalMediumURL = __cursor.getString(__cursorIndexOfExtraStringTwo)
                }
                __result.extraStringTwo = _tmpLocalMediumURL
                __result.extraLongThree = __cursor.getLong(__cursorIndexOfExtraLongThree)
                val _tmpLocalThumbURL: String?
                if (__cursor.isNull(__cursorIndexOfExtraStringThree)) {
                    _tmpLocalThumbURL = null
                } else {
                    _tmpLocalThumbURL = __cursor.getString(__cursorIndexOfExtraStringThree)
                }
                __result.extraStringThree = _tmpLocalThumbURL
            } else {
                __result = null
            }
            return __result
        } finally {
            // The cursor is closed before the pooled statement is released, on every exit path.
            __cursor.close()
            __statement.release()
        }
    }

    /**
     * Inserts every element inside one transaction and returns the row ids in list order. For
     * example, a list of three entities yields a three-element array, and an empty list yields an
     * empty array.
     */
    override fun saveItems(list: ArrayList<ImageInfo>): LongArray {
        val _db = database
        _db.assertNotSuspendingTransaction()
        // Opening a transaction makes the whole list atomic: if one element fails, the rows
        // inserted earlier in this call are rolled back too.
        _db.beginTransaction()
        try {
            // insertAndReturnIdsArray runs the shared INSERT OR REPLACE once per element and
            // collects each new row id.
            val __result = insertAdapter.insertAndReturnIdsArray(list)
            // Success is marked only after every insert returned. If any insert threw, this line
            // is skipped and endTransaction rolls back.
            _db.setTransactionSuccessful()
            return __result
        } finally {
            // Always ends the transaction. It commits only when setTransactionSuccessful was
            // reached.
            _db.endTransaction()
        }
    }

    /**
     * Single-entity form of saveItems: the same transaction pattern around one insert, with no row
     * id returned.
     */
    override fun saveItem(item: ImageInfo) {
        val _db = database
        _db.assertNotSuspendingTransaction()
        _db.beginTransaction()
        try {
            // Because the SQL is INSERT OR REPLACE, a row that conflicts with this one on a
            // uniqueness constraint of the table is removed and replaced instead of making the
            // insert fail.
            insertAdapter.insert(item)
            _db.setTransactionSuccessful()
        } finally {
            _db.endTransaction()
        }
    }

    /**
     * Turns ImageInfo objects into executions of one INSERT OR REPLACE statement. Room compiles
     * the text from createQuery and calls bind to fill the placeholders before each execution.
     */
    class InsertAdapter(database: RoomDatabase) : EntityInsertionAdapter<ImageInfo>(database) {
        override fun createQuery(): String {
            // Lists 24 columns and 24 placeholders. The column order here fixes the positions bind
            // must use, so adding or reordering a column means changing both places together.
            return "INSERT OR REPLACE INTO `ImageInfo` (`token`,`thumbUrl`,`thumbWidth`,`thumbHeight`,`fullUrl`,`fullWidth`,`fullHeight`,`rgbDominant`,`rgbTint`,`status`,`full_image_file_size`,`thumb_image_file_size`,`mediumUrl`,`mediumWidth`,`mediumHeight`,`mediumFileSize`,`originalWidth`,`originalHeight`,`localFullStorage`,`localFullURL`,`localMediumStorage`,`localMediumURL`,`localThumbStorage`,`localThumbURL`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
        }

        // Numeric binders take the value first and the column index second.
        override fun bind(statement: SupportSQLiteStatement, entity: ImageInfo) {
            // Each bind call takes the one-based placeholder position first and the value second.
            // Position 1 is token, and a null token is bound as NULL.
            if (entity.token == null) {
                statement.bindNull(1)
            } else {
                statement.bindString(1, entity.token)
            }
            if (entity.thumbUrl == null) {
                statement.bindNull(2)
            } else {
                statement.bindString(2, entity.thumbUrl)
            }
            // Int dimensions are widened to Long for bindLong. Position 3 is thumbWidth and
            // position 4 is thumbHeight, following the column list.
            statement.bindLong(3, entity.thumbWidth.toLong())
            statement.bindLong(4, entity.thumbHeight.toLong())
            if (entity.fullUrl == null) {
                statement.bindNull(5)
            } else {
                statement.bindString(5, entity.fullUrl)
            }
            statement.bindLong(6, entity.fullWidth.toLong())
            statement.bindLong(7, entity.fullHeight.toLong())
            // The colour triple is turned into text by JsonUtils.formatTriple for position 8. A
            // null result is stored as NULL, and the read side later passes that NULL to
            // parseIntTriple.
            val _tmp: String? = JsonUtils.formatTriple(entity.rgbDominant)
            if (_tmp == null) {
                statement.bindNull(8)
            } else {
                statement.bindString(8, _tmp)
            }
            val _tmp_1: String? = JsonUtils.formatTriple(entity.rgbTint)
            if (_tmp_1 == null) {
                statement.bindNull(9)
            } else {
                statement.bindString(9, _tmp_1)
            }
            // status goes to position 10 as plain text, or NULL.
            if (entity.status == null) {
                statement.bindNull(10)
            } else {
                statement.bindString(10, entity.status)
            }
            // File sizes are bound as doubles at positions 11 and 12, and mediumFileSize later at
            // 16. These match the getDouble reads.
            statement.bindDouble(11, entity.fullFileSize.toDouble())
            statement.bindDouble(12, entity.thumbFileSize.toDouble())
            if (entity.mediumUrl == null) {
                statement.bindNull(13)
            } else {
                statement.bindString(13, entity.mediumUrl)
            }
            // Medium dimensions occupy positions 14 and 15; originalImageWidth and
            // originalImageHeight follow at 17 and 18.
            statement.bindLong(14, entity.mediumWidth.toLong())
            statement.bindLong(15, entity.mediumHeight.toLong())
            statement.bindDouble(16, entity.mediumFileSize.toDouble())
            statement.bindLong(17, entity.originalImageWidth.toLong())
            statement.bindLong(18, entity.originalImageHeight.toLong())
            // extraLongOne goes to position 19, the localFullStorage column, with no conversion
            // because it is already a Long.
            statement.bindLong(19, entity.extraLongOne)
            // Each extraString value is copied to a local first, so the null check and the bound
            // value come from the same read of the property.
            val _tmpExtraStringOne: String? = entity.extraStringOne
            if (_tmpExtraStringOne == null) {
                statement.bindNull(20)
            } else {
                statement.bindString(20, _tmpExtraStringOne)
            }
            // Positions 21 to 24 repeat the pattern for Medium and then Thumb: a storage long
            // followed by its nullable URL string.
            statement.bindLong(21, entity.extraLongTwo)
            val _tmpExtraStringTwo: String? = entity.extraStringTwo
            if (_tmpExtraStringTwo == null) {
                statement.bindNull(22)
            } else {
                statement.bindString(22, _tmpExtraStringTwo)
            }
            statement.bindLong(23, entity.extraLongThree)
            val _tmpExtraStringThree: String? = entity.extraStringThree
            if (_tmpExtraStringThree == null) {
                statement.bindNull(24)
            } else {
                statement.bindString(24, _tmpExtraStringThree)
            }
        }
    }

    /**
     * Deletes rows by the entity's token; no other property of the entity is used.
     */
    class DeleteAdapter(database: RoomDatabase) : EntityDeletionOrUpdateAdapter<ImageInfo>(database) {
        override fun createQuery(): String {
            return "DELETE FROM `ImageInfo` WHERE `token` = ?"
        }

        override fun bind(statement: SupportSQLiteStatement, entity: ImageInfo) {
            // A null token binds NULL. Since token = NULL is never true in SQL, such an entity
            // deletes nothing.
            if (entity.token == null) {
                statement.bindNull(1)
            } else {
                statement.bindString(1, entity.token)
            }
        }
    }
}
