/*
 * A TextView that sets its typeface from attribute index 0 of the chipAttrs set, defaulting to the
 * regular Roboto name, and a left drawable from index 1. Several helpers replace one compound
 * drawable slot while keeping the other three, or change the font by name. The attributes are not
 * read in edit mode.
 */
package com.tallatia.tallatia.common.customviews;

import app.dialogs.StyleAttrs;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.tallatia.tallatia.Tallatia;
import com.tallatia.tallatia.R;

import androidx.core.content.ContextCompat;

import util.AppUtils;

public class TallatiaFontTextView extends AppCompatTextView{

    public TallatiaFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            final TypedArray attributes = getContext().obtainStyledAttributes(attrs, StyleAttrs.chipAttrs);
            String typefaceName = Tallatia.instance.getApplicationContext().getResources().getString(R.string.roboto_regular);



            // getIndexCount covers only the attributes actually present, so an unset index 1 never
            // calls setLefDrawable.
            for (int i = 0; i < attributes.getIndexCount(); ++i) {
                int attributeId = attributes.getIndex(i);
                switch (attributeId) {
                    case 0:
                        typefaceName = attributes.getString(attributeId);
                        break;
                    case 1:
                        // Passes the resource value of the attribute as the drawable
                        // resource id.
                        setLefDrawable(attributes.getResourceId(attributeId, 0));
                        break;
                }
            }

            final Typeface universalTypeface = AppUtils.getTypeface(typefaceName);
            setTypeface(universalTypeface);
            attributes.recycle();
        }
    }

    @Override
    public boolean isSuggestionsEnabled() {
        // Always reporting false keeps the spelling suggestion popup off for this view and its
        // subclasses.
        return false;
    }

    /**
     * The other three slots are cleared, not kept.
     */
    public void setLefDrawable(final int resourceId) {
        this.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getContext(), resourceId), null, null, null);
    }

    public void setRightDrawable(final int resourceId) {
        // A resource id of 0 clears only the right slot, index 2 of getCompoundDrawables, and
        // keeps left, top and bottom.
        if(resourceId == 0){
            final Drawable[] drawables = getCompoundDrawables();
            this.setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1], null, drawables[3]);
            return;
        }
        final Drawable bottomDrawable = ContextCompat.getDrawable(getContext(), resourceId);
        final Drawable[] drawables = getCompoundDrawables();
        this.setCompoundDrawablesWithIntrinsicBounds(drawables[0],drawables[1], bottomDrawable,drawables[3]);
    }

    /**
     * tintColor is a color resource id resolved through ContextCompat. Only the left slot is
     * replaced.
     */
    public final void setLeftDrawableWithTint(final int resourceId, final int tintColor) {
        final Drawable bottomDrawable = ContextCompat.getDrawable(getContext(), resourceId);
        AppUtils.tintDrawable(bottomDrawable, ContextCompat.getColor(getContext(), tintColor));
        final Drawable[] drawables = getCompoundDrawables();
        this.setCompoundDrawablesWithIntrinsicBounds(bottomDrawable, drawables[1], drawables[2], drawables[3]);
    }

    /**
     * The font name is resolved through AppUtils.getTypeface, the same lookup the constructor
     * uses.
     */
    public void setTypeface(@NonNull String fontName) {
        final Typeface universalTypeface = AppUtils.getTypeface(fontName);
        setTypeface(universalTypeface);
    }
}
