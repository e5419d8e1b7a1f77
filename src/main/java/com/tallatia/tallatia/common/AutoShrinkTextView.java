package com.tallatia.tallatia.common;

import android.content.Context;
import android.util.AttributeSet;

import com.tallatia.tallatia.common.customviews.TallatiaFontTextView;

/**
 * Text view that has a shorter text to show instead when its own text does not fit
 * (util.AutoShrinkLayoutListener makes the swap).
 */
public class AutoShrinkTextView extends TallatiaFontTextView {

    public CharSequence fallbackText;

    public AutoShrinkTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setShortText(CharSequence shortText) {
        fallbackText = shortText;
    }
}
