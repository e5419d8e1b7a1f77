/*
 * Sets a typeface on the radio button once, in its two-argument constructor, from a font name in
 * the layout attributes or a resource default.
 */
package com.tallatia.tallatia.common.customviews;

import app.dialogs.StyleAttrs;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.tallatia.tallatia.Tallatia;
import com.tallatia.tallatia.R;

import util.AppUtils;

/**
 * Radio button with the app's typeface, read like TallatiaFontButton's: the first styled
 * attribute, defaulting to Roboto regular.
 */
public class TallatiaRadioButton extends AppCompatRadioButton {

    public TallatiaRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // In the layout editor's preview, no typeface is set and the button keeps its default.
        if (!isInEditMode()) {
            final TypedArray attributes = getContext().obtainStyledAttributes(attrs, StyleAttrs.chipAttrs);
            // This default name is used when index 0 of the chipAttrs set has no value in the
            // layout.
            String typefaceName = Tallatia.instance.getApplicationContext().getResources().getString(R.string.roboto_regular);
            if (attributes.hasValue(0)) {
                typefaceName = attributes.getString(0);
            }
            setTypeface(AppUtils.getTypeface(typefaceName));
            // Recycled only after the last read, since a recycled TypedArray must not be read
            // again.
            attributes.recycle();
        }
    }
}
