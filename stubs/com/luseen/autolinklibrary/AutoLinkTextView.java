// Stand-in for the com.luseen autolinklibrary (not served by the registry here): only the members the app calls, doing the work.
package com.luseen.autolinklibrary;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.util.Patterns;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Text view that finds hashtags, mentions, URLs, phone numbers, e-mail addresses and a custom
 * pattern in its text and makes them clickable. Only the modes added through
 * {@link #addAutoLinkMode} are linked; each mode has its own color.
 */
public class AutoLinkTextView extends AppCompatTextView {

    private static final Pattern HASHTAG_PATTERN = Pattern.compile("(?:^|\\s|$)#[\\p{L}0-9_]*");
    private static final Pattern MENTION_PATTERN = Pattern.compile("(?:^|\\s|$|[.])@[\\p{L}0-9_]*");

    private final List<AutoLinkMode> autoLinkModes = new ArrayList<>();
    private AutoLinkOnClickListener autoLinkOnClickListener;
    private String customRegex;

    private int hashtagModeColor = Color.RED;
    private int mentionModeColor = Color.RED;
    private int urlModeColor = Color.RED;
    private int phoneModeColor = Color.RED;
    private int emailModeColor = Color.RED;
    private int customModeColor = Color.RED;
    private boolean isUnderLineEnabled = false;

    public AutoLinkTextView(Context context) {
        super(context);
    }

    public AutoLinkTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoLinkTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Sets the text and links every match of the added modes in it.
     */
    public void setAutoLinkText(String text) {
        String value = text == null ? "" : text;
        SpannableString spannable = new SpannableString(value);
        for (AutoLinkMode mode : autoLinkModes) {
            Pattern pattern = patternFor(mode);
            if (pattern == null) {
                continue;
            }
            Matcher matcher = pattern.matcher(value);
            while (matcher.find()) {
                int start = matcher.start();
                int end = matcher.end();
                String matched = value.substring(start, end);
                // Hashtag and mention patterns take the separator before the sign; it is not part of the link.
                if ((mode == AutoLinkMode.MODE_HASHTAG || mode == AutoLinkMode.MODE_MENTION)
                        && matched.length() > 0 && !matched.startsWith("#") && !matched.startsWith("@")) {
                    start++;
                    matched = matched.substring(1);
                }
                if (matched.trim().isEmpty()) {
                    continue;
                }
                spannable.setSpan(new LinkSpan(mode, matched, colorFor(mode)), start, end, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        setText(spannable);
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void setAutoLinkOnClickListener(AutoLinkOnClickListener autoLinkOnClickListener) {
        this.autoLinkOnClickListener = autoLinkOnClickListener;
    }

    public void addAutoLinkMode(AutoLinkMode... autoLinkModes) {
        for (AutoLinkMode mode : autoLinkModes) {
            if (!this.autoLinkModes.contains(mode)) {
                this.autoLinkModes.add(mode);
            }
        }
    }

    public void setCustomRegex(String regex) {
        this.customRegex = regex;
    }

    public void setHashtagModeColor(int hashtagModeColor) {
        this.hashtagModeColor = hashtagModeColor;
    }

    public void setMentionModeColor(int mentionModeColor) {
        this.mentionModeColor = mentionModeColor;
    }

    public void setUrlModeColor(int urlModeColor) {
        this.urlModeColor = urlModeColor;
    }

    public void setPhoneModeColor(int phoneModeColor) {
        this.phoneModeColor = phoneModeColor;
    }

    public void setEmailModeColor(int emailModeColor) {
        this.emailModeColor = emailModeColor;
    }

    public void setCustomModeColor(int customModeColor) {
        this.customModeColor = customModeColor;
    }

    public void enableUnderLine() {
        isUnderLineEnabled = true;
    }

    private Pattern patternFor(AutoLinkMode mode) {
        switch (mode) {
            case MODE_HASHTAG:
                return HASHTAG_PATTERN;
            case MODE_MENTION:
                return MENTION_PATTERN;
            case MODE_URL:
                return Patterns.WEB_URL;
            case MODE_PHONE:
                return Patterns.PHONE;
            case MODE_EMAIL:
                return Patterns.EMAIL_ADDRESS;
            case MODE_CUSTOM:
                return customRegex == null || customRegex.isEmpty() ? null : Pattern.compile(customRegex);
            default:
                return null;
        }
    }

    private int colorFor(AutoLinkMode mode) {
        switch (mode) {
            case MODE_HASHTAG:
                return hashtagModeColor;
            case MODE_MENTION:
                return mentionModeColor;
            case MODE_URL:
                return urlModeColor;
            case MODE_PHONE:
                return phoneModeColor;
            case MODE_EMAIL:
                return emailModeColor;
            default:
                return customModeColor;
        }
    }

    private final class LinkSpan extends ClickableSpan {
        private final AutoLinkMode mode;
        private final String matchedText;
        private final int color;

        LinkSpan(AutoLinkMode mode, String matchedText, int color) {
            this.mode = mode;
            this.matchedText = matchedText;
            this.color = color;
        }

        @Override
        public void onClick(@NonNull View widget) {
            if (autoLinkOnClickListener != null) {
                autoLinkOnClickListener.onAutoLinkTextClick(mode, matchedText);
            }
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(color);
            ds.setUnderlineText(isUnderLineEnabled);
        }
    }
}
