package com.tallatia.tallatia.app.presentation.features.comments.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.tallatia.tallatia.common.customviews.TallatiaFontTextView;

/**
 * TextView that ellipsizes text spanning several lines, cutting it at a word boundary.
 */
public class MultiLineEllipsizedTextView extends TallatiaFontTextView {

  public static final Pattern END_PUNCTUATION =
      Pattern.compile("[\\.,\u2026;\\:\\s]*$", Pattern.DOTALL);

  public final ArrayList<EllipsizeListener> ellipsizeListeners = new ArrayList<>();

  public boolean needsEllipsize, settingText;
  public CharSequence fullText;
  public int maxLines;
  public Pattern endPunctuationPattern;

  public float lineSpacingMultiplier = 1.0f;
  public float lineSpacingExtra = 0;

  public MultiLineEllipsizedTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
    super.setEllipsize(null);

    TypedArray textAttr = context.obtainStyledAttributes(attrs, new int[] {android.R.attr.maxLines});
    setMaxLines(textAttr.getInt(0, Integer.MAX_VALUE));
    textAttr.recycle();

    setEndPunctuationPattern(END_PUNCTUATION);
  }

  public void setEndPunctuationPattern(Pattern pattern) {
    endPunctuationPattern = pattern;
  }

  @Override
  public final boolean isSuggestionsEnabled() {
    return false;
  }

  @Override
  @SuppressLint("Override")
  public int getMaxLines() {
    return maxLines;
  }

  @Override
  public void setEllipsize(TextUtils.TruncateAt where) {
    // Ellipsize settings are not respected
  }

  @Override
  public final void setLineSpacing(float add, float mult) {
    lineSpacingExtra = add;
    lineSpacingMultiplier = mult;
    super.setLineSpacing(add, mult);
  }

  @Override
  public void setMaxLines(int maxLines) {
    // Integer.MAX_VALUE means no limit; in that case the full text is set again so earlier cutting
    // is undone.
    this.maxLines = maxLines;
    needsEllipsize = maxLines != Integer.MAX_VALUE;
    super.setMaxLines(maxLines);
    if (!needsEllipsize) setText(fullText);
  }

  @Override
  public final void setPadding(int left, int top, int right, int bottom) {
    super.setPadding(left, top, right, bottom);
    // Padding changes the space inside the view, so the fit by height must be measured again.
    if (maxLines == Integer.MAX_VALUE) needsEllipsize = true;
  }

  @Override
  public final void onTextChanged(final CharSequence text, final int start,
      final int lengthBefore, final int lengthAfter) {
    super.onTextChanged(text, start, lengthBefore, lengthAfter);
    if (!settingText) {
      fullText = text;
      needsEllipsize = true;
    }
  }

  @Override
  public final void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    // A new size changes how many lines fit by height, so the text is cut again on the next draw.
    if (maxLines == Integer.MAX_VALUE) needsEllipsize = true;
  }

  @Override
  public final void onDraw(final Canvas canvas) {

    if (needsEllipsize) {
      boolean ellipsized = false;

      CharSequence workText = fullText;
      StaticLayout layout = buildStaticLayout(workText);
      final int linesCount = getLinesCount();

      // Only text that lays out to more lines than allowed is cut; shorter text is shown whole and
      // listeners get false.
      if (layout.getLineCount() > linesCount) {
        // Starts from the text that fits in the allowed lines, e.g. with 25 lines, everything up
        // to the end of line 25.
        workText =
            fullText.subSequence(0, layout.getLineEnd(linesCount - 1));
        // Drop trailing words until the text plus an ellipsis fits
        while (buildStaticLayout(workText + "\u2026").getLineCount() > linesCount) {
          // A single word longer than the available lines has no space to cut at, so the loop
          // stops and keeps it as is.
          int lastSpace = workText.toString().lastIndexOf(' ');
          if (lastSpace == -1) break;
          workText = workText.subSequence(0, lastSpace);
        }

        // Spannable text is edited in place through a builder so its spans survive; plain text is
        // rebuilt as a string.
        if (workText instanceof Spannable) {
          SpannableStringBuilder sp = new SpannableStringBuilder(workText);
          Matcher matcher = endPunctuationPattern.matcher(workText);
          if (matcher.find())
            sp.replace(matcher.start(), workText.length(), "\u2026");
          workText = sp;
        } else workText =
            endPunctuationPattern.matcher(workText).replaceFirst("") + "\u2026";

        ellipsized = true;
      }
      // The settingText flag stops onTextChanged from treating the shortened text as new full
      // text, which would lose the original.
      if (!workText.equals(getText())) try {
        settingText = true;
        setText(workText);
      }
      finally {
        settingText = false;
      }

      // Cleared after the pass so later draws skip the layout work until text, size, padding or
      // max lines change again.
      needsEllipsize = false;

      for (EllipsizeListener listener : ellipsizeListeners)
        listener.onEllipsize(ellipsized);
    }

    super.onDraw(canvas);
  }

  /**
   * With no max line limit the count comes from the view height, so text is cut to what fits
   * vertically.
   */
  private int getLinesCount() {
    return maxLines == Integer.MAX_VALUE ? getFullyVisibleLinesCount()
        : maxLines;
  }

  private int getFullyVisibleLinesCount() {
    int availableHeight = getHeight() - getPaddingTop() - getPaddingBottom();
    StaticLayout layout = buildStaticLayout("");
    int lineHeight = layout.getLineBottom(0);
    // Integer division drops a partly visible last line, e.g. 100 px available and 30 px lines
    // give 3.
    int count = availableHeight / lineHeight;
    return count == -1 ? 1 : count;
  }

  /**
   * Lays out at the width inside the padding with the same spacing as the view, so line counts
   * match what is drawn.
   */
  public final StaticLayout buildStaticLayout(CharSequence text) {
    StaticLayout staticLayout;
    int availableWidth = getWidth() - getPaddingLeft() - getPaddingRight();
    staticLayout = new StaticLayout(text, getPaint(), availableWidth,
        Layout.Alignment.ALIGN_NORMAL, lineSpacingMultiplier,
        lineSpacingExtra, false);
    return staticLayout;
  }

  public interface EllipsizeListener {
    void onEllipsize(boolean ellipsized);
  }
}
