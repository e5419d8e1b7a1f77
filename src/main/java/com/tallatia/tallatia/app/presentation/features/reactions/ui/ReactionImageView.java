/*
 * Draws one reaction emoji as an image: it picks a drawable from the reaction key and sets padding
 * by image kind and layout direction. Padding sizes, tint and direction come from XML attributes
 * through readAttributes. The two-argument constructor calls readAttributes itself; other callers
 * must call it before setEmoji uses these values.
 */
package com.tallatia.tallatia.app.presentation.features.reactions.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.tallatia.tallatia.R;

import app.dialogs.StyleAttrs;
import util.AppUtils;

public class ReactionImageView extends AppCompatImageView
{
  public static final int DEFAULT_VALUE;

  static
  {
    DEFAULT_VALUE = 0;
  }

  /**
   * Pixel paddings: iconPaddingLeft pads the vector icons, pngPadding the bitmap emojis, and
   * defaultPadding the empty-state heart.
   */
  public int iconPaddingLeft;
  public int pngPadding;
  public int defaultPadding;

  /**
   * emojiTint colors the empty-state heart. rightToLeft sets the right padding to 0 for real
   * reaction keys.
   */
  public int emojiTint;
  public boolean rightToLeft;

  public ReactionImageView(Context context, AttributeSet attrs)
  {
    super(context, attrs);

    readAttributes(attrs);
  }

  /**
   * Reads no attributes and ignores defStyleAttr. Callers such as ReactionsLayout call
   * readAttributes afterwards; with null attributes every padding and the tint stay 0.
   */
  public ReactionImageView(Context context, AttributeSet attrs, int defStyleAttr)
  {
    super(context, attrs);
  }

  public final void readAttributes(AttributeSet attrs)
  {
    // In the layout editor preview the attribute lookup is skipped, so the fields stay 0.
    if (isInEditMode())
    {
      return;
    }

    if (attrs != null)
    {
      // The indices below are positions in StyleAttrs.reactionImageViewAttrs, and each read falls
      // back to a dimen or color resource when its attribute is absent.
      TypedArray a = getContext().obtainStyledAttributes(
        attrs, StyleAttrs.reactionImageViewAttrs);

      iconPaddingLeft = a.getDimensionPixelOffset(5,
        getResources().getDimensionPixelOffset(R.dimen.list_item_card_function_icon_padding));
      pngPadding = a.getDimensionPixelOffset(3,
        getResources().getDimensionPixelOffset(R.dimen.list_item_card_function_icon_png_padding));
      defaultPadding = a.getDimensionPixelOffset(1,
        getResources().getDimensionPixelOffset(R.dimen.list_item_card_function_icon_padding));
      emojiTint = a.getColor(2,
        getResources().getColor(R.color.primary_dark));

      rightToLeft = a.getBoolean(0, false);

      // TypedArray instances are pooled and must be recycled after the last read.
      a.recycle();
    }
  }

  public void setEmoji(String emoji)
  {
    // A blank key shows the tinted heart-plus icon with defaultPadding on all sides; this path
    // leaves the background as it is.
    if (AppUtils.isBlank(emoji))
    {
      setPadding(defaultPadding, defaultPadding, defaultPadding, defaultPadding);
      final Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.heart_plus_standard);
      if (drawable != null)
      {
        AppUtils.tintDrawable(drawable, emojiTint);
        setImageDrawable(drawable);
      }
      return;
    }

    // Any non-blank key clears the background and pads with iconPaddingLeft, with the right side
    // set to 0 when rightToLeft is on.
    setBackground(null);
    if (rightToLeft)
    {
      setPadding(iconPaddingLeft, iconPaddingLeft, 0, iconPaddingLeft);
    }
    else
    {
      setPadding(iconPaddingLeft, iconPaddingLeft, iconPaddingLeft, iconPaddingLeft);
    }

    switch (emoji)
    {
      case "smile":
        setImageResource(R.drawable.svg_smiling);
        break;
      // lol, yuck and thanks use bitmap drawables and replace the icon padding with pngPadding,
      // again with no right padding when rightToLeft is on.
      case "lol":
        setImageResource(R.drawable.emoji_lol);
        if (rightToLeft)
        {
          setPadding(pngPadding, pngPadding, 0, pngPadding);
        }
        else
        {
          setPadding(pngPadding, pngPadding, pngPadding, pngPadding);
        }
        break;
      case "sleeping":
        setImageResource(R.drawable.svg_sleeping);
        break;
      case "hearteyes":
        setImageResource(R.drawable.svg_heart_eyes);
        break;
      case "hot":
        setImageResource(R.drawable.svg_hot);
        break;
      case "yummy":
        setImageResource(R.drawable.svg_yummy);
        break;
      case "sad":
        setImageResource(R.drawable.svg_sad);
        break;
      case "wow":
        setImageResource(R.drawable.svg_wow);
        break;
      case "yuck":
        setImageResource(R.drawable.emoji_yuck);
        if (rightToLeft)
        {
          setPadding(pngPadding, pngPadding, 0, pngPadding);
        }
        else
        {
          setPadding(pngPadding, pngPadding, pngPadding, pngPadding);
        }
        break;
      case "thanks":
        setImageResource(R.drawable.emoji_thanks);
        if (rightToLeft)
        {
          setPadding(pngPadding, pngPadding, 0, pngPadding);
        }
        else
        {
          setPadding(pngPadding, pngPadding, pngPadding, pngPadding);
        }
        break;
      case "dontknow":
        setImageResource(R.drawable.svg_dont_know);
        break;
      case "heart":
        setImageResource(R.drawable.svg_heart);
        break;
      case "thumbs_up":
        setImageResource(R.drawable.svg_thumbs_up);
        break;
      case "thumbs_down":
        setImageResource(R.drawable.svg_thumbs_down);
        break;
      case "meh":
        setImageResource(R.drawable.svg_meh);
        break;
      case "check":
        setImageResource(R.drawable.svg_emoji_check);
        break;
      case "money":
        setImageResource(R.drawable.svg_money);
        break;
      case "bubbles":
        setImageResource(R.drawable.svg_celebrate);
        break;
      case "question":
        setImageResource(R.drawable.svg_question);
        break;
      case "bullseye":
        setImageResource(R.drawable.svg_bulls_eye);
        break;
      // The literal key "default" gets the same tinted heart as a blank key, after the background
      // has been cleared. Any unrecognized key falls through to the unknown icon.
      case "default":
        setPadding(defaultPadding, defaultPadding, defaultPadding, defaultPadding);
        final Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.heart_plus_standard);
        if (drawable != null)
        {
          AppUtils.tintDrawable(drawable, emojiTint);
          setImageDrawable(drawable);
        }
        break;
      default:
        setImageResource(R.drawable.svg_unknown);
    }
  }
}
