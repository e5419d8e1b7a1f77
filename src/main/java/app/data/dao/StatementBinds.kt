package app.data.dao

import androidx.sqlite.db.SupportSQLiteProgram
import androidx.sqlite.db.SupportSQLiteStatement

/**
 * Binds text that the caller has already tested for null. The entities' Java getters cannot be
 * smart-cast after that test, so this overload takes the nullable value and binds SQL NULL for it.
 */
internal fun SupportSQLiteStatement.bindString(index: Int, value: String?) {
    if (value == null) bindNull(index) else bindString(index, value)
}

/**
 * Binds text at the given 1-based index: the name newer Room statements give bindString, which the
 * ImageInfo DAOs call.
 */
internal fun SupportSQLiteProgram.bindText(index: Int, value: String) {
    bindString(index, value)
}

/**
 * An ImageInfo colour (rgbDominant, rgbTint): red, green and blue as a list of three ints, stored as
 * text and read back by JsonUtils.parseIntTriple.
 */
typealias IntTriple = ArrayList<Int>
