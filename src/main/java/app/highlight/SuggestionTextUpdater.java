/*
 * Sets a title line on a highlight text view. With a title match it builds a one-line excerpt from
 * the match, joining the title's first word and the match's trailing words when the title does not
 * begin with it, and shrinks that until it fits; without one it shows the whole title in bold. The
 * only constructor fixes bold to true.
 */
package app.highlight;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;

import com.tallatia.tallatia.app.presentation.features.ui.TallatiaFontHighlightTextView;

import app.sorting.Highlights;
import util.AppUtils;

public final class SuggestionTextUpdater implements Runnable {
    public final TallatiaFontHighlightTextView textView;
    public final String text;
    public final Highlights suggestions;
    public final boolean bold;

    public SuggestionTextUpdater(TallatiaFontHighlightTextView tv, String text, Highlights suggestions) {
        this.textView = tv;
        this.text = text;
        this.suggestions = suggestions;
        this.bold = true;
    }

    @Override
    public void run() {
        final TallatiaFontHighlightTextView tv = textView;
        final String text = this.text;
        final Highlights suggestions = this.suggestions;
        final boolean bold = this.bold;

        final CharSequence cs;
        if (suggestions != null && AppUtils.isNotEmpty(suggestions.titleMatches())) {
            final String suggestion = (String) suggestions.titleMatches().get(0);

            // The character class removes every '{' and '}', so "{{foo}} bar" becomes "foo bar"
            // for comparison with the plain title; the unstripped match is still what gets
            // displayed.
            final String cleanedSuggestion = suggestion.replaceAll("[\\{{\\}\\}]", "");

            final int PR = 8;
            String textWordsPre;
            // If the title begins with the cleaned match, the marked-up match is used as is, with
            // no first word prepended.
            if (text.startsWith(cleanedSuggestion)){
                textWordsPre = suggestion;
            } else {
                // first word of the text, an ellipsis and the last words of the suggestion
                textWordsPre = TallatiaFontHighlightTextView.firstWord(text) + "…" +
                        TallatiaFontHighlightTextView.trailingWords(PR, suggestion);
            }
            // Each pass rebuilds the excerpt with one fewer trailing word, starting at 7: it tries
            // 7, 6, 5, 4 and 3 words and stops at the first that fits or after 3, so the result
            // may still be too long. Shrinking always uses the first-word-plus-ellipsis form, even
            // when the title began with the match.
            if (!tv.fitsOnOneLine(textWordsPre)){
                int trailingWordsCount = PR - 1;
                boolean finishingShrinking = false;
                final int TRAILING_WORDS_COUNT_LIMIT = 2;
                while (!finishingShrinking){
                    if (!tv.fitsOnOneLine(textWordsPre)){
                        // keep dropping trailing words until the text fits on one line
                        if (trailingWordsCount > TRAILING_WORDS_COUNT_LIMIT){
                            textWordsPre = TallatiaFontHighlightTextView.firstWord(text) + "…" +
                                    TallatiaFontHighlightTextView.trailingWords(trailingWordsCount, suggestion);
                            trailingWordsCount--;
                        } else {
                            finishingShrinking = true;
                        }
                    } else {
                        finishingShrinking = true;
                    }
                }
            }
            // A trailing ellipsis is added unless the title ends with the cleaned match.
            String wordTrim = !text.endsWith(cleanedSuggestion) ? textWordsPre.concat("…") : textWordsPre;
            cs = tv.buildHighlightedText(wordTrim, bold);
        } else {
            // Without a title match, a blank title yields empty text and any other title is shown
            // whole, bolded across its full length.
            if (AppUtils.isBlank(text)){
                cs = new SpannableStringBuilder("");
            } else {
                SpannableStringBuilder builder = new SpannableStringBuilder(text);
                if (bold) {
                    StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
                    builder.setSpan(boldSpan, 0, builder.length(), 0);
                }
                cs = builder;
            }
        }

        tv.setText(cs);
    }
}
