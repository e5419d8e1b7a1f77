/*
 * Collects stateless helpers for the rest of the app: display formatting of timestamps, counts,
 * names and text; searches in the nested preference tree sent by the server; Uri, MIME type, file
 * and image-size checks that go through the content resolver; and building error responses and
 * routing them to the right dialog. Many methods reach the application singleton for its context,
 * resources or content resolver, so the application must already be created when they run.
 * Responses built by the create* methods go into showErrorDialog, which picks a dialog from the
 * status code and the generic flag. The private extension properties at the end supply the values
 * that shouldReloadFolder compares.
 */
package util

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.database.Cursor
import android.database.CursorIndexOutOfBoundsException
import android.graphics.BitmapFactory
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.OpenableColumns
import android.provider.Settings
import android.util.Log
import android.util.Patterns
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.webkit.MimeTypeMap
import android.widget.ImageView
import android.widget.Toast
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.alerts2.TallatiaErrorDialog
import app.alerts2.NoInternetDialog
import app.alerts2.UpdateNoticeDialog
import app.dialogs.KeyBuilders
import app.folder.model.ViewSettings
import app.invitation.ui.SuccessToast
import app.notice.NoticeType
import app.parcel.ActionRequest
import app.ui.common.ResourceUtils
import api.errors.ErrorItem
import api.errors.ErrorResponse
import browser.WebBrowserFragment
import com.tallatia.tallatia.Tallatia
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.data.models.EnumeratedValuesItem
import com.tallatia.tallatia.app.data.models.FavoriteResponse
import com.tallatia.tallatia.app.data.models.PreferenceGroup
import com.tallatia.tallatia.app.data.models.PreferenceItem
import com.tallatia.tallatia.app.data.models.PreferencesResponse
import com.tallatia.tallatia.app.data.models.SortOrder
import com.tallatia.tallatia.app.data.models.SortPreferences
import com.tallatia.tallatia.app.data.models.Wrap
import com.tallatia.tallatia.common.customviews.TallatiaFontTextView
import com.tallatia.tallatia.mystuff.data.Folder2
import com.tallatia.tallatia.mystuff.data.ImageInfo
import com.tallatia.tallatia.mystuff.data.MyStuffItem
import logging.Logger2
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.Days
import org.joda.time.Hours
import org.joda.time.LocalDate
import org.joda.time.Minutes
import org.joda.time.format.DateTimeFormat
import slideshow.SlideAnimationTypes
import utils.TypefaceCache
import utils.TypefaceCache.TypefaceStyle
import java.io.BufferedReader
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStreamReader
import java.io.UnsupportedEncodingException
import java.net.URL
import java.net.URLDecoder
import java.net.URLEncoder
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Collections
import java.util.Date
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.LinkedList
import java.util.Locale
import java.util.UUID
import java.util.regex.Pattern

object AppUtils {
    /**
     * UNSET (0) means "no value" for drawable ids and tint colors in setImageWithTint and
     * tintImageView, and UNSET + 1 is the default sequence number in loadSequenceNumbers.
     */
    const val UNSET = 0

    @JvmStatic fun isLessOrEqual(value1: Int, value2: Int): Boolean {
        return value1 <= value2
    }

    /**
     * Picks the coarsest phrase that fits. Under 1 minute gives "just now", under 60 minutes a
     * minute count and under 24 hours an hour count. Under 48 hours gives "yesterday" when the
     * local calendar-day difference is exactly 1, and a day count otherwise. Under 8 calendar days
     * gives a day count, and anything older gives an absolute date from formatDate. dateString
     * must hold epoch milliseconds, because a non-numeric value throws from toLong. A timestamp in
     * the future gives negative minutes and so reads as "just now".
     */
    @JvmStatic fun formatRelativeTime(resources: Resources, dateString: String, shouldUseShortMonth: Boolean): String {
        val testedDate = DateTime(dateString.toLong())
        val now = DateTime(System.currentTimeMillis())
        val minutes = Minutes.minutesBetween(testedDate, now).minutes
        // minutesBetween counts whole minutes, so 45 minutes back gives label_minutes_ago with 45,
        // and 59.9 minutes is still 59.
        if (minutes < 60) {
            return if (minutes < 1) {
                resources.getString(R.string.label_just_now)
            } else resources.getString(R.string.label_minutes_ago, minutes)
        }
        val testedDate2 = DateTime(dateString.toLong())
        val now2 = DateTime()
        val hours = Hours.hoursBetween(testedDate2, now2).hours
        // Days are counted between local dates, not in 24-hour blocks, so 30 hours back across two
        // midnights gives days == 2 while hours is 30.
        val testedDate3 = LocalDate(dateString.toLong())
        val now3 = LocalDate()
        val days = Days.daysBetween(testedDate3, now3).days
        val thatDay = Calendar.getInstance()
        thatDay.timeInMillis = dateString.toLong()
        return if (hours < 24) {
            resources.getString(R.string.hours_ago, hours)
        } else if (hours < 48) {
            // Here the hour and day counts can disagree. 26 hours back across one midnight reads
            // "yesterday", while 30 hours back across two midnights shows days_ago with 2.
            if (days == 1) {
                resources.getString(R.string.label_yesterday)
            } else resources.getString(R.string.days_ago, days)
        } else if (days < 8) {
            resources.getString(R.string.days_ago, days)
        } else formatDate(dateString, shouldUseShortMonth)
    }

    /**
     * Copies the slideshow viewer preferences from the server response into the given
     * ViewSettings, reusing its fields. The transition effect's pretty name goes into sortMode,
     * include-subfolders into locked, transition time into columnCount and show-title into
     * selectable. Only groups whose key contains "mystuff", and inside them only groups whose key
     * contains "viewer_slideshow", are scanned. Every matching group is applied in order, so a
     * later one overwrites an earlier one. The settings object must be non-null whenever one of
     * the four keys is found.
     */
    fun applySlideshowSettings(favoriteItemViewSettings2: ViewSettings?, preferencesResponse: PreferencesResponse?) {
        if (preferencesResponse == null) {
            return
        }
        for (group in preferencesResponse.groups) {
            if (group.key.contains("mystuff")) {
                for (innerGroup in group.groups) {
                    if (innerGroup.key.contains("viewer_slideshow")) {
                        for (prefItem in innerGroup.preferences) {
                            // The transition time is read as a Double and truncated by toInt, so
                            // 4.9 becomes 4. The Boolean casts throw ClassCastException if the
                            // value has another type.
                            when (prefItem.key) {
                                "iv_transition_effect" -> {
                                    // Every enumerated value whose key contains the current value
                                    // is written in turn, so the last such match wins. A null
                                    // currentValue throws at the !! as soon as there is an
                                    // enumerated value to test.
                                    val enumeratedValues = prefItem.enumeratedValues
                                    val currentValue = prefItem.currentValue as String?
                                    for (enumeratedValuesItem in enumeratedValues as ArrayList<EnumeratedValuesItem>) {
                                        if (enumeratedValuesItem.key.contains(currentValue!!)) {
                                            favoriteItemViewSettings2!!.sortMode = enumeratedValuesItem.prettyName
                                        }
                                    }
                                }

                                "iv_include_subfolders" -> favoriteItemViewSettings2!!.locked = prefItem.currentValue as Boolean

                                "iv_transition_time" -> favoriteItemViewSettings2!!.columnCount =
                                    (prefItem.currentValue as Double?)!!.toInt()

                                "iv_show_title" -> favoriteItemViewSettings2!!.selectable = prefItem.currentValue as Boolean
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds a fresh drawable on each call. The gradient runs from colors[0] at the bottom to the
     * last color at the top, and the 5dp corner radius is converted to pixels through dpToPx.
     */
    @JvmStatic fun setGradientBackground(textView: TallatiaFontTextView, colors: IntArray) {
        val gradientDrawable = GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, colors)
        gradientDrawable.setCornerRadius(dpToPx(5.0f).toFloat())
        // With useLevel off, the gradient ignores the drawable's level and is always drawn at full
        // extent.
        gradientDrawable.useLevel = false
        gradientDrawable.gradientType = GradientDrawable.LINEAR_GRADIENT
        textView.background = gradientDrawable
    }

    /**
     * Formats epoch milliseconds in the device time zone and default locale, passing the date
     * first and the time second into label_date_at. Any failure, including a non-numeric string,
     * is logged and yields an empty string. formatDateAndTime differs: it uses UTC and lets the
     * exception through.
     */
    @JvmStatic fun formatDateAt(resources: Resources, dateString: String): String {
        return try {
            val date = Date(dateString.toLong())
            val time = SimpleDateFormat("h:mm a", Locale.getDefault()).format(date)
            val monthOfYear = SimpleDateFormat("MMM d, yyyy", Locale.getDefault()).format(date)
            resources.getString(R.string.label_date_at, monthOfYear, time)
        } catch (e: Exception) {
            Logger2.logException(e)
            ""
        }
    }

    /**
     * Splits the query on "&" and URL-decodes each key and value as UTF-8. Keys keep first-seen
     * order, and every value of a repeated key is kept in order. Example: "a=1&a=2&b&c=" gives a
     * -> [1, 2], b -> [null], c -> [null]. A pair with no "=", or one starting with "=", becomes a
     * key as written (not decoded) with a null value. A final "&" adds nothing, but an empty pair
     * in the middle adds an empty key. A blank or missing query returns an empty map.
     */
    @Throws(UnsupportedEncodingException::class)
    @JvmStatic fun parseQueryParams(url: URL): LinkedHashMap<String, MutableList<String?>> {
        val query = LinkedHashMap<String, MutableList<String?>>()
        if (isBlank(url.query)) return query
        val queryPairs = url.query.split("&".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        for (pair in queryPairs) {
            var splitIndex = pair.indexOf("=")
            var key = pair
            if (splitIndex > 0) {
                key = URLDecoder.decode(pair.substring(0, splitIndex), "UTF-8")
            }
            if (!query.containsKey(key)) {
                query[key] = LinkedList()
            }
            var value: String? = null
            // The pre-increment moves the index past "=" and runs only when the left test holds.
            // The length test stops a pair ending in "=" from decoding an empty tail, so null is
            // stored instead of an empty string.
            if (splitIndex > 0 && pair.length > ++splitIndex) {
                value = URLDecoder.decode(pair.substring(splitIndex), "UTF-8")
            }
            if (query[key] != null) {
                query[key]!!.add(value)
            }
        }
        return query
    }

    @JvmStatic fun isEmptyList(items: List<*>?): Boolean {
        return items == null || items.isEmpty()
    }

    @JvmStatic fun isSdkAtLeast(sdkVersion: Int): Boolean {
        return Build.VERSION.SDK_INT >= sdkVersion
    }

    /**
     * Compares the scheme case-insensitively, so an upper-case CONTENT scheme also counts; a Uri
     * without a scheme is not a content Uri.
     */
    @JvmStatic fun isContentUri(uri: Uri?): Boolean {
        return uri != null && uri.scheme != null && uri.scheme.equals(ContentResolver.SCHEME_CONTENT, ignoreCase = true)
    }

    /**
     * Drops each trailing character whose code is at or below ",". That covers spaces, control
     * characters and ! " # $ % & ' ( ) * + and the comma itself. The loop stops at anything else,
     * so ".", "-", letters and digits stay. Example: "done!, " becomes "done" while "ok." is
     * unchanged. A string made only of such characters becomes empty.
     */
    @JvmStatic fun trimTrailingPunctuation(original: String): String {
        var length = original.length
        while (length > 0 && original[length - 1] <= ',') {
            length--
        }
        return if (length > 0 || length < original.length) original.substring(0, length)
        else original
    }

    /**
     * True for a content Uri whose authority lacks the literal package prefix tested here. A
     * content Uri with no authority gives false.
     */
    @JvmStatic fun isExternalContentUri(uri: Uri): Boolean {
        return (isContentUri(uri) && uri.authority != null
                && !uri.authority!!.contains("com.tallatia.tallatia"))
    }

    /**
     * Returns the size, or -1 when it cannot be found. A non-content Uri is read as a file path,
     * and File.length() returns 0 for a missing file. A content Uri is queried for
     * OpenableColumns.SIZE. A null cursor, an empty cursor, a null pointer or a missing permission
     * all end in -1. With an empty cursor, moveToFirst is not checked, so getLong throws
     * CursorIndexOutOfBoundsException.
     */
    @JvmStatic fun getFileSize(uri: Uri?): Long {
        if (uri == null) return -1L
        val projection = arrayOf(OpenableColumns.SIZE)
        if (!isContentUri(uri)) {
            val file = File(uri.path)
            return file.length()
        }
        var cursor: Cursor? = null
        try {
            cursor = Tallatia.instance.applicationContext
                    .contentResolver.query(uri, projection, null, null, null)
            if (cursor == null) {
                Log.e("sl.d0",
                        "Unable to create a cursor to find the file size for Uri: " + uri.toString())
                return -1L
            }
            val sizeIndex = cursor.getColumnIndex(projection[0])
            cursor.moveToFirst()
            val size = cursor.getLong(sizeIndex)
            return size
        } catch (ciooe: CursorIndexOutOfBoundsException) {
            Log.e("sl.d0",
                    "cursor is out of bounds")
        } catch (npe: NullPointerException) {
            Log.e("sl.d0", "NPE")
        } catch (se: SecurityException) {
            Log.e("sl.d0",
                    "Security Exception when trying to access files", se)
        } finally {
            cursor?.close()
        }
        return -1L
    }

    /**
     * Looks up the platform's own status_bar_height dimension by name and gives 0 when that
     * resource does not exist. getDimensionPixelOffset truncates to whole pixels.
     */
    @JvmStatic fun getStatusBarHeight(): Int {
        var result = 0
        val resourceid = Tallatia.instance.resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceid > 0) {
            result = Tallatia.instance.applicationContext.applicationContext.resources.getDimensionPixelOffset(resourceid)
        }
        return result
    }

    /**
     * Searches the preference tree depth-first. For each group, its inner groups are searched
     * first, then its own preferences, and the first item whose key equals key is returned. A null
     * key never matches, and a null entry in groups throws at the !!. Example: in [A{inner [B{x}],
     * prefs [x]}], B's x is returned, not A's.
     */
    @JvmStatic fun findSettingByKey(key: String?, groups: List<PreferenceGroup?>?): PreferenceItem? {
        if (groups != null) {
            var resultItem: PreferenceItem?
            for (prefGroup in groups) {
                val innerGroups = prefGroup!!.groups
                val prefItems = prefGroup.preferences
                if (isNotEmpty(innerGroups)) {
                    resultItem = findSettingByKey(key, innerGroups)
                    // The recursive result is checked again because the recursion returns null
                    // when nothing matched. Only then are this group's own items tried.
                    if (keyMatches(resultItem, key)) {
                        return resultItem
                    } else if (isNotEmpty(prefItems)) {
                        for (prefItem in prefItems!!) {
                            if (keyMatches(prefItem, key)) {
                                return prefItem
                            }
                        }
                    }
                } else if (isNotEmpty(prefItems)) {
                    for (prefItem in prefItems!!) {
                        if (keyMatches(prefItem, key)) {
                            return prefItem
                        }
                    }
                }
            }
        }
        return null
    }

    /**
     * A null item or a null item key never matches, so a null key matches nothing.
     */
    @JvmStatic fun keyMatches(prefItem: PreferenceItem?, key: String?): Boolean {
        return (prefItem != null && prefItem.key != null && prefItem.key == key)
    }

    // Looks the key up in a flat list of preference items.
    @JvmStatic fun findPreference(key: String?, preferences: List<PreferenceItem?>?): PreferenceItem? {
        if (preferences == null) return null
        for (prefItem in preferences) {
            if (keyMatches(prefItem, key)) return prefItem
        }
        return null
    }

    /**
     * Returns the first group in preorder whose key equals name. A group is tested before its
     * inner groups, and its inner groups before later siblings. A null name, or a group with a
     * null key, never matches; a null entry in groups throws.
     */
    @JvmStatic fun findSectionByName(name: String?, groups: List<PreferenceGroup?>?): PreferenceGroup? {
        if (groups != null) {
            var group: PreferenceGroup?
            for (prefGroup in groups) {
                group = prefGroup
                val innerGroups = prefGroup!!.groups
                if (group!!.key != null && group.key == name) {
                    return group
                } else if (isNotEmpty(innerGroups)) {
                    group = findSectionByName(name, innerGroups)
                    // The recursive result is tested again so that a null return moves on to the
                    // next sibling.
                    if (group != null && group.key != null && group.key == name) {
                        return group
                    }
                }
            }
        }
        return null
    }

    /**
     * Shortens counts with the thousands or millions suffix from resources. It truncates rather
     * than rounds, and appends "+" when anything was cut off. Examples: 999 stays "999"; 1000
     * gives "1" plus the suffix; 1999 gives "1" plus the suffix plus "+"; 2500000 gives "2" with
     * the millions suffix and "+". Negative counts are below 1000 and are printed as they are.
     */
    @JvmStatic fun formatCount(resources: Resources, count: Long): String {
        if (count < 1000) {
            return count.toString()
        } else if (count < 1000000) {
            if (count % 1000 == 0L) {
                val thousands = resources.getString(R.string.formatted_count_thousands)
                return String.format(Locale.getDefault(), "%d", count / 1000) + thousands
            } else {
                val thousands = resources.getString(R.string.formatted_count_thousands)
                return String.format(Locale.getDefault(), "%d", count / 1000) + thousands + "+"
            }
        } else {
            if (count % 1000000 == 0L) {
                val millions = resources.getString(R.string.formatted_count_millions)
                return String.format(Locale.getDefault(), "%d", count / 1000000) + millions
            } else {
                val millions = resources.getString(R.string.formatted_count_millions)
                return String.format(Locale.getDefault(), "%d", count / 1000000) + millions + "+"
            }
        }
    }

    /**
     * Returns a new map whose iteration order follows EntryValueComparator. Collections.sort is
     * stable, so entries with equal values keep the input map's iteration order.
     */
    @JvmStatic fun sortByValue(unsortMap: Map<String, Int>): LinkedHashMap<String, Int> {

        // 1. Convert Map to List of Map
        val list = LinkedList(unsortMap.entries)

        // 2. Sort list with Collections.sort(), provide a custom Comparator
        Collections.sort(list, EntryValueComparator())

        // 3. Loop the sorted list and put it into a new insertion order Map LinkedHashMap
        val sortedMap = LinkedHashMap<String, Int>()
        for ((key, value) in list) {
            sortedMap[key] = value
        }
        return sortedMap
    }

    /**
     * Formats as "MMM d" (short) or "MMM d, yyyy" in the configuration locale. The string is first
     * read as epoch milliseconds. If that fails, it is parsed as text in the Date.toString() form
     * "EEE MMM d HH:mm:ss zzz yyyy" using the default locale. A blank string, or one that neither
     * form accepts, is logged and gives an empty string.
     */
    @JvmStatic @SuppressLint("SimpleDateFormat") fun formatDate(dateString: String?, shouldUseShortMonth: Boolean): String {
        val currentLocale = Tallatia.instance.applicationContext.resources.configuration.locale
        val dateFormat: String
        dateFormat = if (shouldUseShortMonth) {
            "MMM d"
        } else {
            "MMM d, yyyy"
        }
        try {
            // Throwing ParseException sends a blank input down the same fallback path as a
            // non-numeric one, where it is rejected again.
            if (AppUtils.isBlank(dateString)) {
                throw ParseException("Date string is null or empty", 0)
            }
            val date = Date(dateString!!.toLong())
            val output = SimpleDateFormat(dateFormat, currentLocale)
            return output.format(date)
        } catch (e0: Exception) {
            Log.e("sl.d0", "Date format Exception:$e0")
            try {
                if (AppUtils.isBlank(dateString)) {
                    throw ParseException("Date string is null or empty", 0)
                }
                val expDate = SimpleDateFormat("EEE MMM d HH:mm:ss zzz yyyy")
                        .parse(dateString)
                val output = SimpleDateFormat(dateFormat, currentLocale)
                return output.format(expDate)
            } catch (e1: ParseException) {
                Log.e("sl.d0", "Date format Exception:$e1")
            }
        }
        return ""
    }

    /**
     * Returns the given date with its time of day dropped, or null if it cannot be parsed back.
     */
    @JvmStatic fun stripTime(date: Date): Date? {
        // Rebuilds the date as "year-month-day" text in the default time zone and parses it back.
        // The result is midnight at the start of that day in the default time zone. The month is
        // zero-padded but the day is not, and SimpleDateFormat still accepts a single-digit day
        // when parsing.
        return try {
            val calendar = Calendar.getInstance()
            val currentMillis = calendar.timeInMillis
            calendar.time = date
            val year = calendar.get(Calendar.YEAR)
            val day = calendar.get(Calendar.DAY_OF_MONTH)
            val month = String.format("%02d", calendar.get(Calendar.MONTH) + 1)
            calendar.timeInMillis = currentMillis
            val dateText = "$year-$month-$day"
            SimpleDateFormat("yyyy-MM-dd").parse(dateText)
        } catch (e: ParseException) {
            Log.e("sl.d0", "Date format Exception:$e")
            null
        }
    }

    /**
     * Prints both parts in UTC, so the time can differ from formatDateAt's local time by the
     * device's offset. A non-numeric stamp throws NumberFormatException to the caller.
     */
    @JvmStatic fun formatDateAndTime(resources: Resources, dateTimeStamp: String): String {
        val parsedDate = DateTime(dateTimeStamp.toLong(),
                DateTimeZone.UTC)
        val monthOfYear = DateTimeFormat.forPattern("MMM d, yyyy").print(parsedDate)
        val time = DateTimeFormat.forPattern("h:mm a").print(parsedDate)
        return resources.getString(R.string.label_date_at, monthOfYear, time)
    }

    /**
     * "image" is matched anywhere in the type. A Uri whose type cannot be found gets an empty MIME
     * type from getMimeType and so is not an image.
     */
    @JvmStatic fun isImageUri(imageUri: Uri?): Boolean {
        return imageUri != null && getMimeType(imageUri).contains("image")
    }

    /**
     * The platform EMAIL_ADDRESS pattern must match the whole string; null is invalid.
     */
    @JvmStatic fun isValidEmail(email: String?): Boolean {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }

    /**
     * Time only, as "h:mm a" in the given locale and the default time zone. A non-numeric
     * timestamp is logged and gives an empty string.
     */
    fun formatTime(timestamp: String, currentLocale: Locale): String {
        return try {
            val date = Date(timestamp.toLong())
            val output = SimpleDateFormat("h:mm a", currentLocale)
            output.format(date)
        } catch (e: Exception) {
            Logger2.logException(e)
            ""
        }
    }

    /**
     * The key must already be in the map, because an absent key reads null and the !! throws.
     * Example: {a=2} becomes {a=3}.
     */
    @JvmStatic fun incrementCount(key: String, counts: HashMap<String, Int>) {
        var count = counts[key]
        count = count!! + 1
        counts[key] = count
    }

    /**
     * Only a MIME type containing both "3gp" and "audio" is inspected. MediaMetadataRetriever
     * opens fileName as a path, and if the file reports video, "audio" is swapped for "video", so
     * "audio/3gpp" becomes "video/3gpp". Any failure, such as an unreadable path or missing video
     * metadata hitting the !!, is logged and the type is returned as given. Other types, including
     * null, pass through unchanged.
     */
    fun correct3gpMimeType(mimeType: String?, fileName: String?): String? {
        var mimeType = mimeType
        try {
            if (mimeType != null && mimeType.contains("3gp")) {
                if (mimeType.contains("audio")) {
                    val mediaRetriever = MediaMetadataRetriever()
                    try {
                        mediaRetriever.setDataSource(fileName)
                        val has_video = mediaRetriever
                                .extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO)
                        if (has_video!! == "yes") {
                            mimeType = mimeType.replace("audio", "video")
                        }
                    } finally {
                        // Released in finally so the retriever is freed even when setDataSource
                        // throws.
                        mediaRetriever.release()
                    }
                }
            }
        } catch (e: Exception) {
            Log.e("sl.d0",
                    "Exception caught while retrieving 3gp mime type: " + e.message)
        }
        return mimeType
    }

    /**
     * Builds two-letter initials, upper-cased in the default locale. One word gives its first and
     * last letters; several words give the first letters of the first and last words. Examples:
     * "alpha" gives "AA", "alpha beta gamma" gives "AG", "x" gives "X", and blank input gives "".
     */
    @JvmStatic fun getInitials(name: String): String {
        var name = name
        var initials = ""
        name = name.trim { it <= ' ' }
        if (name != "") {
            // Trimming first means the first and last parts of the split are never empty, even
            // with doubled spaces inside.
            val nameArr = name.split(" ").toTypedArray()
            if (nameArr.size == 1) {
                val word = nameArr[0]
                initials = if (word.length >= 2) {
                    word.substring(0, 1) + word.substring(word.length - 1)
                } else {
                    word
                }
            } else if (nameArr.size >= 2) {
                val nameFirst = nameArr[0]
                val nameLast = nameArr[nameArr.size - 1]
                initials = nameFirst.substring(0, 1) + nameLast.substring(0, 1)
            }
        }
        return initials.uppercase(Locale.getDefault())
    }

    /**
     * Set the image resource on [imageView] and tint it with the value provided as
     * [tintColor]. If you do not wish to tint the image, then pass [UNSET] in as the
     * [tintColor] argument.
     */
    @JvmStatic fun setImageWithTint(imageView: ImageView?, drawableResId: Int, tintColor: Int) {
        // Check to see if there is an image resource set
        if (drawableResId == UNSET) return

        // Check to see if the ImageView component can accept this icon
        if (imageView == null) return

        // Set the image resource
        imageView.setImageResource(drawableResId)

        // Tint this drawable
        tintImageView(imageView, tintColor)
    }

    /**
     * Tint the image view's drawable with [tintDrawable], which uses SRC_IN tint mode.
     */
    @JvmStatic fun tintImageView(imageView: ImageView, color: Int) {
        // UNSET doubles as "no tint", so color 0 (fully transparent) cannot be applied through
        // this method. A view with no drawable is ignored by tintDrawable.
        if (color == UNSET) return
        val background = imageView.drawable
        tintDrawable(background, color)
    }

    /**
     * mutate() gives this drawable its own state, so the color filter does not spread to other
     * drawables loaded from the same resource. SRC_IN keeps the drawable's alpha shape and fills
     * it with the color.
     */
    @JvmStatic fun tintDrawable(drawable: Drawable?, color: Int) {
        if (drawable == null) return
        val amendableDrawable = drawable.mutate()
        amendableDrawable.setColorFilter(color, PorterDuff.Mode.SRC_IN)
    }

    /**
     * Maps a sort-order name to a field and a direction and stores them on the folder as user-mode
     * sort preferences. Blank and unrecognized names both become title_name ascending. "default"
     * gives sort "default" with an empty direction. Example: "updated_at_descending" sets
     * updated_at and desc.
     */
    fun applySortOrder(folder: Folder2, sortOrderName: String) {
        var sortOrderName = sortOrderName
        if (AppUtils.isBlank(sortOrderName)) {
            sortOrderName = "title_ascending"
        }
        var userDirection = "asc"
        var userSort = "default"
        when (sortOrderName) {
            "created_at_ascending" -> {
                userSort = "created_at"
                userDirection = "asc"
            }

            "created_at_descending" -> {
                userSort = "created_at"
                userDirection = "desc"
            }

            "updated_at_ascending" -> {
                userSort = "updated_at"
                userDirection = "asc"
            }

            "updated_at_descending" -> {
                userSort = "updated_at"
                userDirection = "desc"
            }

            "title_ascending" -> {
                userSort = "title_name"
                userDirection = "asc"
            }

            "title_descending" -> {
                userSort = "title_name"
                userDirection = "desc"
            }

            "default" -> {
                userSort = "default"
                userDirection = ""
            }

            else -> {
                userSort = "title_name"
                userDirection = "asc"
            }
        }
        // A new SortPreferences and SortOrder are created on each call and handed to setSort.
        val sortPreferences = SortPreferences()
        sortPreferences.mode = "user"
        sortPreferences.userSettings = SortOrder()
        sortPreferences.setSortBy(userSort)
        sortPreferences.setSortOrder(userDirection)
        folder.setSort(sortPreferences)
    }

    /**
     * Multiplies by the display density and truncates: 5dp at density 2.625 is 13.125, so 13 px.
     */
    @JvmStatic fun dpToPx(dp: Float): Int {
        return (dp * Tallatia.instance.applicationContext.resources.displayMetrics.density).toInt()
    }

    /**
     * Shows a long toast after a favorite is added. When at most 10 slots of the matching kind
     * remain (limit minus count), the message states the count and limit instead of the plain
     * confirmation. Example: a folder limit of 100 and a count of 92 leave 8, so the
     * folders-available text with 92 and 100 is shown. Objects that are not Folder2, Wrap or
     * MyStuffItem always get the plain text. context must be non-null.
     */
    fun showFavoriteToast(favoritesResponse: FavoriteResponse, favorite: Any?, context: Context?) {
        var favoriteToastMessage = context!!.getString(R.string.label_added_to_favorites)
        if (favorite is Folder2) {
            if (favoritesResponse.favoriteFolderLimit - favoritesResponse.favoriteFolderCount <= 10) {
                favoriteToastMessage = context.getString(R.string.label_favorite_folders_available_toast,
                        favoritesResponse.favoriteFolderCount,
                        favoritesResponse.favoriteFolderLimit)
            }
        } else if (favorite is Wrap) {
            if (favoritesResponse.favoriteRollLimit - favoritesResponse.favoriteRollCount <= 10) {
                favoriteToastMessage = context.getString(R.string.label_favorite_authored_rolls_available_toast,
                        favoritesResponse.favoriteRollCount,
                        favoritesResponse.favoriteRollLimit)
            }
        } else if (favorite is MyStuffItem) {
            if (favoritesResponse.favoriteItemLimit - favoritesResponse.favoriteItemCount <= 10) {
                favoriteToastMessage = context.getString(R.string.label_favorite_items_available_toast,
                        favoritesResponse.favoriteItemCount,
                        favoritesResponse.favoriteItemLimit)
            }
        }
        Toast.makeText(context, favoriteToastMessage, Toast.LENGTH_LONG).show()
    }

    /**
     * Takes the type from the URL's extension. An unknown or missing extension falls back to
     * application/octet-stream, and the URL is then passed to correct3gpMimeType as the path to
     * inspect. The result is non-null, because correct3gpMimeType returns its non-null input or a
     * copy with "audio" replaced.
     */
    fun getMimeTypeFromUrl(url: String?): String? {
        var mimeType: String? = null
        val extension: String?
        extension = MimeTypeMap.getFileExtensionFromUrl(url)
        if (extension != null) {
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
        }
        mimeType = correct3gpMimeType(mimeType ?: "application/octet-stream", url)
        return mimeType
    }

    /**
     * Width at index 0 and height at index 1 of the image at [uri], read from its header only;
     * both stay 0 when there is no uri or context or the image can't be read.
     */
    @JvmStatic fun getImageSize(uri: Uri?, context: Context?): IntArray {
        val size = IntArray(2)
        if (uri == null || context == null) return size
        val options = BitmapFactory.Options()
        // Bounds-only decoding fills outWidth and outHeight without allocating pixels. A stream
        // that cannot be decoded leaves them at -1, which maxOf turns into 0.
        options.inJustDecodeBounds = true
        try {
            context.contentResolver.openInputStream(uri)?.use { stream ->
                BitmapFactory.decodeStream(stream, null, options)
            }
        } catch (e: Exception) {
            return size
        }
        size[0] = maxOf(options.outWidth, 0)
        size[1] = maxOf(options.outHeight, 0)
        return size
    }

    /**
     * True when a move / copy takes content out of a group folder: the request's source folder
     * (its parent folder, else its folder) lies in a group folder and [target] does not lie in that
     * same group folder.
     */
    @JvmStatic fun isMovingOutOfGroupFolder(request: app.parcel.ActionRequest, target: com.tallatia.tallatia.mystuff.data.Folder2): Boolean {
        val source = request.parentFolder ?: request.folder ?: return false
        val sourceGroup = if (source.isGroupFolder) source else source.parentGroupFolder
        if (sourceGroup == null) return false
        val targetGroup = if (target.isGroupFolder) target else target.parentGroupFolder
        // Group folders are compared by token. Example: with the source inside group G and the
        // target outside any group, null != G's token, so the result is true. A target that is G
        // itself, or has G as its parent group folder, gives false.
        return targetGroup?.token != sourceGroup.token
    }

    /**
     * File and other non-content Uris get a type from their extension, while content Uris ask the
     * content resolver. The result then goes through correct3gpMimeType with uri.path, and a
     * missing type becomes an empty string, never null.
     */
    @JvmStatic fun getMimeType(uri: Uri?): String {
        if (uri == null) return ""
        var type: String?
        if (!isContentUri(uri)) {
            val extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString())
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
        } else {
            val cResolver = Tallatia.instance.applicationContext.contentResolver
            type = cResolver.getType(uri)
        }
        type = correct3gpMimeType(type, uri.path)
        return type ?: ""
    }

    @JvmStatic fun isAndroidQOrLater(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
    }

    /**
     * Before Android Q, write access needs WRITE_EXTERNAL_STORAGE granted at runtime. From Q
     * onward this returns true without checking.
     */
    @JvmStatic fun hasStoragePermission(context: Context): Boolean {
        return (isAndroidQOrLater() || ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
    }

    /**
     * Opens the system app-details screen for this package. NEW_TASK lets it start from a
     * non-Activity context. NO_HISTORY and EXCLUDE_FROM_RECENTS keep the settings screen out of
     * the back stack and the recents list once the user leaves it.
     */
    @JvmStatic fun getAppSettingsIntent(): Intent {
        val intent = Intent()
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        intent.data = Uri.parse("package:" + Tallatia.instance.applicationContext.packageName)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
        return intent
    }

    /**
     * Routes an error response to a single dialog. It does nothing for a null response, or when an
     * update notice or error dialog is already attached under its class-name tag; each dialog is
     * shown under that same tag, so repeated calls do not stack them. Status 488 shows the
     * mandatory-update notice without the error, and 503 shows the maintenance notice with it.
     * 7906 without the generic flag shows the no-internet dialog. Anything else shows the
     * non-cancelable error dialog with dialogType.
     */
    @JvmStatic fun showErrorDialog(fm: FragmentManager, responseHTTP: ErrorResponse?, dialogType: NoticeType?, requestCode: Int) {
        if (responseHTTP == null) {
            return
        }
        // Check to see if a dialog is already being displayed
        if (fm.findFragmentByTag(UpdateNoticeDialog::class.java.name) != null) {
            return
        }
        if (fm.findFragmentByTag(TallatiaErrorDialog::class.java.name) != null) {
            return
        }

        // Check to see if this is an HTTP status code that we recognize as an app issue
        var statusCode = responseHTTP.statusCode
        // When the HTTP status is missing or zero, the local error code is used instead.
        // createTallatiaError sets 7906, which leads to the no-internet dialog.
        if (statusCode <= 0) statusCode = responseHTTP.androidErrorCode
        if (statusCode == 488) {
            // Only ordinals travel in the Bundle, so the receiving dialog must map them back using
            // the same NoticeType order. Reordering the enum changes what is shown.
            val appInaccessibleErrorNumericType = NoticeType.MANDATORY_UPDATE.ordinal
            val body = Bundle()
            body.putInt("key_dialog_type", appInaccessibleErrorNumericType)
            body.putInt("key_request_code", requestCode)
            body.putParcelable("key_tallatia_error", null)
            val updateNoticeDialog = UpdateNoticeDialog()
            updateNoticeDialog.arguments = body
            updateNoticeDialog.showDialogFragment(fm, UpdateNoticeDialog::class.java.name)
        } else if (statusCode == 503) {
            val appInaccessibleErrorNumericType = NoticeType.MAINTENANCE.ordinal
            val body = Bundle()
            body.putInt("key_dialog_type", appInaccessibleErrorNumericType)
            body.putInt("key_request_code", requestCode)
            body.putParcelable("key_tallatia_error", responseHTTP)
            val updateNoticeDialog = UpdateNoticeDialog()
            updateNoticeDialog.arguments = body
            updateNoticeDialog.showDialogFragment(fm, UpdateNoticeDialog::class.java.name)
        } else if (statusCode == 7906 && responseHTTP.isShowGenericDialog == false) {
            val genericErrorNumericType = NoticeType.GENERIC.ordinal
            val body = Bundle()
            body.putInt("key_dialog_type", genericErrorNumericType)
            body.putInt("key_request_code", requestCode)
            body.putParcelable("key_tallatia_error", null)
            val dialogNoInternet = NoInternetDialog()
            dialogNoInternet.arguments = body
            dialogNoInternet.showDialogFragment(fm, NoInternetDialog::class.java.name)
        } else {
            // dialogType is read only on this branch, so callers may pass null only when the
            // response is certain to hit one of the branches above.
            val dialogTypeNumericValue = dialogType!!.ordinal
            val arguments = Bundle()
            arguments.putParcelable("key_tallatia_error", responseHTTP)
            arguments.putInt("key_dialog_type", dialogTypeNumericValue)
            arguments.putInt("key_request_code", requestCode)
            arguments.putString("key_title", null)
            arguments.putBoolean("key_cancelable", false)
            val tallatiaErrorDialog = TallatiaErrorDialog()
            tallatiaErrorDialog.arguments = arguments
            tallatiaErrorDialog.showDialogFragment(fm, TallatiaErrorDialog::class.java.name)
        }
    }

    @JvmStatic fun isNotEmpty(items: List<*>?): Boolean {
        return items != null && !items.isEmpty()
    }

    /**
     * Trims with it <= ' ', which removes only ASCII spaces and control characters, so a string of
     * non-breaking spaces is not blank. isNotBlank is its exact negation.
     */
    @JvmStatic fun isBlank(string: String?): Boolean {
        return string == null || string.trim { it <= ' ' }.isEmpty()
    }

    /**
     * Text prepared for a label: surrounding whitespace is trimmed and, unless keepLineBreaks is
     * set, each run of line breaks becomes a single space so the text reads as one paragraph. Null
     * stays null.
     */
    @JvmStatic fun formatText(text: String?, keepLineBreaks: Boolean): String? {
        if (text == null) return null
        val trimmed = text.trim()
        // Example: "  one\n\n  two  " becomes "one two". A lone "\r" stays, because the pattern
        // needs at least one "\n".
        return if (keepLineBreaks) trimmed else trimmed.replace(Regex("\\s*\n+\\s*"), " ")
    }

    @JvmStatic fun isNotBlank(string: String?): Boolean {
        return string != null && !string.trim { it <= ' ' }.isEmpty()
    }

    /**
     * Returns [width, height] from bounds-only decoding. A content Uri is opened through the
     * resolver, and context must then be non-null; any other Uri with a path is decoded as a file.
     * When decoding fails, BitmapFactory leaves -1 in both entries, unlike getImageSize, which
     * clamps to 0. A null Uri, or one with no path, gives [0, 0]. Only FileNotFoundException is
     * caught.
     */
    @JvmStatic fun getImageDimensions(context: Context?, uri: Uri?): IntArray {
        val imageDimensions = intArrayOf(0, 0)
        if (isContentUri(uri)) {
            val bmOptions = BitmapFactory.Options()
            bmOptions.inJustDecodeBounds = true
            try {
                context!!.contentResolver.openInputStream(uri!!)?.use { stream ->
                    BitmapFactory.decodeStream(stream, null, bmOptions)
                }
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            }
            imageDimensions[0] = bmOptions.outWidth
            imageDimensions[1] = bmOptions.outHeight
        } else if (uri != null && uri.path != null) {
            val bmOptions = BitmapFactory.Options()
            bmOptions.inJustDecodeBounds = true
            BitmapFactory.decodeFile(File(uri.path).absolutePath, bmOptions)
            imageDimensions[0] = bmOptions.outWidth
            imageDimensions[1] = bmOptions.outHeight
        }
        return imageDimensions
    }

    /**
     * Copies the content behind sourceUri into the app's files directory and returns a file Uri
     * for the copy. It returns null for a null Uri or when no extension can be found; the
     * extension comes from the MIME type, or else from the text after the last "." in the file
     * name. Example: "My Photo.jpg" typed image/jpeg is saved as "My_Photo.jpg", or as
     * "My_Photo_<millis>.jpg" if that file exists. A name with characters other than letters,
     * digits and _ . - ( ) % becomes "temp_<millis>.<extension>".
     */
    @JvmStatic fun copyToTempFile(sourceUri: Uri?): Uri? {
        if (sourceUri == null) {
            return null
        }
        var extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(getMimeType(sourceUri))
        if (extension == null) {
            val nameParts = Pattern.compile("\\.").split(getFileName(sourceUri))
            extension = nameParts[nameParts.size - 1]
        }
        if (isBlank(extension)) {
            return null
        }
        var name = getFileName(sourceUri).trim { it <= ' ' }.replace(" ", "_")
        val position = name.lastIndexOf(".")
        if (position >= 0) {
            name = name.substring(0, position)
        }
        var tempFileName: String
        tempFileName = if (!isBlank(name) && Pattern.matches("[a-zA-Z_0-9\\.\\-\\(\\)\\%]+", name)) {
            "$name.$extension"
        } else {
            "temp_" + System.currentTimeMillis() + "." + extension
        }
        var tempFile = File(Tallatia.instance.applicationContext.filesDir.absolutePath, tempFileName)
        try {
            // Only one rename is tried, which adds the current milliseconds before the extension.
            if (tempFile.exists()) {
                tempFileName = tempFileName.substring(0, tempFileName.indexOf("." + extension)) + "_" + System.currentTimeMillis() + "." + extension
                tempFile = File(Tallatia.instance.applicationContext.filesDir.absolutePath, tempFileName)
            }
            // A false result from createNewFile is only logged. The stream copy below still writes
            // the file, and FileOutputStream overwrites any existing content.
            val wasCreated = tempFile.createNewFile()
            if (!wasCreated) {
                Logger2.logInfo("Could not create file during createTempUri")
            }
            val inputStream = Tallatia.instance.applicationContext.contentResolver.openInputStream(sourceUri)
            if (inputStream != null) {
                inputStream.use { input ->
                    FileOutputStream(tempFile).use { output -> input.copyTo(output) }
                }
            }
        } catch (e: IOException) {
            // IOException and NullPointerException are logged and the file Uri is still returned,
            // so the copy may be empty or partial.
            Logger2.logInfo(StringBuilder("Exception caught: ").append(e.message).toString())
        } catch (e: NullPointerException) {
            Logger2.logInfo(StringBuilder("Exception caught: ").append(e.message).toString())
        }
        return Uri.fromFile(tempFile)
    }

    @JvmStatic fun getHostName(url: String?): String {
        var hostname: String? = ""
        if (isNotBlank(url)) {
            hostname = Uri.parse(url).host
            if (hostname != null) {
                if (hostname.contains("wikipedia.org")) {
                    hostname = "wikipedia.org"
                } else if (hostname.startsWith("www.")) {
                    hostname = hostname.substring(4)
                } else if (hostname.startsWith("m.")) {
                    hostname = hostname.substring(2)
                }
            }
            if (hostname == null) hostname = ""
        }
        return hostname!!
    }

    /**
     * Sets the background to the color chosen by getDominantColor. applyImageInfo and
     * applyImageColors delegate here unchanged.
     */
    @JvmStatic fun setItemBackground(itemView: View, thumbnailInfo: ImageInfo?) {
        itemView.setBackgroundColor(getDominantColor(itemView.context, thumbnailInfo))
    }

    /** The binding classes' names for [setItemBackground]. */
    @JvmStatic fun applyImageInfo(itemView: View, thumbnailInfo: ImageInfo?) {
        setItemBackground(itemView, thumbnailInfo)
    }

    @JvmStatic fun applyImageColors(itemView: View, thumbnailInfo: ImageInfo?) {
        setItemBackground(itemView, thumbnailInfo)
    }

    /** True for GIFs, by MIME type or else by file extension. */
    @JvmStatic fun isAnimatedImage(mimeType: String?, fileName: String?): Boolean {
        // A MIME type that is present decides on its own, so "image/png" with a ".gif" name is
        // false. The name is checked, case-insensitively, only when the type is null or blank.
        if (isNotBlank(mimeType)) return mimeType.equals("image/gif", ignoreCase = true)
        return fileName != null && fileName.lowercase(Locale.ROOT).endsWith(".gif")
    }

    /**
     * Defaults to white. A thumbnail whose three dominant components are each at least 150 uses
     * the unknown-dominant color resource instead. Example: (200, 180, 160) gets that resource
     * color, while (100, 200, 200), or a missing or wrong-sized array, stays white.
     */
    @JvmStatic fun getDominantColor(context: Context, thumbnailInfo: ImageInfo?): Int {
        var dominantColor = ContextCompat.getColor(context, android.R.color.white)
        val colorInt = thumbnailInfo?.rgbDominant
        if (colorInt != null && colorInt.size == 3) {
            val r = colorInt[0]
            val g = colorInt[1]
            val b = colorInt[2]
            if (r >= 150 && g >= 150 && b >= 150) {
                dominantColor = ContextCompat.getColor(context, R.color.image_view_background_color_dominant_unknown)
            }
        }
        return dominantColor
    }

    /**
     * Matches typefaceString case-insensitively against the font-name string resources and loads
     * that style from the shared TypefaceCache. The cache is created with the application context
     * on first use. Blank and unknown names both load regular.
     */
    @JvmStatic fun getTypeface(typefaceString: String?): Typeface? {
        val res = Tallatia.instance.applicationContext.resources
        val context = Tallatia.instance.applicationContext
        if (TypefaceCache.instance == null) {
            TypefaceCache.instance = TypefaceCache(context)
        }
        val cache = TypefaceCache.instance
        if (isBlank(typefaceString)) return cache!!.load(TypefaceStyle.ROBOTO_REGULAR)
        if (typefaceString.equals(res.getString(R.string.roboto_bold), ignoreCase = true)) {
            return cache!!.load(TypefaceStyle.ROBOTO_BOLD)
        } else if (typefaceString.equals(res.getString(R.string.roboto_condensed_bold), ignoreCase = true)) {
            return cache!!.load(TypefaceStyle.ROBOTO_CONDENSED_BOLD)
        } else if (typefaceString.equals(res.getString(R.string.roboto_condensed_light), ignoreCase = true)) {
            return cache!!.load(TypefaceStyle.ROBOTO_CONDENSED_LIGHT)
        } else if (typefaceString.equals(res.getString(R.string.roboto_condensed_regular), ignoreCase = true)) {
            return cache!!.load(TypefaceStyle.ROBOTO_CONDENSED_REGULAR)
        } else if (typefaceString.equals(res.getString(R.string.roboto_light), ignoreCase = true)) {
            return cache!!.load(TypefaceStyle.ROBOTO_LIGHT)
        } else if (typefaceString.equals(res.getString(R.string.roboto_medium), ignoreCase = true)) {
            return cache!!.load(TypefaceStyle.ROBOTO_MEDIUM)
        } else if (typefaceString.equals(res.getString(R.string.roboto_regular), ignoreCase = true)) {
            return cache!!.load(TypefaceStyle.ROBOTO_REGULAR)
        } else if (typefaceString.equals(res.getString(R.string.roboto_thin), ignoreCase = true)) {
            return cache!!.load(TypefaceStyle.ROBOTO_THIN)
        } else if (typefaceString.equals(res.getString(R.string.roboto_italic), ignoreCase = true)) {
            return cache!!.load(TypefaceStyle.ROBOTO_ITALIC)
        }
        return cache!!.load(TypefaceStyle.ROBOTO_REGULAR)
    }

    /**
     * True when a visible error item's problem text contains key, as a case-sensitive substring.
     * Hidden items are skipped, and so are items with no problem, reason, resolution or spannable
     * problem. A blank key gives false without looking.
     */
    @JvmStatic fun hasMatchingEntry(responseHTTP: ErrorResponse, key: String): Boolean {
        if (isBlank(key)) return false
        for (httpErrorCode in responseHTTP.errorList) {
            if (!isNotBlank(httpErrorCode.problem) && !isNotBlank(httpErrorCode.reason) && !isNotBlank(httpErrorCode.resolution) && httpErrorCode.spannableProblem == null) {
                continue
            }
            if (!httpErrorCode.isVisible) {
                continue
            }
            val problemText = httpErrorCode.problem
            if (problemText.contains(key)) {
                return true
            }
        }
        return false
    }

    /**
     * A null response, or a null or empty list, gives false; otherwise the result is true as soon
     * as one item is visible.
     */
    @JvmStatic fun hasEnabledEntry(responseHTTP: ErrorResponse?): Boolean {
        if (responseHTTP == null) {
            return false
        }
        if (responseHTTP.errorList == null || responseHTTP.errorList.isEmpty()) return false
        for (httpErrorCode in responseHTTP.errorList) {
            if (httpErrorCode.isVisible) {
                return true
            }
        }
        return false
    }

    /**
     * Same visibility test as hasEnabledEntry but without its null and empty checks; an empty list
     * gives false.
     */
    @Deprecated("")
    @JvmStatic fun hasEnabledEntryDeprecated(responseHTTP: ErrorResponse): Boolean {
        for (httpErrorCode in responseHTTP.errorList) {
            if (httpErrorCode.isVisible) {
                return true
            }
        }
        return false
    }

    /**
     * Writes each entry as an int through one PrefsEditor and applies once at the end. An
     * AppDataStore is constructed for the context before the editor is created. A null value in
     * the map throws at the !!.
     */
    fun saveIntPreferences(context: Context, preferencesWithDefaults: HashMap<String, Int>) {
        AppDataStore(context)
        val editor = AppDataStore.PrefsEditor()
        for ((key, value) in preferencesWithDefaults) {
            editor.putInt(key, value!!)
        }
        editor.apply()
    }

    /**
     * Reads the image, video and file sequence numbers, each defaulting to 1 (UNSET + 1) when
     * never stored, and returns them under the same keys. Image and video go through
     * KeyBuilders.putTwo, while file is put directly. The returned map has the shape
     * saveIntPreferences accepts.
     */
    @JvmStatic fun loadSequenceNumbers(context: Context): HashMap<String, Int> {
        val prefs = AppDataStore(context)
        val imageSequence = prefs.getInt("image_sequence_number", UNSET + 1)
        val currentVideoSequenceNumber = prefs.getInt("video_sequence_number", UNSET + 1)
        val currentFileSequenceNumber = prefs.getInt("file_sequence_number", UNSET + 1)
        val map: HashMap<String, Int> = HashMap()
        KeyBuilders.putTwo(imageSequence, map, "image_sequence_number",
                currentVideoSequenceNumber, "video_sequence_number")
        map["file_sequence_number"] = currentFileSequenceNumber
        return map
    }

    /**
     * Tests the whole string against the platform WEB_URL pattern after rewriting it. Each "{" and
     * "}" is replaced by a digit string, and each "|" by its UTF-8 URL encoding "%7C". A blank
     * location is invalid.
     */
    @JvmStatic fun isValidUrl(location: String?): Boolean {
        var location = location
        if (isBlank(location)) {
            return false
        }
        val left = Pattern.compile("\\{")
        val leftMatcher = left.matcher(location)
        if (leftMatcher.find()) {
            location = location!!.replace("\\{".toRegex(), 125.toString())
        }
        val right = Pattern.compile("\\}")
        val rightMatcher = right.matcher(location)
        if (rightMatcher.find()) {
            location = location!!.replace("\\}".toRegex(), 123.toString())
        }
        try {
            val pipe = URLEncoder.encode("|", "UTF-8")
            val pipeMatcher = Pattern.compile("\\|").matcher(location)
            if (pipeMatcher.find()) {
                location = location!!.replace("\\|".toRegex(), pipe)
            }
        } catch (e: UnsupportedEncodingException) {
            Log.e("sl.d0", e.message!!)
        }
        val urlMatcher = Patterns.WEB_URL.matcher(location)
        return urlMatcher.matches()
    }

    /**
     * An error item carrying only a problem text, marked shown before it is returned.
     */
    @JvmStatic fun createSimpleItem(reason: String?): ErrorItem {
        val simpleItem = ErrorItem()
        simpleItem.markShown()
        simpleItem.problem = reason
        return simpleItem
    }

    @JvmStatic fun createTallatiaError(): ErrorResponse {
        val tallatiaError = ErrorResponse()
        tallatiaError.androidErrorCode = 7906
        return tallatiaError
    }

    /** An error without server details; the error dialog shows its generic message for it. */
    @JvmStatic fun createGenericError(): ErrorResponse {
        val genericError = ErrorResponse()
        genericError.isShowGenericDialog = true
        return genericError
    }

    /**
     * Wraps message as the problem of one labeled item with no resolution and sets the generic
     * flag. The flag makes showErrorDialog skip the no-internet branch, so unless a status of 488
     * or 503 is present, the error dialog is shown. showMessage builds its response here.
     */
    @JvmStatic fun createLinkItem(message: String?): ErrorResponse {
        val responseHTTP = ErrorResponse()
        responseHTTP.addErrorItem(createLabeledItem(message, null))
        responseHTTP.isShowGenericDialog = true
        return responseHTTP
    }

    /**
     * Both texts are stored as given; createLinkItemWithTitle stores its title in the resolution
     * field.
     */
    fun createLabeledItem(reason: String?, resolution: String?): ErrorItem {
        val labeledItem = ErrorItem()
        labeledItem.markShown()
        labeledItem.problem = reason
        labeledItem.resolution = resolution
        return labeledItem
    }

    /**
     * Same as createLinkItem, except that title is stored as the item's resolution.
     */
    @JvmStatic fun createLinkItemWithTitle(message: String?, title: String?): ErrorResponse {
        val genericItem = ErrorResponse()
        genericItem.isShowGenericDialog = true
        genericItem.addErrorItem(createLabeledItem(message, title))
        return genericItem
    }

    /**
     * Returns true if [url] looks like a YouTube link.
     */
    @JvmStatic fun isYoutubeUrl(url: String?): Boolean {
        // Uses substring checks anywhere in the text: anything containing "youtu.be/" or
        // "youtube.com/" is true, while "youtube.com" with no slash is false.
        return if (AppUtils.isBlank(url)) {
            false
        } else url!!.contains("youtu.be/") || url.contains("youtube.com/watch?") || url.contains("youtube.com/")
    }

    /**
     * Reads the asset with the platform default charset and joins the lines with nothing between
     * them, so "a\nb" comes back as "ab". An IOException is logged and whatever was read so far,
     * possibly nothing, is returned. A null context or file name throws.
     */
    @JvmStatic fun readAssetText(context: Context?, fileName: String?): String {
        val returnString = StringBuilder()
        try {
            val inputStream = context!!.assets.open(fileName!!)
            val br = BufferedReader(InputStreamReader(inputStream))
            br.use {
                while (true) {
                    val line = br.readLine() ?: break
                    returnString.append(line)
                }
            }
        } catch (e: IOException) {
            Logger2.logException(e)
        }
        return returnString.toString()
    }

    /**
     * From Android 13 (TIRAMISU), the POST_NOTIFICATIONS runtime permission must also be granted;
     * before that, only the app-level notification switch counts. A null context gives false.
     */
    @JvmStatic fun areNotificationsEnabled(context: Context?): Boolean {
        return if (AppUtils.isSdkAtLeast(Build.VERSION_CODES.TIRAMISU)) {
            (context != null
                    && NotificationManagerCompat.from(context).areNotificationsEnabled()
                    && ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED)
        } else {
            context != null && NotificationManagerCompat.from(context).areNotificationsEnabled()
        }
    }

    /**
     * For a non-content Uri, the last path segment is returned as File.getName reads it. For a
     * content Uri, read access is granted to the app's own package and the provider's DISPLAY_NAME
     * is queried. A null cursor or an empty result gives an empty string. A null display name
     * falls back to the text after the last "/" of the Uri path.
     */
    @JvmStatic fun getFileName(uri: Uri?): String {
        if (uri == null) {
            Logger2.logInfo("Unable to get file name because URI is null")
            return ""
        }
        var result: String? = null
        if (!isContentUri(uri)) {
            val file = File(uri.path)
            result = file.name
            return result
        }
        val projection = arrayOf(OpenableColumns.DISPLAY_NAME)
        Tallatia.instance.applicationContext.grantUriPermission(Tallatia.instance.applicationContext.packageName,
                uri,
                Intent.FLAG_GRANT_READ_URI_PERMISSION)
        val cursor = Tallatia.instance
                .applicationContext
                .contentResolver
                .query(uri, projection, null, null, null)
        if (cursor == null) {
            Logger2.logInfo("Unable to create a cursor to find the file size for Uri: $uri")
            return ""
        }
        val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
        if (!cursor.moveToFirst()) {
            cursor.close()
            return ""
        }
        result = cursor.getString(nameIndex)
        cursor.close()
        if (result == null) {
            result = uri.path!!
            val cut = result.lastIndexOf('/')
            if (cut != -1) {
                result = result.substring(cut + 1)
            }
        }
        return result ?: ""
    }

    /**
     * Parses the string as a Uri and deletes by its path, so a plain path such as "/data/x" and a
     * file Uri both work. A blank string is only logged.
     */
    fun deleteFileAtPath(filePath: String?) {
        if (isNotBlank(filePath)) {
            val fileUri = Uri.parse(filePath)
            deleteFile(fileUri)
        } else {
            Logger2.logInfo("file path is empty or null")
        }
    }

    /**
     * Deletes a file at the Uri's path only if one exists there; a Uri whose path names no
     * existing file is ignored. Failures are logged, never thrown.
     */
    @JvmStatic fun deleteFile(uri: Uri?) {
        if (uri == null) return
        try {
            val path = uri.path
            if (isBlank(path)) {
                Logger2.logInfo("file path is null or empty")
                return
            }
            val fileToBeDeleted = File(path)
            if (fileToBeDeleted.exists()) {
                val wasDeleted = fileToBeDeleted.delete()
                if (!wasDeleted) Logger2.logInfo("Could not delete file during $path")
            }
        } catch (e: Exception) {
            Logger2.logError("Exception caught while deleting file", e)
        }
    }

    /**
     * False unless the uploads_allow_cellular setting is found somewhere in the preference tree
     * with a non-null value. That value must be a Boolean, or the cast throws.
     */
    @JvmStatic fun isCellularUploadAllowed(preferences: PreferencesResponse?): Boolean {
        if (preferences == null) {
            return false
        }
        if (preferences.groups != null) {
            val item = findSettingByKey("uploads_allow_cellular",
                    ArrayList(preferences.groups))
            if (item != null) {
                if (item.currentValue != null) {
                    return item.currentValue as Boolean
                }
            }
        }
        return false
    }

    /**
     * When the YouTube app has a launch intent, the URL goes to an ACTION_VIEW intent and the
     * system picks the handler. Without the app, or if no activity accepts the intent, the URL
     * opens in the in-app web dialog instead.
     */
    @JvmStatic fun openYoutubeUrl(activity: FragmentActivity, fm: FragmentManager, url: String) {
        val loadOptions: LinkedHashMap<String, String> = SlideAnimationTypes.animationLabels
        val isYoutubeInstalled = activity.packageManager.getLaunchIntentForPackage("com.google.android.youtube")
        if (isYoutubeInstalled != null) {
            try {
                activity.startActivity(Intent(Intent.ACTION_VIEW,
                        Uri.parse(url)))
            } catch (activityException: ActivityNotFoundException) {
                showWebDialog(fm, url)
            }
        } else {
            showWebDialog(fm, url)
        }
    }

    /** Shows a plain message in the notice dialog. */
    @JvmStatic fun showMessage(fm: FragmentManager, message: String?) {
        showErrorDialog(fm, createLinkItem(message), NoticeType.NOTICE, 0)
    }

    /**
     * A blank URL still shows the browser fragment, but with no arguments.
     */
    @JvmStatic fun showWebDialog(fm: FragmentManager, url: String?) {
        val webBrowserFragment = WebBrowserFragment()
        if (isNotBlank(url)) {
            val body = Bundle()
            body.putString("INTENT_URL", url)
            webBrowserFragment.arguments = body
        }
        webBrowserFragment.showDialogFragment(fm, WebBrowserFragment::class.java.name)
    }

    /**
     * "video" is matched anywhere in the MIME type, which includes 3gp files that
     * correct3gpMimeType has switched from audio.
     */
    @JvmStatic fun isVideoUri(imageUri: Uri?): Boolean {
        return imageUri != null && getMimeType(imageUri).contains("video")
    }

    /**
     * Starts an ACTION_VIEW for the URL when some activity resolves it. Otherwise it shows the
     * label_toast_no_browser_app_to_launch_roll toast.
     */
    @JvmStatic fun openUrlInBrowser(url: String?, ctx: FragmentActivity) {
        val appIntent = Intent(Intent.ACTION_VIEW,
                Uri.parse(url))
        val pm = ctx.packageManager
        if (appIntent.resolveActivity(pm) != null) ctx.startActivity(appIntent) else Toast
                .makeText(ctx, R.string.label_toast_no_browser_app_to_launch_roll, Toast.LENGTH_SHORT)
                .show()
    }

    @JvmStatic fun getScreenHeight(): Float {
        return (Tallatia.instance.applicationContext.resources.displayMetrics.heightPixels).toFloat()
    }

    /**
     * Width in dp: 1080 px at density 2.625 gives about 411.4.
     */
    @JvmStatic fun getScreenWidthDp(): Float {
        val displayMetrics = Tallatia.instance.applicationContext.resources.displayMetrics
        val dpWidth = displayMetrics.widthPixels / displayMetrics.density
        return dpWidth
    }

    /**
     * Cuts to maxLength characters and appends "...", so the result can be three characters longer
     * than maxLength: ("abcdef", 3) gives "abc...". Blank text, including whitespace only, gives
     * "". A negative maxLength throws from substring.
     */
    @JvmStatic fun truncate(maxLength: Int, text: String?): String {
        if (isBlank(text)) {
            return ""
        }
        if (text!!.length > maxLength) {
            return text.substring(0, maxLength) + "..."
        }
        return text
    }

    /**
     * Fits an image into a slot. Images wider than 1.2:1 are scaled to height minHeight with the
     * width following the aspect ratio. The exception is one wider than maxWidth but not taller
     * than minHeight, which is fitted to maxWidth. Other images are only shrunk to maxHeight when
     * taller. Examples with maxWidth 800, minHeight 300 and maxHeight 600: 2000x1000 gives
     * 600x300; 1000x200 gives 800x160; 500x1000 gives 300x600; 400x400 stays.
     */
    @JvmStatic fun computeScaledSize(imageWidth: Int, imageHeight: Int, maxWidth: Int, minHeight: Int, maxHeight: Int): IntArray {
        var imageWidth = imageWidth
        var imageHeight = imageHeight
        val requestWidth = maxWidth
        val requestHeight = minHeight
        val requestMaxHeight = maxHeight
        val ratio = imageWidth.toFloat() / imageHeight
        if (ratio > 1.2) {
            if (imageWidth > requestWidth && imageHeight > requestHeight) {
                val scaledHeight = AppUtils.computeScaledHeight(requestHeight, imageWidth, imageHeight)
                imageWidth = scaledHeight.toInt()
                imageHeight = requestHeight
            } else if (imageWidth > requestWidth) {
                val scaledWidth = AppUtils.computeScaledWidth(requestWidth, imageWidth, imageHeight)
                imageHeight = scaledWidth.toInt()
                imageWidth = requestWidth
            } else {
                // Whichever way the height compares, it becomes minHeight, so a small landscape
                // image is enlarged: 400x200 becomes 600x300.
                val scaledHeight = if (imageHeight > requestHeight) {
                    AppUtils.computeScaledHeight(requestHeight, imageWidth, imageHeight)
                } else {
                    AppUtils.computeScaledHeight(requestHeight, imageWidth, imageHeight)
                }
                imageWidth = scaledHeight.toInt()
                imageHeight = requestHeight
            }
        } else if (imageHeight > requestMaxHeight) {
            // computeScaledHeight returns the width that keeps the aspect ratio at the given
            // height, so it is assigned to imageWidth.
            val scaledWidth = AppUtils.computeScaledHeight(requestMaxHeight, imageWidth, imageHeight)
            imageWidth = scaledWidth.toInt()
            imageHeight = requestMaxHeight
        }
        return intArrayOf(imageWidth, imageHeight)
    }

    /**
     * Returns requestHeight × originalWidth / originalHeight, the width that matches requestHeight
     * at the same aspect ratio: (300, 2000, 1000) gives 600.
     */
    @JvmStatic fun computeScaledHeight(requestHeight: Int, originalWidth: Int, originalHeight: Int): Float {
        val ratio = originalHeight.toFloat() / originalWidth
        return requestHeight / ratio
    }

    /**
     * Returns requestWidth × originalHeight / originalWidth, the height that matches requestWidth:
     * (800, 1000, 200) gives 160.
     */
    @JvmStatic fun computeScaledWidth(requestWidth: Int, originalWidth: Int, originalHeight: Int): Float {
        val ratio = originalHeight.toFloat() / originalWidth
        return requestWidth * ratio
    }

    /**
     * Puts the string on the clipboard as plain text with an empty label and confirms with a
     * success toast. A null activity is logged and nothing is copied.
     */
    @JvmStatic fun copyToClipboard(activity: Activity?, url: String) {
        if (activity == null) {
            Logger2.logWarning("unable to copy give string because activity is null")
            return
        }
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
        if (clipboard != null) {
            val clip = ClipData.newPlainText("", url)
            clipboard.setPrimaryClip(clip)
            SuccessToast.makeWithText(activity, activity.getString(R.string.label_clipboard_toast_message)).show()
        }
    }

    @JvmStatic
    fun hideKeyboard(context: Context) {
        // Acts only while the input method manager reports it is active, passing no show flag and
        // HIDE_IMPLICIT_ONLY as the hide flag.
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        if (imm != null && imm.isActive) {
            imm.toggleSoftInput(0, InputMethodManager.HIDE_IMPLICIT_ONLY)
        }
    }

    /**
     * A random UUID without its four dashes, which leaves 32 lowercase hex characters.
     */
    @JvmStatic fun generateRandomOpId(): String {
        val uuid = UUID.randomUUID()
        var randomUUIDString = uuid.toString()
        randomUUIDString = randomUUIDString.replace("-", "")
        return randomUUIDString
    }

    /** The signed-in user's id (its user token) from the stored session, or null when nobody is signed in. */
    @JvmStatic fun currentUserId(): String? {
        return Tallatia.instance.appComponent.accountStoreProvider.get().user?.userToken
    }

    /**
     * The current epoch milliseconds and a random UUID are passed to KeyBuilders.concat in that
     * order.
     */
    @JvmStatic fun generateUniqueFileName(): String {
        val uuid = UUID.randomUUID()
        val randomUUIDString = uuid.toString()
        val systemTime = System.currentTimeMillis().toString()
        return KeyBuilders.concat(systemTime, randomUUIDString)
    }

    /**
     * True in two cases. In the first, the request moves folders, is not yet flagged, and this
     * folder is not kept offline. In the second, the request's target and this folder's id are
     * both known and differ. A shortcut folder is compared by the token it points to rather than
     * its own. Example: target "A" against a folder with token "B" and no alias gives true even
     * without a folder move.
     */
    fun shouldReloadFolder(request: ActionRequest, folder: Folder2): Boolean {
        val requestFolderId = request.folderId
        val currentFolderId: String? = if (folder.sourceFolderId == null) {
            folder.folderId
        } else {
            folder.sourceFolderId
        }
        // && binds tighter than ||, so the first three tests together form one case.
        return request.isFolderUpdate && !folder.isSynced && !request.isHandled
                || requestFolderId != null && currentFolderId != null && requestFolderId != currentFolderId
    }

    /**
     * Above 5000000000, the over-the-maximum text is formatted with username. Below that, premium
     * accounts get the large-file resolution text and other accounts the premium-account
     * resolution text.
     */
    fun getLargeFileResolution(username: String?, fileSize: Long, premium: Boolean): String {
        return if (fileSize > 5000000000L) {
            java.lang.String.format(ResourceUtils.getString2(R.string.label_max_file_size_exceeded_resolution_text), username)
        } else if (premium) {
            ResourceUtils.getString2(R.string.label_activity_my_stuff_large_file_resolution)
        } else {
            ResourceUtils.getString2(R.string.label_large_file_premium_account_resolution_text)
        }
    }

    /**
     * Both branches use the same template. Above 5000000000 it is filled with the GB-formatted
     * size, otherwise with fileSizeFormatted.
     */
    fun getLargeFileMessage(fileSize: Long, fileSizeFormatted: String?, fileSizeGBFormatted: String?): String {
        return if (fileSize > 5000000000L) {
            java.lang.String.format(ResourceUtils.getString2(R.string.label_activity_my_stuff_large_file), fileSizeGBFormatted)
        } else {
            java.lang.String.format(ResourceUtils.getString2(R.string.label_activity_my_stuff_large_file), fileSizeFormatted)
        }
    }

    /**
     * Checks length only, so " " is not empty here although isBlank calls it blank.
     */
    @JvmStatic fun isNotEmpty(text: String?): Boolean {
        return text != null && text.length > 0
    }

    @JvmStatic fun isEmpty(text: String?): Boolean {
        return text == null || text.length == 0
    }

    @JvmStatic fun isEmpty(items: List<*>?): Boolean {
        return isEmptyList(items)
    }

    /**
     * Same result as isEmpty for strings and isEmptyList for lists.
     */
    @JvmStatic fun isNullOrEmpty(text: String?): Boolean {
        return isEmpty(text)
    }

    @JvmStatic fun isNullOrEmpty(items: List<*>?): Boolean {
        return isEmptyList(items)
    }

    // True when the string holds at least one non-whitespace character.
    @JvmStatic fun hasText(text: String?): Boolean {
        return isNotBlank(text)
    }

    // Called by SuggestionsBinding2 (generated code): the same op id as generateRandomOpId.
    @JvmStatic fun generateId(): String {
        return generateRandomOpId()
    }

    // One error message from a problem and what to do about it ("... Please try again later."),
    // separated by a space; a blank part is left out.
    @JvmStatic fun combineMessages(problem: String?, resolution: String?): String {
        return listOfNotNull(problem, resolution).filter { it.isNotBlank() }.joinToString(" ")
    }
}

// What shouldReloadFolder compares: the folder a request acts on (its target), the folder's own
// token and, for a shortcut, the token of the folder it points to.
private val ActionRequest.folderId: String?
    get() = targetId

private val Folder2.folderId: String?
    get() = getToken()

/**
 * Null unless the folder has an alias token; in that case shouldReloadFolder falls back to the
 * folder's own token.
 */
private val Folder2.sourceFolderId: String?
    get() = if (hasAliasToken()) getAliasToken() else null

// A request that moves folders changes the folder tree; once flagged it has been applied.
private val ActionRequest.isFolderUpdate: Boolean
    get() = isMovingFolder()

private val ActionRequest.isHandled: Boolean
    get() = flagged

// A folder kept offline is synced with the server on its own schedule.
private val Folder2.isSynced: Boolean
    get() = isOfflineFolder()
