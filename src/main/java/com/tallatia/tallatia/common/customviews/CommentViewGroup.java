/*
 * Builds a horizontal pair of a comment-count label followed by a comment icon, both created in
 * code and found again through their view ids. The constructor reads colors, sizes and padding
 * from the commentViewGroupAttrs set into fields. setCommentCount then switches between an outline
 * icon tinted with iconColor and no count, or a filled icon with a formatted count. invalidate and
 * the color setters re-apply the stored colors to the existing children. Nothing is built in edit
 * mode, so the id lookups there would find no children.
 */
package com.tallatia.tallatia.common.customviews;

import app.dialogs.StyleAttrs;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.tallatia.tallatia.R;

import androidx.core.content.ContextCompat;

import util.AppUtils;

public class CommentViewGroup extends LinearLayout {
    public static final int DEFAULT_VALUE = 0;
    /**
     * The value -1 means no custom filled icon, and setCommentCount then uses comment_fill_medium.
     */
    public int iconResId = -1;
    public int iconColor;
    public int countTextColor;
    public int iconSize;
    public int iconPadding;
    /**
     * Starts at 0 and stays 0 unless attribute index 7 is present, in which case the count label
     * gets a 0 px text size.
     */
    public int countTextSize;
    /**
     * Set from the styled attribute at index 8 or by the setter.
     */
    public boolean hideCountFor0Comments;

    public CommentViewGroup(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Orientation, defaults and children are all skipped in the layout editor preview, so the
        // group stays empty there.
        if (!isInEditMode()) {
            setOrientation(LinearLayout.HORIZONTAL);
            // The defaults are set before the attributes are read, so any attribute that is
            // present overrides them.
            iconColor = getResources().getColor(R.color.primary_dark);
            countTextColor = getResources().getColor(R.color.medium_dark_grey);
            iconSize = getResources().getDimensionPixelOffset(R.dimen.default_comment_icon_size);
            if (attributeSet != null) {
                // Reads the commentViewGroupAttrs set; indices 1 to 8 map to the fields below by position.
                final TypedArray attributes = getContext().obtainStyledAttributes(attributeSet, StyleAttrs.commentViewGroupAttrs);

                // Loops over the index count, so only the attributes present are visited.
                for (int i = 0; i < attributes.getIndexCount(); ++i) {
                    int attributeId = attributes.getIndex(i);
                    switch (attributeId) {
                        case 1:
                            // The default resource is used only when the attribute exists but
                            // holds no resource. When the attribute is absent, iconResId stays -1.
                            iconResId = attributes.getResourceId(attributeId, R.drawable.comment_fill_medium);
                            break;
                        case 2:
                            iconColor = attributes.getColor(attributeId, getResources().getColor(R.color.primary_dark));
                            break;
                        case 3:
                            iconSize = attributes.getDimensionPixelSize(attributeId, getResources().getDimensionPixelOffset(R.dimen.default_comment_icon_size));
                            break;
                        case 4:
                            iconPadding = attributes.getDimensionPixelOffset(attributeId, 0);
                            break;
                        case 5:
                            // This writes the same iconColor field as index 2, read as a raw int.
                            // Whichever of the two the loop visits last decides the icon tint.
                            iconColor = attributes.getInt(attributeId, getResources().getColor(R.color.primary));
                            break;
                        case 6:
                            countTextColor = attributes.getColor(attributeId, getResources().getColor(R.color.medium_dark_grey));
                            break;
                        case 7:
                            countTextSize = attributes.getDimensionPixelSize(attributeId, 0);
                            break;
                        case 8:
                            hideCountFor0Comments = attributes.getBoolean(attributeId, false);
                            break;
                        default:
                            break;
                    }
                }
                // The TypedArray goes back to the pool only after every value has been copied into
                // the fields, so it is not read afterwards.
                attributes.recycle();
            }

            // The label is added first so that it sits to the left of the icon in the horizontal
            // row. Its id is how invalidate and setCommentCount find it again.
            final AppCompatTextView commentCountTextView = new AppCompatTextView(getContext());
            commentCountTextView.setId(R.id.comment_count_text_view);
            commentCountTextView.setTextColor(countTextColor);
            commentCountTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, countTextSize);
            commentCountTextView.setClickable(false);
            commentCountTextView.setTypeface(AppUtils.getTypeface(getResources().getString(R.string.roboto_medium)));
            addView(commentCountTextView);


            final AppCompatImageView commentImageView = new AppCompatImageView(getContext());
            commentImageView.setId(R.id.comment_icon_image_view);
            commentImageView.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
            commentImageView.setClickable(false);
            commentImageView.setPadding(iconPadding, 0, 0, 0);

            // The icon starts as the outline drawable tinted with iconColor. The custom iconResId
            // is not shown until setCommentCount gets a nonzero count.
            final Drawable backgroundDrawable = ContextCompat.getDrawable(getContext(), R.drawable.comment_medium);
            if(backgroundDrawable != null){
                AppUtils.tintDrawable(backgroundDrawable, iconColor);
                commentImageView.setImageDrawable(backgroundDrawable);
            }

            // addView gives the icon default LinearLayout params, so the size assignments after
            // this must come after it, or getLayoutParams would have nothing to size.
            addView(commentImageView);

            (commentImageView.getLayoutParams()).height = iconSize;
            (commentImageView.getLayoutParams()).width = iconSize;
        }
    }

    @Override
    public final void invalidate() {
        super.invalidate();
        // Guards the lookups when no children exist, as in edit mode.
        if(getChildCount() > 0){
            final TextView commentCountTextView = findViewById(R.id.comment_count_text_view);
            commentCountTextView.setTextColor(countTextColor);
            // The icon is re-tinted only while the label text is blank, which is the outline state
            // set by a zero count. A filled icon set from a resource is left untinted.
            if(AppUtils.isBlank(commentCountTextView.getText().toString())){
                final ImageView commentImageView = findViewById(R.id.comment_icon_image_view);
                final Drawable drawable = commentImageView.getDrawable();
                AppUtils.tintDrawable(drawable, iconColor);
            }
        }
    }

    public void setCommentCount(int count) {
        // Any nonzero value, negative included, takes the filled branch below.
        if(count == 0){

            /**
             * Show the outline if there are no comments
             */
            final AppCompatImageView commentImageView = findViewById(R.id.comment_icon_image_view);
            // A fresh drawable is loaded each time, so the tint is applied to a new instance
            // rather than the one already shown.
            final Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.comment_medium);
            if(drawable != null){
                AppUtils.tintDrawable(drawable, iconColor);
                commentImageView.setImageDrawable(drawable);
            }
            if (hideCountFor0Comments) {
                findViewById(R.id.comment_count_text_view).setVisibility(GONE);
            } else {
                final TextView commentCountTextView = findViewById(R.id.comment_count_text_view);
                commentCountTextView.setText("");
            }
        } else {

            if (iconResId != -1) {
                ((AppCompatImageView) findViewById(R.id.comment_icon_image_view)).setImageResource(iconResId);
            } else {
                ((AppCompatImageView) findViewById(R.id.comment_icon_image_view)).setImageResource(R.drawable.comment_fill_medium);
            }
            // Visibility is restored here because a zero count with hideCountFor0Comments set
            // leaves the label GONE.
            findViewById(R.id.comment_count_text_view).setVisibility(VISIBLE);
            ((TextView) findViewById(R.id.comment_count_text_view)).setText(AppUtils.formatCount(getResources(), count));

            ((TextView) findViewById(R.id.comment_count_text_view)).setMinWidth(AppUtils.dpToPx(5));
        }
    }


    /**
     * Takes a color resource id and resolves it to a color value before invalidate re-tints the
     * children. A raw color value would be read as a resource id.
     */
    public void setCommentIconColor(final int color) {
        this.iconColor = ContextCompat.getColor(getContext(), color);
        invalidate();
    }

    /**
     * Also a color resource id. invalidate then pushes the resolved color onto the label.
     */
    public void setCommentCountTextColor(final int color) {
        this.countTextColor = ContextCompat.getColor(getContext(), color);
        invalidate();
    }

    /**
     * Only the next setCommentCount call reads this flag, so an already hidden or cleared label is
     * not changed here.
     */
    public void setHideCountFor0Comments(final boolean hideCountFor0Comments) {
        this.hideCountFor0Comments = hideCountFor0Comments;
    }
}
