/*
 * Draws a dim overlay with a bordered hole over a target area, so that the target shows through.
 * The target is highlightAreaRect when it is non-empty, otherwise the anchor view's on-screen
 * bounds; it is moved into this view's coordinates and widened by offset. The overlay is rendered
 * into a cached bitmap and rebuilt only after a layout pass marks it stale, or when the bitmap is
 * missing or recycled. Otherwise dispatchDraw just copies the bitmap. The hole is a rounded
 * rectangle or a circle, picked by the shape constants.
 */
package app.callout

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.view.View
import androidx.core.content.ContextCompat
import com.tallatia.tallatia.R
import app.util.ViewBounds
import util.AppUtils
import logging.Logger2

@SuppressLint("ViewConstructor")
class SolveDorView(
    context: Context?,
    private val anchorView: View, private val shape: Int, private val offset: RectF,
    private val highlightAreaRect: Rect, private val contentView: View
) : View(
    context
) {
    private val showContent: Boolean = false
    private var needsRedraw = true
    private var cachedBitmap: Bitmap? = null

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // A new layout can move the anchor or this view, so the hole position must be computed
        // again on the next draw.
        needsRedraw = true
    }

    override fun dispatchDraw(canvas: Canvas) {
        if (needsRedraw || cachedBitmap == null || cachedBitmap!!.isRecycled) {
            val width = measuredWidth
            val height = measuredHeight
            // Bitmap.createBitmap rejects a zero width or height. needsRedraw stays true, so the
            // next draw tries again.
            if (width <= 0 || height <= 0) {
                // Not laid out yet
            } else {
                // The old bitmap is freed before it is replaced, because the rebuild allocates a
                // full-size ARGB_8888 bitmap each time.
                if (cachedBitmap != null && !cachedBitmap!!.isRecycled) {
                    cachedBitmap!!.recycle()
                }
                cachedBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                if (cachedBitmap != null) {
                    val bitmapCanvas = Canvas(cachedBitmap!!)
                    val paint = Paint(Paint.ANTI_ALIAS_FLAG)
                    paint.color = ContextCompat.getColor(context, R.color.black_opacity_60_percent)
                    paint.isAntiAlias = true
                    bitmapCanvas.drawRect(
                        RectF(
                            0f,
                            0f,
                            width.toFloat(),
                            height.toFloat()
                        ), paint
                    )
                    // With SRC_OUT, the result alpha is the source alpha times one minus the
                    // destination alpha. The paint is set to transparent before the hole is drawn,
                    // so the source alpha is 0 and every pixel it covers becomes fully clear.
                    paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OUT)
                    val usedRect =
                        (if (highlightAreaRect.isEmpty) ViewBounds.getBoundsOnScreen(anchorView) else highlightAreaRect)!!
                    val myRect = ViewBounds.getBoundsOnScreen(this)
                    // Screen coordinates become local ones by subtracting this view's screen
                    // origin. An anchor at screen (100, 300) over a view at (0, 80) lands at (100,
                    // 220).
                    val usedRectLeft = usedRect.left - myRect.left
                    val usedRectTop = usedRect.top - myRect.top
                    // Each side is pushed out by offset. For a 200 px wide anchor at local left
                    // 100 with offsets of 8, left is 92 and right is 100 + 200 + 8 = 308.
                    val transparentAreaRect = RectF(
                        usedRectLeft - offset.left,
                        usedRectTop - offset.top,
                        (usedRectLeft
                                + (if (highlightAreaRect.isEmpty()) anchorView.width else highlightAreaRect.width()) + offset.right),
                        (usedRectTop
                                + (if (highlightAreaRect.isEmpty()) anchorView.height else highlightAreaRect.height()) + offset.bottom)
                    )
                    val thickness = AppUtils.dpToPx(3f)
                    val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG)
                    borderPaint.color = ContextCompat.getColor(context, R.color.guided_call_out_highlight_border)
                    // The full rect is filled with the border color, then an area inset by the
                    // thickness is cleared, leaving a ring 3 dp wide around the hole.
                    if (this@SolveDorView.shape == SHAPE_ROUNDED_RECTANGLE) {
                        bitmapCanvas.drawRoundRect(
                            transparentAreaRect,
                            10f,
                            10f,
                            borderPaint
                        )

                        paint.color = Color.TRANSPARENT
                        transparentAreaRect.top += thickness
                        transparentAreaRect.left += thickness
                        transparentAreaRect.right -= thickness
                        transparentAreaRect.bottom -= thickness
                        bitmapCanvas.drawRoundRect(
                            transparentAreaRect,
                            10f,
                            10f,
                            paint
                        )
                    } else if (this@SolveDorView.shape == SHAPE_CIRCLE) {
                        val centerX = transparentAreaRect.centerX()
                        val centerY = transparentAreaRect.centerY()
                        // The radius is half the rect's width; the height is ignored. A rect from
                        // 92 to 308 gives center x 200 and radius 108.
                        val radius = (transparentAreaRect.centerX() - transparentAreaRect.left)
                        bitmapCanvas.drawCircle(centerX, centerY, radius, borderPaint)

                        paint.color = Color.TRANSPARENT
                        bitmapCanvas.drawCircle(centerX, centerY, (radius - thickness), paint)
                    }
                    // Punches a second rounded hole matching the content view's on-screen bounds,
                    // widened by the same offset.
                    if (showContent) {
                        val internalViewRect = ViewBounds.getBoundsOnScreen(this.contentView)
                        val myInternalRect = ViewBounds.getBoundsOnScreen(this)
                        val infoBoxLeft = internalViewRect.left - myInternalRect.left
                        val infoBoxTop = internalViewRect.top - myInternalRect.top
                        val infoBoxRect = RectF(
                            (infoBoxLeft - offset.left),
                            (infoBoxTop - offset.top),
                            (infoBoxLeft + this.contentView.width + offset.right),
                            (infoBoxTop + this.contentView.height + offset.bottom)
                        )
                        bitmapCanvas.drawRoundRect(infoBoxRect, 10f, 10f, paint)
                    }
                    // For a rounded rectangle this logs the rect after it was inset by the border
                    // thickness.
                    Logger2.log("Guided CallOuts Logging: Transparent area rect = $transparentAreaRect")
                    needsRedraw = false
                }
            }
        }

        // Until a bitmap has been built, nothing is drawn.
        if (cachedBitmap != null && !cachedBitmap!!.isRecycled) {
            canvas.drawBitmap(cachedBitmap!!, 0f, 0f, null)
        }
    }

    override fun isInEditMode(): Boolean {
        return true
    }

    companion object {
        /**
         * These values are compared with the shape argument; any other value draws only the dim
         * layer, with no hole or border.
         */
        private const val SHAPE_ROUNDED_RECTANGLE = 1
        private const val SHAPE_CIRCLE = 2
    }
}
