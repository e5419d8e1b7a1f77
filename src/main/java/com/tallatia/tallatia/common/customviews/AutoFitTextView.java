/*
 * Shrinks the text size until the text fits the space this view was measured into, then fixes that
 * size. onMeasure first runs the normal TextView measure, then runs a binary search between 8 px
 * and the current text size. A single-line view is checked against the available width only. Any
 * other view is laid out with StaticLayout and checked against both width and height. The needsFit
 * flag makes the search run once per view, so later measure passes keep the chosen size.
 */
package com.tallatia.tallatia.common.customviews;

import android.content.Context;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;

public class AutoFitTextView extends TallatiaFontTextView {

    public final Paint textPaint;
    /**
     * Set to false once a size has been chosen. After that, onMeasure returns right after the
     * normal measure, and the text never grows back, even if the text or bounds change.
     */
    public boolean needsFit = true;

    public AutoFitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint = new Paint();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (!needsFit) {
            return;
        }

        // Adjust the text size after onMeasure gets called...
        int parentWidth = MeasureSpec.getSize(widthMeasureSpec);
        // For a single line, the height comes from the normal measure just done rather than from
        // the spec. The multi-line branch below replaces it with the spec height.
        int parentHeight = getMeasuredHeight();

        if (getMaxLines() == 1) {
            String text = getText().toString();
            if (parentWidth > 0) {
                int availableWidth = parentWidth - getPaddingLeft() - getPaddingRight();

                // The search range runs from a fixed 8 px floor up to the current size. If the
                // current size is 8.5 px or less, the loop never runs and 8 px is applied, which
                // can make small text larger.
                float lowerBound = 8.0f;
                float higherBound = getTextSize();
                float threshold = 0.5f;

                textPaint.set(getPaint());

                float textHeight;

                // Each pass halves the gap. For example, with a 40 px start the gap goes 32, 16,
                // 8, 4, 2, 1, 0.5, so six measurements are taken before the gap is no longer above
                // 0.5.
                while ((higherBound - lowerBound) > threshold) {
                    float size = (higherBound + lowerBound) / 2;

                    textPaint.setTextSize(size);
                    textHeight = textPaint.measureText(text);

                    // measureText gives the advance width of the whole string on one line, so a
                    // size is rejected when that width reaches or passes the width inside the
                    // horizontal padding.
                    if (textHeight >= availableWidth) {
                        // Too big, decrease sizes.
                        higherBound = size;
                    } else {
                        // Small enough, increase sizes.
                        lowerBound = size;
                    }
                }
                // Use lowerBound to finally set the text size.
                setTextSize(TypedValue.COMPLEX_UNIT_PX, lowerBound);
                needsFit = false;
            }
        } else {
            // Multi-line fitting needs a bound on height, so the height spec size is used here.
            // The search is skipped when the width or the height is 0.
            parentHeight = MeasureSpec.getSize(heightMeasureSpec);
            String text = getText().toString();
            if (parentWidth > 0 && parentHeight > 0) {
                int availableWidth = parentWidth - getPaddingLeft() - getPaddingRight();
                int availableHeight = parentHeight - getPaddingTop() - getPaddingBottom();

                float lowerBound = 8.0f;
                float higherBound = getTextSize();
                float threshold = 0.5f;

                textPaint.set(getPaint());

                float textWidth;
                float textHeight;

                while ((higherBound - lowerBound) > threshold) {
                    float size = (higherBound + lowerBound) / 2;

                    textPaint.setTextSize(size);
                    // The text is wrapped at the padded width, clamped to 0 so a negative width
                    // never reaches StaticLayout. The layout uses this view's line spacing and
                    // font padding, so the measured height matches how the text will draw.
                    StaticLayout layout = new StaticLayout(text, new TextPaint(textPaint),
                            Math.max(0, availableWidth), Layout.Alignment.ALIGN_NORMAL,
                            getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
                    textWidth = 0;
                    for (int i = 0; i < layout.getLineCount(); i++) {
                        textWidth = Math.max(textWidth, layout.getLineWidth(i));
                    }
                    textHeight = layout.getHeight();

                    // A size is accepted only when no wrapped line is wider than the space and the
                    // total height stays strictly below the padded height.
                    if (textWidth > availableWidth || textHeight >= availableHeight) {
                        // Too big, decrease sizes.
                        higherBound = size;
                    } else {
                        // Small enough, increase sizes.
                        lowerBound = size;
                    }
                }
                // Use lowerBound to finally set the text size.
                setTextSize(TypedValue.COMPLEX_UNIT_PX, lowerBound);
                needsFit = false;
            }
        }
        // The final dimensions are the spec width and the height chosen above. These are also used
        // when the search was skipped because a bound was 0.
        setMeasuredDimension(parentWidth, parentHeight);
    }

}
