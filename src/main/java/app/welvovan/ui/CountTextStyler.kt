package app.welvovan.ui

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import app.organization.OrganizationInfo
import com.tallatia.tallatia.R
import util.StyledTypefaceSpan
import androidx.core.content.ContextCompat

/**
 * CountTextStyler - Adds styling to the parenthesized count part of a text.
 * 
 * Applies:
 * - Size: fragment_roll_domains_available_count_text_size
 * - Color: text_secondary
 * - Font: Roboto-Regular (non-bold)
 */
class CountTextStyler(
    val context: Context,
    val resourceProvider: OrganizationInfo?
) {
    
    /**
     * Apply styling to the count text, from the first '(' to the end.
     * @param countText Text containing a count in parentheses
     * @return SpannableString with styling applied
     */
    fun styleCount(countText: String): SpannableString {
        val sizePx = context.resources.getDimensionPixelSize(R.dimen.fragment_roll_domains_available_count_text_size)
        val spannable = SpannableString(countText)
        // If the text has no '(', indexOf returns -1 and every setSpan below throws, so the caller
        // must pass text with a parenthesized part.
        val startIndex = countText.indexOf('(')
        // Styling runs from the first '(' to the end, so any text after ')' is styled as well;
        // "Domains (3)" styles "(3)".
        val endIndex = countText.length
        
        // Apply text size
        spannable.setSpan(
            AbsoluteSizeSpan(sizePx),
            startIndex,
            endIndex,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        
        // Apply non-bold style (normal/regular weight)
        spannable.setSpan(
            StyleSpan(Typeface.NORMAL),
            startIndex,
            endIndex,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        
        // Apply Roboto-Regular font from assets (non-bold)
        val typefaceRegular = Typeface.createFromAsset(context.assets, "typeface/roboto/Roboto-Regular.ttf")
        // Set on top of the size and style spans over the same range, so the count uses the
        // regular font even when the surrounding text is bold.
        spannable.setSpan(
            StyledTypefaceSpan(typefaceRegular),
            startIndex,
            endIndex,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        
        // Apply color
        val textColor = ContextCompat.getColor(context, R.color.text_secondary)
        spannable.setSpan(
            ForegroundColorSpan(textColor),
            startIndex,
            endIndex,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        
        // The part before '(' keeps the view's own styling.
        return spannable
    }
}
