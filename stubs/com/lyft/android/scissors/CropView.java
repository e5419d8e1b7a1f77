/*
 * Stand-in for com.lyft:scissors's CropView (no registry here serves that library). Only the
 * members the app calls are provided; the crop itself is real, done with android.graphics: the
 * image fills a centred viewport (square unless setViewportRatio says otherwise), can be panned
 * with one finger and zoomed with two, and the visible viewport is what crop() returns.
 */
package com.lyft.android.scissors;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

public class CropView extends ImageView {

    private static final float MAX_ZOOM = 10f;

    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
    private final Paint overlayPaint = new Paint();
    private final Matrix transform = new Matrix();
    private final ScaleGestureDetector scaleDetector;

    private Bitmap bitmap;
    private float viewportRatio = 1f;
    private int viewportWidth;
    private int viewportHeight;
    private float minScale = 1f;
    private float scale = 1f;
    /** Position of the bitmap centre relative to the view centre. */
    private float offsetX;
    private float offsetY;
    private float lastTouchX;
    private float lastTouchY;

    public CropView(Context context) {
        this(context, null);
    }

    public CropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        overlayPaint.setColor(Color.argb(0x8C, 0, 0, 0));
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                scale = Math.max(minScale, Math.min(minScale * MAX_ZOOM, scale * detector.getScaleFactor()));
                clampOffsets();
                invalidate();
                return true;
            }
        });
    }

    /** Width divided by height of the crop viewport; 1 gives a square. */
    public void setViewportRatio(float ratio) {
        if (ratio > 0f) {
            viewportRatio = ratio;
            requestLayout();
        }
    }

    public float getViewportRatio() {
        return viewportRatio;
    }

    public int getViewportWidth() {
        return viewportWidth;
    }

    public int getViewportHeight() {
        return viewportHeight;
    }

    public Bitmap getImageBitmap() {
        return bitmap;
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        bitmap = bm;
        offsetX = 0f;
        offsetY = 0f;
        resetScale();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec)
                : Math.round(width / viewportRatio);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The viewport is as wide as the view, or as tall, whichever the ratio allows.
        viewportWidth = w;
        viewportHeight = Math.round(w / viewportRatio);
        if (viewportHeight > h) {
            viewportHeight = h;
            viewportWidth = Math.round(h * viewportRatio);
        }
        resetScale();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchX = event.getX();
                lastTouchY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!scaleDetector.isInProgress() && event.getPointerCount() == 1) {
                    offsetX += event.getX() - lastTouchX;
                    offsetY += event.getY() - lastTouchY;
                    clampOffsets();
                    invalidate();
                }
                lastTouchX = event.getX();
                lastTouchY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
                // Continue a pan from the finger that stays down.
                int remaining = event.getActionIndex() == 0 && event.getPointerCount() > 1 ? 1 : 0;
                lastTouchX = event.getX(remaining);
                lastTouchY = event.getY(remaining);
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            super.onDraw(canvas);
            return;
        }
        drawBitmap(canvas);
        // Darken what lies outside the viewport.
        float left = (getWidth() - viewportWidth) / 2f;
        float top = (getHeight() - viewportHeight) / 2f;
        float right = left + viewportWidth;
        float bottom = top + viewportHeight;
        canvas.drawRect(0, 0, getWidth(), top, overlayPaint);
        canvas.drawRect(0, bottom, getWidth(), getHeight(), overlayPaint);
        canvas.drawRect(0, top, left, bottom, overlayPaint);
        canvas.drawRect(right, top, getWidth(), bottom, overlayPaint);
    }

    /** Draws the bitmap as placed on screen (view coordinates) onto the canvas. */
    public void drawBitmap(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        transform.reset();
        transform.postTranslate(-bitmap.getWidth() / 2f, -bitmap.getHeight() / 2f);
        transform.postScale(scale, scale);
        transform.postTranslate(getWidth() / 2f + offsetX, getHeight() / 2f + offsetY);
        canvas.drawBitmap(bitmap, transform, bitmapPaint);
    }

    /** The part of the image inside the viewport, at viewport size; null without an image. */
    public Bitmap crop() {
        if (bitmap == null || viewportWidth <= 0 || viewportHeight <= 0) {
            return null;
        }
        Bitmap.Config config = bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888;
        Bitmap result = Bitmap.createBitmap(viewportWidth, viewportHeight, config);
        Canvas canvas = new Canvas(result);
        canvas.translate(-(getWidth() - viewportWidth) / 2f, -(getHeight() - viewportHeight) / 2f);
        drawBitmap(canvas);
        return result;
    }

    private void resetScale() {
        if (bitmap == null || viewportWidth <= 0 || viewportHeight <= 0) {
            return;
        }
        // The smallest scale at which the image still covers the whole viewport.
        minScale = Math.max(viewportWidth / (float) bitmap.getWidth(), viewportHeight / (float) bitmap.getHeight());
        scale = minScale;
        clampOffsets();
    }

    /** Keeps the viewport covered: the image may not be moved past its own edges. */
    private void clampOffsets() {
        if (bitmap == null) {
            return;
        }
        float maxX = Math.max(0f, (bitmap.getWidth() * scale - viewportWidth) / 2f);
        float maxY = Math.max(0f, (bitmap.getHeight() * scale - viewportHeight) / 2f);
        offsetX = Math.max(-maxX, Math.min(maxX, offsetX));
        offsetY = Math.max(-maxY, Math.min(maxY, offsetY));
    }
}
