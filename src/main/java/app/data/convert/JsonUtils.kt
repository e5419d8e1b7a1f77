/*
 * Converts model fields to and from strings for storage, using comma-separated text, Gson JSON,
 * org.json arrays and a -1 marker for a missing item type. Most methods come in to/parse pairs
 * that round-trip the same value. Most Gson methods catch any exception, log it and return null.
 * The exceptions are the triple, item type and highlights methods, which catch nothing, so bad
 * input throws to the caller. Several serializers return an empty string for null input but null
 * on failure, so callers can tell the two apart.
 */
package app.data.convert

import android.text.TextUtils
import com.tallatia.tallatia.app.data.models.FolderPreferences
import com.tallatia.tallatia.app.data.models.FolderUi
import com.tallatia.tallatia.app.data.models.ReactionSummary
import com.tallatia.tallatia.app.data.models.SortPreferences
import com.tallatia.tallatia.app.data.models.UploadItem
import com.tallatia.tallatia.app.data.models.VideoInfo
import app.sorting.Highlights
import app.tasks.TaskUser
import api.errors.ErrorResponse
import com.tallatia.tallatia.mystuff.data.ContentItem
import com.tallatia.tallatia.mystuff.data.Contributor
import com.tallatia.tallatia.mystuff.data.Folder2
import util.AppUtils
import util.ItemType
import logging.logError
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.json.JSONArray
import java.util.Arrays
import java.util.Locale

object JsonUtils {
/**
 * Null gives an empty string, which splitCommaList turns back into an empty list.
 */
@JvmStatic
fun joinWithCommas(list: List<String>?): String {
    return list?.let { TextUtils.join(",", it) } ?: ""
}

@JvmStatic
fun itemTypeOrMinusOne(type: ItemType?): Int {
    return type?.itemType ?: -1
}

/**
 * Reverses itemTypeOrMinusOne's -1 marker; any other value is used as a position in
 * ItemType.values(), so an index outside that range throws.
 */
@JvmStatic
fun itemTypeAt(i: Int): ItemType? {
    return if (i == -1) null else ItemType.values()[i]
}

/**
 * Blank input, as judged by AppUtils.isBlank, gives an empty list. Otherwise the value is split on
 * commas with any surrounding whitespace, and trailing empty entries are dropped: "a , b,c," gives
 * [a, b, c].
 */
@JvmStatic
fun splitCommaList(strValue: String?): ArrayList<String> {
    return if (AppUtils.isBlank(strValue)) {
        ArrayList()
    } else ArrayList(Arrays.asList(*strValue!!.split("\\s*,\\s*".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()))
}

/**
 * Reads only the first three elements, so a shorter list throws; [1, 2, 3] becomes "1, 2, 3".
 */
@JvmStatic
fun formatTriple(thirdPartyId: List<Int>?): String? {
    return if (thirdPartyId == null) {
        null
    } else String.format(
        Locale.getDefault(), "%d, %d, %d",
        thirdPartyId[0], thirdPartyId[1], thirdPartyId[2]
    )
}

/**
 * Reverses formatTriple: "1, 2, 3" gives [1, 2, 3]. Fewer than three parts or a non-numeric part
 * throws, since nothing here is caught.
 */
@JvmStatic
fun parseIntTriple(strValue: String?): ArrayList<Int>? {
    if (strValue == null) {
        return null
    }
    val parts = strValue.split("\\s*,\\s*".toRegex()).toTypedArray()
    val result = ArrayList<Int>()
    result.add(parts[0].toInt())
    result.add(parts[1].toInt())
    result.add(parts[2].toInt())
    return result
}

/**
 * Null input gives an empty string, while a serialization failure is logged and gives null.
 */
@JvmStatic
fun toJsonVideoInfo(videoInfo: VideoInfo?): String? {
    if (videoInfo == null) return ""
    try {
        return Gson().toJson(videoInfo)
    } catch (e: Exception) {
        logError(e)
    }
    return null
}

/**
 * Blank input gives null without calling Gson; malformed JSON is logged and also gives null.
 */
@JvmStatic
fun parseJsonVideoInfo(strValue: String?): VideoInfo? {
    if (AppUtils.isBlank(strValue)) {
        return null
    }
    try {
        return Gson().fromJson(strValue, VideoInfo::class.java)
    } catch (e: Exception) {
        logError(e)
    }
    return null
}

@JvmStatic
fun toJsonReactionSummary(reactionSummary: ReactionSummary?): String? {
    if (reactionSummary == null) return ""
    try {
        return Gson().toJson(reactionSummary)
    } catch (e: Exception) {
        logError(e)
    }
    return null
}

@JvmStatic
fun parseJsonReactionSummary(strValue: String?): ReactionSummary? {
    try {
        return Gson().fromJson(strValue, ReactionSummary::class.java)
    } catch (e: Exception) {
        logError(e)
    }
    return null
}

@JvmStatic
fun parseJsonFolder2(strValue: String?): Folder2? {
    try {
        return Gson().fromJson(strValue, Folder2::class.java)
    } catch (e: Exception) {
        logError(e)
    }
    return null
}

@JvmStatic
fun parseJsonFolderUi(strValue: String?): FolderUi? {
    try {
        return Gson().fromJson(strValue, FolderUi::class.java)
    } catch (e: Exception) {
        logError(e)
    }
    return null
}

@JvmStatic
fun parseJsonFolderPreferences(strValue: String?): FolderPreferences? {
    try {
        return Gson().fromJson(strValue, FolderPreferences::class.java)
    } catch (e: Exception) {
        logError(e)
    }
    return null
}

@JvmStatic
fun parseJsonSortPreferences(strValue: String?): SortPreferences? {
    try {
        return Gson().fromJson(strValue, SortPreferences::class.java)
    } catch (e: Exception) {
        logError(e)
    }
    return null
}

@JvmStatic
fun toJsonMap(map: Map<String, Any>?): String? {
    return try {
        Gson().toJson(map)
    } catch (e: Exception) {
        logError(e)
        null
    }
}

/**
 * A null array fails the non-null assertion inside the try, so it is logged and null is returned;
 * [1, 2] becomes "[1,2]".
 */
@JvmStatic
fun toJsonIntArray(intArray: IntArray?): String? {
    return try {
        val array = JSONArray()
        for (value in intArray!!) {
            array.put(value)
        }
        array.toString()
    } catch (e: Exception) {
        logError(e)
        null
    }
}

/**
 * Reverses toJsonIntArray; malformed JSON or a non-integer entry is logged and gives null.
 */
@JvmStatic
fun parseIntArray(strValue: String?): IntArray? {
    return try {
        val array = JSONArray(strValue)
        val intArray = IntArray(array.length())
        for (i in 0 until array.length()) {
            intArray[i] = array.getInt(i)
        }
        intArray
    } catch (e: Exception) {
        logError(e)
        null
    }
}

/**
 * The TypeToken keeps the map's generic type for Gson. With default Gson settings, numbers come
 * back as Double, so {"n":1} yields 1.0.
 */
@JvmStatic
fun parseMap(strValue: String?): Map<String, Any>? {
    return try {
        val type = object : TypeToken<HashMap<String?, Any?>?>() {}.getType()
        Gson().fromJson(strValue,type)
    } catch (e: Exception) {
        logError(e)
        null
    }
}

@JvmStatic
fun parseJsonUploadItem(strValue: String?): UploadItem? {
    return try {
        Gson().fromJson(strValue, UploadItem::class.java)
    } catch (e: Exception) {
        logError(e)
        null
    }
}

/**
 * Like toJsonVideoInfo, null input gives an empty string and a failure gives null.
 */
@JvmStatic
fun toJsonContentItem(contentItem: ContentItem?): String? {
    if (contentItem == null) return ""
    return try {
        Gson().toJson(contentItem)
    } catch (e: Exception) {
        logError(e)
        null
    }
}

@JvmStatic
fun parseJsonContentItem(strValue: String?): ContentItem? {
    try {
        return Gson().fromJson(strValue, ContentItem::class.java)
    } catch (e: Exception) {
        logError(e)
    }
    return null
}

/**
 * Returns an empty string both for null input and for a serialization failure, so the result is
 * never null.
 */
@JvmStatic
fun toJsonTaskUser(taskUser: TaskUser?): String {
    if (taskUser == null) return ""
    try {
        return Gson().toJson(taskUser)
    } catch (e: Exception) {
        logError(e)
    }
    return ""
}

@JvmStatic
fun parseJsonTaskUser(strValue: String?): TaskUser? {
    try {
        return Gson().fromJson(strValue, TaskUser::class.java)
    } catch (e: Exception) {
        logError(e)
    }
    return null
}

/**
 * Unlike most methods here, nothing is caught, so a Gson failure reaches the caller; null still
 * gives an empty string.
 */
@JvmStatic
fun toJsonHighlights(highlights: Highlights?): String? {
    if (highlights == null) {
        return ""
    }
    return Gson().toJson(highlights)
}

/**
 * Malformed JSON throws to the caller instead of returning null.
 */
@JvmStatic
fun parseJsonHighlights(strValue: String?): Highlights? {
    return Gson().fromJson(strValue, Highlights::class.java)
}

/**
 * Null input is handed to Gson, not mapped to an empty string as the other serializers do.
 */
@JvmStatic
fun toJsonErrorResponse(errorResponse: ErrorResponse?): String? {
    return try {
        Gson().toJson(errorResponse)
    } catch (e: Exception) {
        logError(e)
        null
    }
}

@JvmStatic
fun parseJsonErrorResponse(json: String?): ErrorResponse? {
    return try {
        Gson().fromJson(json, ErrorResponse::class.java)
    } catch (e: Exception) {
        logError(e)
        null
    }
}

@JvmStatic
fun parseJsonContributor(strValue: String?): Contributor? {
    try {
        return Gson().fromJson(strValue, Contributor::class.java)
    } catch (e: Exception) {
        logError(e)
    }
    return null
}
}
