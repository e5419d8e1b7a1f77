/*
 * A text view that ellipsizes multi-line text itself instead of using TextView's ellipsize. It
 * keeps the uncut text in fullText. At draw time, when needsEllipsize is set, it measures that
 * text with a StaticLayout and cuts it at a word boundary to the allowed line count. It then
 * appends an ellipsis and notifies the EllipsizeListeners. settingText marks the view's own
 * setText calls, so onTextChanged does not take the cut text as the new full text.
 */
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
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.tallatia.tallatia.common.customviews.TallatiaFontTextView;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.util.Patterns;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.luseen.autolinklibrary.AutoLinkMode;
import com.luseen.autolinklibrary.AutoLinkOnClickListener;
import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.data.models.PublicProfile;
import com.tallatia.tallatia.mystuff.data.Member;

import app.avatar.MentionPatterns;
import app.avatar.TokenListProvider;
import app.comments.listeners.UserPickListener;
import app.contacts3.ContactItem;
import mentionspans.MemberMentionSpan;
import spans.FolderMentionSpan;

/**
 * TextView that ellipsizes text spanning several lines, cutting it at a word boundary.
 */
public class MultiLineEllipsizedTextView extends TallatiaFontTextView {

  /**
   * Matches a trailing run of periods, commas, ellipsis characters, semicolons, colons or
   * whitespace. For example, "word, " loses ", " before the ellipsis is added.
   */
  public static final Pattern END_PUNCTUATION =
      Pattern.compile("[\\.,\u2026;\\:\\s]*$", Pattern.DOTALL);

  public final ArrayList<EllipsizeListener> ellipsizeListeners = new ArrayList<>();

  /**
   * needsEllipsize requests a new pass in onDraw. settingText is true only while onDraw sets the
   * cut text.
   */
  public boolean needsEllipsize, settingText;
  public CharSequence fullText;
  /**
   * Integer.MAX_VALUE means there is no cap, and the line count then comes from the view's height.
   */
  public int maxLines;
  public Pattern endPunctuationPattern;

  /**
   * These copy the values given to setLineSpacing, so measuring layouts space their lines the way
   * the view does.
   */
  public float lineSpacingMultiplier = 1.0f;
  public float lineSpacingExtra = 0;

  public MultiLineEllipsizedTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
    // The call goes through super because this class's setEllipsize ignores every call.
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
    this.maxLines = maxLines;
    needsEllipsize = maxLines != Integer.MAX_VALUE;
    super.setMaxLines(maxLines);
    if (!needsEllipsize) setText(fullText);
  }

  @Override
  public final void setPadding(int left, int top, int right, int bottom) {
    super.setPadding(left, top, right, bottom);
    // Padding changes the inner width, so a new pass is scheduled, but only when there is no fixed
    // cap.
    if (maxLines == Integer.MAX_VALUE) needsEllipsize = true;
  }

  @Override
  public final void onTextChanged(final CharSequence text, final int start,
      final int lengthBefore, final int lengthAfter) {
    super.onTextChanged(text, start, lengthBefore, lengthAfter);
    // Text set from outside replaces fullText and schedules a pass. settingText keeps the cut text
    // from onDraw out of fullText.
    if (!settingText) {
      fullText = text;
      needsEllipsize = true;
    }
  }

  @Override
  public final void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    // Without a cap the line count follows the height, so a resize needs a new pass.
    if (maxLines == Integer.MAX_VALUE) needsEllipsize = true;
  }

  @Override
  public final void onDraw(final Canvas canvas) {

    if (needsEllipsize) {
      boolean ellipsized = false;

      CharSequence workText = fullText;
      StaticLayout layout = buildStaticLayout(workText);
      final int linesCount = getLinesCount();

      if (layout.getLineCount() > linesCount) {
        workText =
            fullText.subSequence(0, layout.getLineEnd(linesCount - 1));
        // Drop trailing words until the text plus an ellipsis fits
        while (buildStaticLayout(workText + "\u2026").getLineCount() > linesCount) {
          int lastSpace = workText.toString().lastIndexOf(' ');
          // A last part that contains no space is kept whole, even if it still overflows together
          // with the ellipsis.
          if (lastSpace == -1) break;
          workText = workText.subSequence(0, lastSpace);
        }

        // Spanned text is edited in a builder copy, so its spans survive, and the first
        // trailing-punctuation match is replaced by the ellipsis. Plain text has the punctuation
        // removed and the ellipsis appended.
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
      // setText runs only when the result differs from what is shown. finally clears settingText
      // even if setText throws.
      if (!workText.equals(getText())) try {
        settingText = true;
        setText(workText);
      }
      finally {
        settingText = false;
      }

      needsEllipsize = false;

      // Listeners hear about every pass. For example, they get false when the full text fits.
      for (EllipsizeListener listener : ellipsizeListeners)
        listener.onEllipsize(ellipsized);
    }

    super.onDraw(canvas);
  }

  private int getLinesCount() {
    return maxLines == Integer.MAX_VALUE ? getFullyVisibleLinesCount()
        : maxLines;
  }

  private int getFullyVisibleLinesCount() {
    // The line height comes from the first line of an empty layout. For example, 100px of inner
    // height with 24px lines gives 4 lines.
    int availableHeight = getHeight() - getPaddingTop() - getPaddingBottom();
    StaticLayout layout = buildStaticLayout("");
    int lineHeight = layout.getLineBottom(0);
    int count = availableHeight / lineHeight;
    return count == -1 ? 1 : count;
  }

  /**
   * Lays out text as the view would: the same paint, the width minus horizontal padding, the same
   * line spacing and no extra font padding.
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

  // ---- mentions and links of a comment's text (setHighlightedText) ----

  /** Supplies the members that were mentioned (the selected tokens). */
  public TokenListProvider tokenProvider;

  /** Told when a user is picked from a mention. */
  public UserPickListener publicProfileListener;

  /** The kinds of addresses shown as links, e.g. web addresses and e-mails. */
  public AutoLinkMode[] linkModes = new AutoLinkMode[0];

  public int urlModeColor = ContextCompat.getColor(getContext(), R.color.link);

  /** Gets the kind and text of a tapped link. */
  public AutoLinkOnClickListener autoLinkOnClickListener;

  public final void setListener(TokenListProvider provider) {
    tokenProvider = provider;
  }

  public final void setPublicProfileListener(UserPickListener listener) {
    publicProfileListener = listener;
  }

  public final void setUrlModeColor(int color) {
    urlModeColor = color;
  }

  public final void setAutoLinkOnClickListener(AutoLinkOnClickListener listener) {
    autoLinkOnClickListener = listener;
  }

  /**
   * Shows the text with its mentions and links marked. Only mentions named in validNames are
   * marked: "@folder" as the folder mention, a mentioned member as that member, "@former-user" in
   * italics and any other name in bold. Addresses of the kinds in linkModes become links that the
   * auto-link listener gets.
   */
  public final void setHighlightedText(@NonNull SpannableString text, @NonNull List<String> validNames) {
    String value = text.toString();
    final int mentionColor = ContextCompat.getColor(getContext(), R.color.primary);
    boolean linked = false;
    Matcher mentions = MentionPatterns.MENTION_PATTERN.matcher(value);
    while (mentions.find()) {
      String mention = mentions.group();
      // A mention is marked only if validNames holds the exact matched text, with the same case.
      if (!validNames.contains(mention)) continue;
      Object span = null;
      if (mention.equalsIgnoreCase("@folder")) {
        span = new FolderMentionSpan(mentionColor, null);
      } else if (mention.equals("@former-user")) {
        span = new StyleSpan(Typeface.ITALIC);
      } else if (tokenProvider != null && tokenProvider.getSelectedTokens() != null) {
        for (ContactItem token : tokenProvider.getSelectedTokens()) {
          if (token instanceof Member && ("@" + ((Member) token).getHandle()).equalsIgnoreCase(mention)) {
            span = new MemberMentionSpan(mentionColor, null, (Member) token);
            break;
          }
        }
      }
      // Public profiles are searched only when no span has been chosen yet.
      if (span == null && tokenProvider != null && tokenProvider.getSelectedPublicProfiles() != null) {
        for (final PublicProfile profile : tokenProvider.getSelectedPublicProfiles()) {
          if (("@" + profile.getHandle()).equalsIgnoreCase(mention)) {
            // A mentioned user who is no member: a tap picks the user's profile.
            span = new ClickableSpan() {
              @Override
              public void onClick(@NonNull View widget) {
                if (publicProfileListener != null) publicProfileListener.onUserPicked(profile);
              }

              @Override
              public void updateDrawState(@NonNull TextPaint paint) {
                paint.setColor(mentionColor);
                paint.setFakeBoldText(true);
              }
            };
            linked = true;
            break;
          }
        }
      }
      // A mention that is in validNames but matches nothing above is still shown in bold.
      if (span == null) span = new StyleSpan(Typeface.BOLD);
      text.setSpan(span, mentions.start(), mentions.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
    for (final AutoLinkMode mode : linkModes) {
      Pattern pattern = mode == AutoLinkMode.MODE_EMAIL ? Patterns.EMAIL_ADDRESS
          : mode == AutoLinkMode.MODE_PHONE ? Patterns.PHONE : mode == AutoLinkMode.MODE_URL ? Patterns.WEB_URL : null;
      // Modes other than e-mail, phone and URL have no pattern and are skipped.
      if (pattern == null) continue;
      Matcher links = pattern.matcher(value);
      while (links.find()) {
        final String matched = links.group();
        text.setSpan(new ClickableSpan() {
          @Override
          public void onClick(@NonNull View widget) {
            if (autoLinkOnClickListener != null) autoLinkOnClickListener.onAutoLinkTextClick(mode, matched);
          }

          @Override
          public void updateDrawState(@NonNull TextPaint paint) {
            super.updateDrawState(paint);
            paint.setColor(urlModeColor);
            paint.setUnderlineText(false);
          }
        }, links.start(), links.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        linked = true;
      }
    }
    // The link movement method is installed only when a clickable span was added.
    if (linked) setMovementMethod(LinkMovementMethod.getInstance());
    // This setText goes through onTextChanged, so the text becomes fullText and a new ellipsize
    // pass is scheduled.
    setText(text);
  }
}
