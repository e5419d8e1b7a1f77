/*
 * Text view that shows highlighted words, marked with two-character delimiters such as {{ and }},
 * using theme-resolved background and text colours, and trims long highlighted descriptions.
 * highlightDescription asks fitsOnOneLine whether the text up to the first highlight is narrow
 * enough. If it is not, shrinkTagsUntilFits retries trailingWords with fewer and fewer words.
 * buildHighlightedText turns each match into coloured spans, and setTagsAndHighlight renders a tag
 * list as highlighted chips. Of the static entry points, setRollSubTitle (for plain text) and
 * highlightLater defer their work 10 ms to an updater, while applyTags runs at once.
 */
package com.tallatia.tallatia.app.presentation.features.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.common.customviews.TallatiaFontTextView;

import app.util.RgbToHexConverter;
import app.highlight.HtmlTextUpdater;
import app.highlight.SuggestionTextUpdater;
import logging.Logger2;
import app.sorting.Highlights;
import util.AppUtils;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TallatiaFontHighlightTextView extends TallatiaFontTextView {

    public TallatiaFontHighlightTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returns the text before the first space. Example: "Summer trip" gives "Summer"; a leading
     * space gives an empty string; a null title also ends in the catch and yields an empty string.
     */
    public static String firstWord(String title) {
        String name = "";
        try {
            int firstSpaceIndex = title.indexOf(' ');
            name = title.substring(0, firstSpaceIndex);
        } catch (Exception e) {
            // no space in the title: the name stays empty
        }
        return name;
    }

    // Keeps the last desiredNumberOfWords + 1 words up to the first highlighted word, followed by the rest.
    public static String trailingWords(int desiredNumberOfWords, String title) {
        // result is replaced only at the very end, so any exception leaves the title returned
        // unchanged, after it has been logged.
        String result = title;
        try {
            String highlightedWordStart = "{{";
            String highlightedWordEnd = "}}";
            String searchString = "";
            Pattern pattern = Pattern.compile(searchString);
            Matcher matcher = pattern.matcher(title);
            String firstHighlightedWord = "";
            if (matcher.find()) {
                firstHighlightedWord = matcher.group(1);
            }
            // The captured word is wrapped again in {{ }} so that it can be found in the full
            // title.
            firstHighlightedWord = highlightedWordStart + firstHighlightedWord + highlightedWordEnd;
            int indexOfFirstHighlightedWord = result.indexOf(firstHighlightedWord);
            // The prefix runs through the closing marker of the first highlighted word, and the
            // suffix is the rest. Example: "a b c {{d}} e" finds "{{d}}" at 6 with length 5,
            // giving prefix "a b c {{d}}" and suffix " e".
            String prefix = result.substring(0, firstHighlightedWord.length() + indexOfFirstHighlightedWord);
            String suffix = result.substring(prefix.length());
            prefix = prefix.trim();
            String[] words = prefix.split("");
            // Example: with desiredNumberOfWords 2 and 5 pieces, startIndex is 5 - 3 = 2, so
            // pieces 2 to 4 are kept, each followed by a space. With fewer than 3 pieces the title
            // is returned whole.
            if (words.length >= desiredNumberOfWords + 1) {
                int startIndex = words.length - (desiredNumberOfWords + 1);
                StringBuilder stringBuilder = new StringBuilder();
                for (int i = startIndex; i < words.length; i++) {
                    stringBuilder.append(words[i]);
                    stringBuilder.append(" ");
                }
                result = stringBuilder.toString() + suffix;
            } else {
                result = title;
            }
        } catch (Exception e) {
            Logger2.logException(e);
        }
        return result;
    }

    public final String highlightDescription(Spanned originalText, String originalHighlightString) {
        // The fallback is the plain text of originalText. If any step throws, both the error and
        // the two inputs are logged and that fallback is returned.
        String result = String.valueOf(originalText);
        try {
            String highlightString = originalHighlightString.replaceAll("", "");
            // Decides whether the text starts with the highlight. Both branches then build the
            // result from originalHighlightString rather than from originalText.
            boolean startWithHighlight = originalText.subSequence(0, highlightString.length() - 1).toString().contentEquals(highlightString);
            if (startWithHighlight) {
                result = originalHighlightString;
            } else {
                result = "".concat(originalHighlightString);
            }
            // Trimming starts from 8 trailing words and happens only when the part up to the first
            // highlight is too wide.
            if (!fitsOnOneLine(result)) {
                result = shrinkTagsUntilFits(8, result, originalHighlightString);
            }
            // The start index is clamped at 0 when the highlight is longer than the text. Example:
            // text length 5 and highlight length 10 give 5 - 1 - 10 = -6, which becomes 0.
            int endStartIndex = originalText.length() - 1 - highlightString.length();
            boolean endsWithHighlight = originalText.subSequence(endStartIndex < 0 ? 0 : endStartIndex, originalText.length() - 1).toString().contentEquals(highlightString);
            if (!endsWithHighlight) {
                result = result.concat("");
            }
        } catch (Exception e) {
            Logger2.logError("Exception when trying to highlight description text = " + e);
            Logger2.logDebug("Strings that lead to exception when highlighting description text; originalText = " + originalText + ", originalHighlightString = " + originalHighlightString);
        }
        return result;
    }

    /**
     * Measures the text from the start through the first highlight marker with the view's own
     * paint.
     */
    public final boolean fitsOnOneLine(String textToFit) {
        String highlightedWordStart = "{{";
        String highlightedWordEnd = "";
        String searchString = "";
        Pattern pattern = Pattern.compile(searchString);
        Matcher matcher = pattern.matcher(textToFit);
        String firstHighlightedWord = "";
        if (matcher.find()) {
            firstHighlightedWord = matcher.group(1);
        }
        firstHighlightedWord = highlightedWordStart + firstHighlightedWord + highlightedWordEnd;
        int indexOfFirstHighlightedWord = textToFit.indexOf(firstHighlightedWord);
        String prefix = textToFit.substring(0, firstHighlightedWord.length() + indexOfFirstHighlightedWord);
        // This compares against twice the measured width and depends on a prior measure pass.
        // Before layout, getMeasuredWidth() is 0, and since measureText is never negative, 0 < 0
        // fails and no text fits.
        return getPaint().measureText(prefix) < getMeasuredWidth() * 2;
    }

    @Override
    public final boolean isSuggestionsEnabled() {
        // Returning false turns off TextView's suggestion handling for this view.
        return false;
    }

    /**
     * For each match, the text before it and the match without its delimiters are appended and
     * coloured. appendTail then adds the rest, and bold applies one style span over the whole
     * result.
     */
    public final SpannableStringBuilder buildHighlightedText(String textToAnalyze, boolean bold) {
        StringBuffer resultString;
        SpannableStringBuilder spannableStringBuilder;
        resultString = new StringBuffer();
        spannableStringBuilder = new SpannableStringBuilder();
        String searchString = "";
        Pattern pattern = Pattern.compile(searchString);
        Matcher matcher = pattern.matcher(textToAnalyze);
        while (matcher.find()) {
            // Clearing resultString for each match means appendReplacement yields only the gap
            // since the previous match plus this replacement.
            resultString.setLength(0);
            String matchedTextWithRedundantPrefixAndSuffix = matcher.group();
            String matchedText =
                    matchedTextWithRedundantPrefixAndSuffix.substring(2, matchedTextWithRedundantPrefixAndSuffix.length() - 2);
            matcher.appendReplacement(resultString, matchedText);
            TypedValue textHighlightColorAttribute = new TypedValue();
            Resources.Theme theme = getContext().getTheme();
            spannableStringBuilder.append(resultString.toString());
            // start is computed after appending, so the spans cover exactly the last
            // matchedText.length() characters.
            int start = spannableStringBuilder.length() - matchedText.length();
            theme.resolveAttribute(R.attr.textHighlightColor, textHighlightColorAttribute,
                    true);
            // .data is used directly as a colour int, so textHighlightColor has to resolve to a
            // colour.
            int textHighlightColor = textHighlightColorAttribute.data;
            spannableStringBuilder.setSpan(new BackgroundColorSpan(textHighlightColor), start,
                    spannableStringBuilder.length(), NO_FLAGS);
            // The same TypedValue is reused; the background colour has already been read out of
            // it.
            theme.resolveAttribute(R.attr.textColorForHighlight, textHighlightColorAttribute, true);
            int textHighlightTextColor = textHighlightColorAttribute.data;
            spannableStringBuilder.setSpan(new ForegroundColorSpan(textHighlightTextColor), start,
                    spannableStringBuilder.length(), NO_FLAGS);
        }
        // appendTail copies everything after the last match, or the whole text when nothing
        // matched.
        resultString.setLength(0);
        matcher.appendTail(resultString);
        spannableStringBuilder.append(resultString.toString());
        if (bold) {
            spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), 0, spannableStringBuilder.length(), NO_FLAGS);
        }
        return spannableStringBuilder;
    }

    /**
     * Starting at 8, the counts tried are 8, 7, 6, 5, 4 and 3. The loop stops once a candidate
     * fits or the count reaches 2. If nothing fits, the last candidate, trailingWords(3), is
     * returned; the very first check uses textToExpand unchanged.
     */
    public final String shrinkTagsUntilFits(
            int startingNumberOfTags,
            String textToExpand,
            String textToAnalyze) {
        int desiredTags = startingNumberOfTags;
        String result = textToExpand;
        while (!fitsOnOneLine((result))) {
            if (desiredTags <= 2) {
                break;
            }
            // Each try rebuilds from the untrimmed textToAnalyze, not from the previous candidate.
            result = "";
            result = result + trailingWords(desiredTags, textToAnalyze);
            desiredTags = desiredTags - 1;
        }
        return result;
    }

    /**
     * Builds one spannable from all the tags and replaces the view's text with it. When
     * AppUtils.isNotEmpty rejects the list, the current text stays as it is.
     */
    private void setTagsAndHighlight(List<String> tags) {
        if (AppUtils.isNotEmpty(tags)) {
            TypedValue highlightColor = new TypedValue();
            Resources.Theme theme = getContext().getTheme();

            SpannableStringBuilder spannableDescription = new SpannableStringBuilder();

            for (String keyword : tags) {

                // Taken before appending, so the spans cover only this keyword and not the plain
                // space added after it.
                int tagStartingIndex = spannableDescription.length();
                keyword = keyword.replaceAll("", " ");
                spannableDescription.append(keyword);

                // The attributes are resolved again for every tag, though the theme does not
                // change inside the loop.
                theme.resolveAttribute(R.attr.textHighlightColor, highlightColor, true);
                int highlightColorValue = highlightColor.data;
                spannableDescription.setSpan(new BackgroundColorSpan(highlightColorValue), tagStartingIndex,
                        spannableDescription.length(), NO_FLAGS);

                theme.resolveAttribute(R.attr.textColorForHighlight, highlightColor, true);
                int textForHighlightColorValue = highlightColor.data;
                spannableDescription.setSpan(new ForegroundColorSpan(textForHighlightColorValue), tagStartingIndex,
                        spannableDescription.length(), NO_FLAGS);

                spannableDescription.append(" ");
            }
            setText(spannableDescription);
        }
    }

    /**
     * Rich text is converted from rgb to hex colours, parsed with Html.fromHtml and set at once as
     * SPANNABLE. Plain text is handed to an HtmlTextUpdater that runs 10 ms later on the view's
     * message queue, not inside this call.
     */
    public static void setRollSubTitle(TallatiaFontHighlightTextView view, String title, String description, Highlights highlights,
                                       boolean richText) {
        Logger2.logDebug("TallatiaHighlight", "rollSubTitle = [" + title + "]," +
                " description = [" + description + "]," +
                " highlights = [" + highlights + "]," +
                " richText = [" + richText + "]");
        if (richText) {
            CharSequence rollDescriptionText = Html.fromHtml(RgbToHexConverter.INSTANCE.replaceRgbWithHex(description));
            view.setText(rollDescriptionText, TextView.BufferType.SPANNABLE);
        } else {
            // title and highlights are used only on this path; the rich-text path uses them only
            // in the debug log.
            view.postDelayed(new HtmlTextUpdater(view, description, title, highlights), 10);
        }
    }

    public static void applyTags(TallatiaFontHighlightTextView view, List<String> tags) {
        view.setTagsAndHighlight(tags);
    }

    public static void highlightLater(TallatiaFontHighlightTextView view, String keyword, Highlights suggestions) {
        // Like the plain setRollSubTitle path, this defers the work 10 ms through postDelayed,
        // here to a SuggestionTextUpdater.
        view.postDelayed(new SuggestionTextUpdater(view, keyword, suggestions), 10);
    }

    /**
     * Flags value passed to every setSpan call in this class.
     */
    public static final int NO_FLAGS = 0;

}
