package com.tallatia.tallatia.common.customviews;

import android.content.Context;
import android.util.AttributeSet;

import com.tallatia.tallatia.R;

/**
 * Form field that marks its input as valid or invalid with an icon at its end, as the sign-up and
 * password forms check what is typed.
 */
public class ValidatingEditText extends TallatiaFontEditText {

    public ValidatingEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setValidity(boolean valid) {
        setRightDrawable(valid ? R.drawable.circle_check_standard : R.drawable.svg_warning);
    }

    /**
     * Back to the neutral state, with no mark, e.g. while the field is empty.
     */
    public void resetValidity() {
        setRightDrawable(0);
    }
}
