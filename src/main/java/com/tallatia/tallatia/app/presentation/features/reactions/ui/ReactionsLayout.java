/*
 * Shows a horizontal row of reaction emojis and counts from a ReactionSummary, using
 * ReactionImageView and text child views chained with RelativeLayout RIGHT_OF rules. setReactions
 * shows the total followed by the top reactions, up to a static maximum that onFinishInflate
 * raises on tablets. setReactionsCount shows every reaction followed by its own count. Sizes,
 * colors and alignment come from XML attributes in the constructor, while reactionSpacing stays 0
 * until onFinishInflate runs.
 */
package com.tallatia.tallatia.app.presentation.features.reactions.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.data.models.ReactionSummary;

import app.dialogs.StyleAttrs;
import util.AppUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class ReactionsLayout extends RelativeLayout
{
  /**
   * This field is static, so a value set by any instance's onFinishInflate applies to every
   * ReactionsLayout afterwards.
   */
  public static int maxVisibleReactions = 2;

  public int iconWidth;
  public int countRightMargin;

  public int countTextSize;
  public int countTextColor;

  public int topPadding;
  public int reactionSpacing;

  /** Tablets show fewer reactions in a row (see onFinishInflate). */
  public boolean isTablet;
  public boolean rightAligned;

  public ReactionsLayout(Context context, AttributeSet attrs)
  {
    super(context, attrs);

    if (!isInEditMode() && attrs != null)
    {
      TypedArray a = getContext().obtainStyledAttributes(
        attrs, StyleAttrs.reactionsLayoutAttrs);

      // Only attributes present in the XML are visited, so fields for absent attributes stay 0 and
      // their resource fallbacks are never applied.
      for (int i = 0; i < a.getIndexCount(); i++)
      {
        int attr = a.getIndex(i);
        switch (attr)
        {
          case 1:
            iconWidth = a.getDimensionPixelSize(attr,
              getResources().getDimensionPixelOffset(R.dimen.list_item_card_emoji_icon_width));
            break;
          case 3:
            countRightMargin = a.getDimensionPixelOffset(attr,
              getResources().getDimensionPixelOffset(R.dimen.list_item_card_emoji_count_right_margin));
            break;
          case 5:
            countTextSize = a.getDimensionPixelSize(attr,
              getResources().getDimensionPixelSize(R.dimen.list_item_reactions_count_text_size));
            break;
          case 4:
            countTextColor = a.getColor(attr, ContextCompat.getColor(getContext(), R.color.medium_dark_grey));
            break;
          case 6:
            topPadding = a.getDimensionPixelSize(attr,
              getResources().getDimensionPixelSize(R.dimen.reactions_layout_top_padding));
            break;
          case 0:
            rightAligned = a.getBoolean(attr, false);
            break;
        }
      }

      a.recycle();
    }

    // Right alignment pins the children to the end edge and centers them vertically.
    if (rightAligned)
    {
      final int horizontalGravity = Gravity.END;
      setGravity(Gravity.CENTER_VERTICAL | horizontalGravity);
    }
  }

  @Override
  public final void onFinishInflate()
  {
    super.onFinishInflate();

    reactionSpacing = getResources().getDimensionPixelSize(R.dimen.reaction_layout_reaction_spacing);

    final boolean isTablet = getResources().getBoolean(R.bool.is_tablet_device);
    this.isTablet = isTablet;

    // The shared limit rises from 2 to 3 on tablets and is not lowered again by later non-tablet
    // inflations.
    if (isTablet)
    {
      maxVisibleReactions = 3;
    }
  }

  public final void addCountView(@NonNull String countString)
  {
    final AppCompatTextView countView = new AppCompatTextView(getContext(), null);
    countView.setText(countString);
    // countTextSize already holds pixels, so the size is set in px units to avoid scaling it a
    // second time.
    countView.setTextSize(TypedValue.COMPLEX_UNIT_PX, countTextSize);
    countView.setTextColor(countTextColor);
    countView.setId(View.generateViewId());
    countView.setTypeface((AppUtils.getTypeface(getResources().getString(R.string.roboto_medium))));
    countView.setIncludeFontPadding(false);
    // addView gives the child default layout params, which must exist before their width and
    // height can be set.
    addView(countView);
    countView.getLayoutParams().width = RelativeLayout.LayoutParams.WRAP_CONTENT;
    countView.getLayoutParams().height = RelativeLayout.LayoutParams.WRAP_CONTENT;
  }

  public final void addEmojiView(@NonNull String emoji)
  {
    // Built without attributes, so setEmoji applies zero paddings and tint; the top-only padding
    // set below then replaces that padding.
    final ReactionImageView emojiView = new ReactionImageView(getContext(), null, 0);
    emojiView.readAttributes(null);
    emojiView.setEmoji(emoji);
    emojiView.setId(View.generateViewId());
    addView(emojiView);
    // Each icon is a square iconWidth on a side and is spaced from its left neighbour by
    // reactionSpacing.
    emojiView.getLayoutParams().width = iconWidth;
    emojiView.getLayoutParams().height = iconWidth;
    ((LayoutParams )emojiView.getLayoutParams()).leftMargin = reactionSpacing;
    emojiView.setPadding(0, topPadding, 0, 0);
  }

  public static void setReactionsIfPresent(@NonNull ReactionsLayout reactionsLayout, ReactionSummary reactionsData)
  {
    // Does nothing when there is no summary or no reaction types, leaving the existing children in
    // place.
    if (reactionsData != null)
    {
      if (reactionsData.getReactionTypes() != null)
      {
        reactionsLayout.setReactions(reactionsData);
      }
    }
  }

  public void setReactions(@NonNull ReactionSummary reactionSummary)
  {
    removeAllViews();
    reactionSummary.normalizeTypes();

    final int totalCount = reactionSummary.totalCount;
    // The map returned by sortByValue sets the emoji order. The count view is added first so it
    // becomes child 0.
    final LinkedHashMap<String, Integer> reactions = AppUtils.sortByValue(reactionSummary.reactionCounts);

    if (totalCount > 0)
    {
      // Add total
      addCountView(AppUtils.formatCount(getResources(), totalCount));
    }

    // Add top N
    int count = 0;
    // Adds at most maxVisibleReactions emojis; for example, a phone shows 2 of 5 reaction types.
    for (Map.Entry reaction : reactions.entrySet())
    {
      if (count >= maxVisibleReactions)
      {
        break;
      }
      addEmojiView((String )reaction.getKey());
      count++;
    }

    // Child 0 is the count view when totalCount > 0, otherwise the first emoji; its right margin
    // separates it from the next view.
    if (getChildAt(0) != null)
    {
      ((RelativeLayout.LayoutParams )getChildAt(0).getLayoutParams()).rightMargin = countRightMargin;
    }

    // The second child drops its reactionSpacing, so the gap after child 0 comes only from
    // countRightMargin.
    if (getChildAt(1) != null)
    {
      ((RelativeLayout.LayoutParams )getChildAt(1).getLayoutParams()).leftMargin = 0;
    }

    // Each child is chained right of the previous one by id. For example, count, heart, wow places
    // heart right of count and wow right of heart.
    for (int i = 1 ; i < getChildCount() ; i++)
    {
      View viewToRight = getChildAt(i);
      if (viewToRight != null)
      {
        ((LayoutParams )viewToRight.getLayoutParams()).addRule(RelativeLayout.RIGHT_OF, getChildAt(i - 1).getId());
      }
    }

    ArrayList<View> sortedViews = new ArrayList<>();
    for (int i = 0; i < getChildCount(); i++)
    {
      sortedViews.add(getChildAt(i));
    }

    // Re-adding in reverse keeps the positions, which depend only on the id rules, but reverses
    // drawing order, so the count view is drawn last, over any overlap.
    removeAllViews();
    for (int i = sortedViews.size() - 1 ; i >= 0 ; i--)
    {
      addView(sortedViews.get(i));
    }

    invalidate();
  }

  public void setReactionsCount(ReactionSummary reactionsData)
  {
    // Unlike setReactions, this neither normalizes nor sorts, and it lists every reaction as emoji
    // then count in map order. For example, {heart=3, wow=1} gives heart, count 3, wow, count 1.
    removeAllViews();

    final Map<String, Integer> reactionCounts = reactionsData.reactionCounts;

    if (reactionCounts != null)
    {
      for (Map.Entry<String, Integer> entry : reactionCounts.entrySet())
      {
        addEmojiView(entry.getKey());
        addCountView(AppUtils.formatCount(getResources(), entry.getValue()));
      }
      // The first child's left margin also becomes countRightMargin, so every child ends up with
      // the same gap.
      View viewToLeft = getChildAt(0);
      if (viewToLeft != null)
      {
        ((LayoutParams )viewToLeft.getLayoutParams()).leftMargin = countRightMargin;
      }
    }

    // Each later child has its margin replaced with countRightMargin and is chained right of the
    // child before it.
    for (int i = 1 ; i < getChildCount() ; i++)
    {
      View viewToLeft = getChildAt(i);
      ((LayoutParams )viewToLeft.getLayoutParams()).leftMargin = countRightMargin;
      ((LayoutParams)viewToLeft.getLayoutParams()).addRule(RelativeLayout.RIGHT_OF, getChildAt(i - 1).getId());
    }

    invalidate();
  }
}
