/*
 * Draws a tile shape filled with the style's fill color, with an optional outline and a line of
 * text centered in the bounds. The constructor reads the LetterTileStyle once into final fields
 * and paints. A negative width, height or text size in the style means the value is taken from the
 * current bounds when drawing. Alpha and color filter changes apply to the text only.
 */
package util;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.graphics.drawable.shapes.RectShape;
import android.graphics.drawable.shapes.RoundRectShape;

import androidx.annotation.NonNull;

public final class LetterTileDrawable extends ShapeDrawable {
    public static final int DEFAULT_VALUE = 0;

    public final RectShape shape;
    public final String text;
    public final Paint textPaint;
    public final int textSize;
    public final int width;
    public final int height;
    public final Paint strokePaint;
    public final int strokeWidth;

    public LetterTileDrawable(LetterTileStyle style) {
        super(style.shape);

        shape = style.shape;
        // The style's width goes into width and its height into height, so intrinsic sizes match
        // the style for non-square styles.
        height = style.height;
        width = style.width;
        text = style.text;
        int fillColor = style.fillColor;
        textSize = style.textSize;

        // text paint defaults
        textPaint = new Paint();
        textPaint.setColor(style.textColor);
        textPaint.setAntiAlias(true);
        textPaint.setFakeBoldText(false);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTypeface(style.typeface);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setStrokeWidth(style.strokeWidth);
        strokeWidth = style.strokeWidth;

        strokePaint = new Paint();
        strokePaint.setColor(style.strokeColor);
        // The outline uses its own STROKE paint, so it is drawn over the fill that super.draw
        // paints.
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeWidth);

        // fill paint for the drawable
        Paint paint = getPaint();
        paint.setColor(fillColor);
    }

    @Override
    public final void draw(@NonNull Canvas canvas) {
        // Paints the shape filled with the color set on getPaint() in the constructor.
        super.draw(canvas);
        final Rect bounds = getBounds();

        if (strokeWidth > 0) {
            final RectF strokeBounds = new RectF(getBounds());
            // Insetting by half the stroke keeps the outline inside the bounds: bounds 0..100 with
            // a stroke of 4 become 2..98. Integer division makes a stroke of 3 inset by 1.
            strokeBounds.inset(strokeWidth / 2, strokeWidth / 2);

            if (shape instanceof OvalShape) {
                canvas.drawOval(strokeBounds, strokePaint);
            } else if (shape instanceof RoundRectShape) {
                // RoundRectShape outlines are drawn with zero radii, which gives square corners.
                canvas.drawRoundRect(strokeBounds, 0.0f, 0.0f, strokePaint);
            } else {
                canvas.drawRect(strokeBounds, strokePaint);
            }
        }

        int count = canvas.save();

        // Translating to the bounds' corner lets the text position below be computed relative to
        // the tile.
        canvas.translate(bounds.left, bounds.top);

        final int width = this.width < 0 ? bounds.width() : this.width;
        final int height = this.height < 0 ? bounds.height() : this.height;
        // Example: bounds 80x60 with width, height and text size all -1 give a font size of
        // min(80,60)/2 = 30.
        final int fontSize = textSize < 0 ? (Math.min(width, height) / 2) : textSize;

        textPaint.setTextSize(fontSize);
        // ascent is negative, so subtracting half of (descent + ascent) centers the glyphs
        // vertically. With height 60, ascent -22 and descent 6, the baseline is 30 + 8 = 38.
        canvas.drawText(text, width / 2, height / 2 - ((textPaint.descent() + textPaint.ascent()) / 2), textPaint);
        canvas.restoreToCount(count);
    }

    @Override
    public final void setAlpha(int alpha) {
        // Only the text paint changes, and the fill and stroke paints keep their alpha.
        textPaint.setAlpha(alpha);
    }

    @Override
    public final void setColorFilter(ColorFilter cf) {
        textPaint.setColorFilter(cf);
    }

    @Override
    public final int getOpacity() {
        // Always reports TRANSLUCENT, whatever colors are used.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public final int getIntrinsicWidth() {
        // Returns the style's width as given, so a negative value marking "use bounds" is also
        // returned as the intrinsic width.
        return width;
    }

    @Override
    public final int getIntrinsicHeight() {
        return height;
    }

    // style values for the drawable
    public static final class LetterTileStyle {
        public RectShape shape;
        public String text;
        public int textColor;
        public int textSize;
        public int fillColor;
        public int strokeWidth;
        public int strokeColor;
        public Typeface typeface;
        public int width;
        public int height;
    }
}
