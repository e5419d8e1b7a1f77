/*
 * Sets a highlight text view's content from search highlights, choosing one source in a fixed
 * order: HTML matches, text matches, tag matches, then other matches. Only the first match of the
 * chosen kind is used, and it is highlighted within the parsed html or text, or shown directly for
 * tag and other matches. With no highlights, or none that apply, the text field is shown parsed
 * from HTML with no highlighting.
 */
package app.highlight;

import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

import com.tallatia.tallatia.app.presentation.features.ui.TallatiaFontHighlightTextView;

import app.sorting.Highlights;
import util.AppUtils;

public final class HtmlTextUpdater implements Runnable {
    public final TallatiaFontHighlightTextView textView;
    public final String text;
    public final String html;
    public final Highlights suggestions;

    public HtmlTextUpdater(TallatiaFontHighlightTextView tv, String text, String html, Highlights suggestions) {
        this.textView = tv;
        this.text = text;
        this.html = html;
        this.suggestions = suggestions;
    }

    @Override
    public void run() {
        final TallatiaFontHighlightTextView tv = textView;
        // Blank text or html maps to this span parsed from an empty string, so it fails the length
        // checks below and that source is skipped.
        Spanned dummySpan = Html.fromHtml("");
        Spanned textSpans = AppUtils.isNotBlank(this.text) ? Html.fromHtml(this.text) : dummySpan;
        Spanned htmlSpans = AppUtils.isNotBlank(this.html) ? Html.fromHtml(this.html) : dummySpan;

        CharSequence cs;
        final Highlights suggestions = this.suggestions;
        if (suggestions == null) {
            cs = (textSpans != null && textSpans.length() > 0) ? new SpannableStringBuilder(textSpans) : new SpannableStringBuilder(""); // fall back gracefully to plaintext
        } else {
            String highlightedText;
            // HTML matches apply only when the parsed html has content; otherwise the text source
            // is tried with its own match list.
            if (htmlSpans != null && htmlSpans.length() > 0 && AppUtils.isNotEmpty(suggestions.htmlMatches())) {
                final String suggestion = (String) suggestions.htmlMatches().get(0);
                highlightedText = tv.highlightDescription(htmlSpans, suggestion);
                cs = tv.buildHighlightedText(highlightedText, false);
            } else if (textSpans != null && textSpans.length() > 0 && AppUtils.isNotEmpty(suggestions.textMatches())) {
                final String suggestion = (String) suggestions.textMatches().get(0);
                highlightedText = tv.highlightDescription(textSpans, suggestion);
                cs = tv.buildHighlightedText(highlightedText, false);
            } else if (AppUtils.isNotEmpty(suggestions.tagMatches())) {
                // A tag that fits on one line is used unchanged; otherwise shrinkTagsUntilFits
                // gets 7, an ellipsis followed by trailingWords(8, tag), and the full tag.
                highlightedText = (!tv.fitsOnOneLine((String) suggestions.tagMatches().get(0))) ? tv.shrinkTagsUntilFits(
                        7, "…" + TallatiaFontHighlightTextView.trailingWords(8, (String) suggestions.tagMatches().get(0)),
                        (String) suggestions.tagMatches().get(0))
                        : (String) suggestions.tagMatches().get(0);
                cs = tv.buildHighlightedText(highlightedText, false);
            } else if (AppUtils.isNotEmpty(suggestions.otherMatches())) {
                final String suggestion = (String) suggestions.otherMatches().get(0);
                // Other matches are shown as given, with no description highlighting step.
                highlightedText = suggestion;
                cs = tv.buildHighlightedText(highlightedText, false);
            } else {
                // Reached when no branch applies, for example html matches exist but html and text
                // are both blank and there are no tag or other matches.
                cs = (textSpans != null && textSpans.length() > 0) ? new SpannableStringBuilder(textSpans) : new SpannableStringBuilder(""); // fall back gracefully to plaintext
            }
        }

        tv.setText(cs);
    }
}
