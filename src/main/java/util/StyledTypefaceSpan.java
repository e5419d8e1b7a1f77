/*
 * Applies a given Typeface when text is both drawn and measured. If the paint's previous typeface
 * has bold or italic that the new one lacks, those styles are simulated with fake bold and a -0.25
 * horizontal skew.
 */
package util;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

import androidx.annotation.NonNull;

public final class StyledTypefaceSpan extends TypefaceSpan {
    public final Typeface typeface;

    public StyledTypefaceSpan(@NonNull final Typeface typeface2) {
        super("");
        this.typeface = typeface2;
    }

    @Override
    public final void updateDrawState(@NonNull TextPaint drawState) {
        applyStyledTypeface(drawState, typeface);
    }

    @Override
    public final void updateMeasureState(@NonNull TextPaint paint) {
        applyStyledTypeface(paint, typeface);
    }

    public static void applyStyledTypeface(@NonNull final Paint paint, @NonNull final Typeface typeface2) {
        int style = 0;
        Typeface oldStyle = paint.getTypeface();
        if(oldStyle != null) {
            style = oldStyle.getStyle();
        }
        // Example: old style BOLD_ITALIC (3) and new style BOLD (1) give fake = 3 & ~1 = 2, so
        // only italic is simulated, by skew.
        int fake = style & (~typeface2.getStyle());
        if((fake & Typeface.BOLD) != 0) {
            paint.setFakeBoldText(true);
        }
        if((fake & Typeface.ITALIC) != 0) {
            paint.setTextSkewX(-0.25f);
        }
        paint.setTypeface(typeface2);
    }
}
