package text.spans

import android.os.LocaleList
import android.text.style.LocaleSpan
import androidx.compose.ui.text.intl.AndroidLocale
import androidx.compose.ui.text.intl.LocaleList as TextLocaleList
import androidx.compose.ui.text.platform.AndroidTextPaint
import java.util.Locale

/**
 * Converts Compose locale lists into platform LocaleList objects, either as a span for a range or
 * applied to a whole paint.
 */
object LocaleSpanFactory {

    fun createLocalSpan(localeList: TextLocaleList): Any {
        // Create an array of Locale objects
        val locales : Array<Locale> = localeList.map {
            (it.platformLocale as AndroidLocale).javaLocale
        }.toTypedArray()

        // Create a LocaleList from the array of Locale objects
        val platformLocaleList = LocaleList(*locales)

        // Create a LocaleSpan with the platform's LocaleList
        return LocaleSpan(platformLocaleList)
    }

    fun applyTextLocales(
        textPaint: AndroidTextPaint,
        localeList: TextLocaleList
    ) {
        // Create an array of Locale objects
        val locales : Array<Locale> = localeList.map {
            (it.platformLocale as AndroidLocale).javaLocale
        }.toTypedArray()

        // Create a LocaleList from the array of Locale objects
        val platformLocaleList = LocaleList(*locales)

        // This sets the locales on the paint itself, so they apply to everything drawn with it.
        textPaint.textLocales = platformLocaleList
    }
}
