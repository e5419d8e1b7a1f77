/*
 * A LinearLayout of option rows in which each TextView child added through addView(View,
 * LayoutParams) gets a ClickActionListener bound to this layout and that child, so taps go through
 * that listener class. Callers attach an arbitrary object with setDataObjectForClickListener and a
 * listener with setListener; both are only stored here. setupIconColors inspects a data item to
 * choose a color selector, and setDrawableColor applies that selector to the left compound
 * drawable of each TextView child. setMenuItemBackgroundColor tints the children's backgrounds
 * instead.
 */
package com.tallatia.tallatia.common.customviews;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.data.models.FeedItem;
import com.tallatia.tallatia.app.data.models.Wrap;
import com.tallatia.tallatia.mystuff.data.MyStuffItem;
import com.tallatia.tallatia.mystuff.data.SuggestedLink;

import app.ui.preferences2.ClickActionListener;

public class ItemOptionsLayout extends LinearLayout {

    public ItemOptionsListener listener;
    @NonNull
    public Object dataObject;

    public ItemOptionsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(ItemOptionsListener listener) {
        this.listener = listener;
    }

    /**
     * Takes a color resource id, which is resolved to a ColorStateList, not a packed color value;
     * children that are not TextViews are left untouched.
     */
    public void setMenuItemBackgroundColor(int color) {
        for (int i = 0; i < this.getChildCount(); i++) {
            View view = this.getChildAt(i);
            if (view instanceof TextView) {
                AppCompatTextView viewItem = ((AppCompatTextView) this.getChildAt(i));
                viewItem.setBackgroundTintList(ContextCompat.getColorStateList(view.getContext(), color));
            }
        }
    }

    public void setDataObjectForClickListener(@NonNull Object dataObject) {
        this.dataObject = dataObject;
    }

    /**
     * Children inflated from XML arrive through this overload, so each TextView in the layout is
     * wired as it is added. Children added through other addView overloads that bypass this one
     * get no listener. Because the method is final, subclasses cannot skip the wiring.
     */
    @Override
    public final void addView(View child, ViewGroup.LayoutParams params) {
        super.addView(child, params);

        if (child instanceof TextView) {
            child
                .setOnClickListener(
                    new ClickActionListener(this, 1, child));
        }
    }

    /**
     * Sets the proper color for icons, depending on the kind of item
     *
     * @param dataItem item object: Trending, Suggestion, Wrap or MyStuffItem
     */
    public void setupIconColors(@NonNull Object dataItem) {
        // Trending wins over suggestion: a FeedItem that is both trending and a suggestion gets
        // the trending selector. A suggestion-trending item also counts as a suggestion.
        boolean isTrending = false,
                isSuggestion = false;
        if (dataItem instanceof FeedItem) {
            FeedItem feedItem = (FeedItem) dataItem;
            isTrending = feedItem.isTrending();
            isSuggestion = feedItem.isSuggestion() || feedItem.isSuggestionTrending();
        }
        // An object that is not a FeedItem suggestion still counts as a suggestion when it is a
        // SuggestedLink.
        if (!isSuggestion)
            isSuggestion = dataItem instanceof SuggestedLink;

        if (isTrending) {
            this.setDrawableColor(R.color.selector_trending_dialog_background_primary_inactive);
        } else if (isSuggestion) {
            String suggestionType = ((SuggestedLink) dataItem)
                        .getSuggestionType()
                        .toLowerCase();
            if (suggestionType.contains(getResources().getString(R.string.suggestion_type_keyword)))
                this.setDrawableColor(R.color.selector_key_suggestion_white_inactive);
            else
                this.setDrawableColor(R.color.selector_bubbled_up_white_inactive);
        } else if (dataItem instanceof Wrap || dataItem instanceof MyStuffItem && ((MyStuffItem) dataItem).isRoll()) {
            this.setDrawableColor(R.color.selector_roll_dialog_background_inactive);
        }
    }

    public void setDrawableColor(int color) {
        for (int i = 0; i < this.getChildCount(); i++) {
            View view = this.getChildAt(i);
            if (view instanceof TextView) {
                AppCompatTextView viewItem = ((AppCompatTextView) view);
                // getCompoundDrawables returns left, top, right, bottom, so index 0 is the left
                // icon.
                Drawable drawable = viewItem.getCompoundDrawables()[0];
                DrawableCompat
                    .setTintList(
                        drawable,
                        ContextCompat.getColorStateList(view.getContext(), color));
            }
        }
    }

    public void setDismissListener(DismissListener listener) {
    }

    public interface ItemOptionsListener {

    }

    public interface DismissListener {

    }
}
