/*
 * A Button whose typeface is chosen from attribute index 0 of the chipAttrs set, falling back to
 * the regular Roboto font name from resources. It is skipped in edit mode.
 */
package com.tallatia.tallatia.common.customviews;

import app.dialogs.StyleAttrs;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.tallatia.tallatia.Tallatia;
import com.tallatia.tallatia.R;

import util.AppUtils;

public class TallatiaFontButton extends AppCompatButton{

    public TallatiaFontButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            final TypedArray attributes = getContext().obtainStyledAttributes(attrs, StyleAttrs.chipAttrs);
            // The default name comes from the application instance's resources, so it is used
            // whenever the attribute is missing.
            String typefaceName = Tallatia.instance.getApplicationContext().getResources().getString(R.string.roboto_regular);



            for (int a = 0; a < attributes.getIndexCount(); a++) {
                int attributeId = attributes.getIndex(a);
                switch (attributeId) {
                    // Index 0 is the only attribute read. Any other index in the set is ignored.
                    case 0:
                        typefaceName = attributes.getString(attributeId);
                        break;
                    default:
                        break;
                }
            }

            final Typeface universalTypeface = AppUtils.getTypeface(typefaceName);
            setTypeface(universalTypeface);
            // The TypedArray is recycled only after the typeface name has been read from it.
            attributes.recycle();
        }
    }

}
