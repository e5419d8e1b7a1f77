/*
 * Overlays a call-out popup on the screen. attachContent moves and sizes the anchor view to cover
 * targetRect, then attachPopup detaches the popup root from any earlier parent and adds it to this
 * layout while invisible. After the next layout pass, the popup is placed at the anchor's x and
 * just below the anchor's visible bottom, then shown. onFinishInflate has to run first because it
 * looks up the anchor by id; until then anchorView is null and the popup lands at offset zero.
 */
package com.tallatia.tallatia.app.presentation.features.callouts.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.tallatia.tallatia.R
import app.util.SpacingHolder
import app.databinding.CallOutBinding
import app.databinding.CallOutBinding3
import util.AppUtils
import com.skydoves.balloon.Balloon

class CallOutFrameLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    /**
     * Assigning null stores an empty Rect instead, so the field never holds null.
     */
    var targetRect: Rect? = Rect()
        set(rect) {
            field = rect
            if (rect == null) field = Rect()
        }
    var fillPaint: Paint = Paint()
    var strokePaint: Paint = Paint()

    var anchorView: View? = null

    var balloon: Balloon? = null

    /**
     * While true, attachPopup returns without adding or moving anything.
     */
    var restoringView = false

    /**
     * Measured height of the most recently shown popup, written inside the posted block of
     * attachPopup.
     */
    var popupHeight = 0

    var deviceUtils: SpacingHolder? = null

    /**
     * Places the call-out's content (title, body, action), as high as its views, below its anchor, which first covers
     * the target rect as the balloon version (ActionRunnable case 1) moves and sizes it.
     */
    fun attachContent(contentBinding: CallOutBinding3) {
        val rect: Rect = targetRect ?: Rect()
        anchorView?.x = rect.left.toFloat()
        anchorView?.y = rect.top.toFloat()
        // Size is only applied when the anchor already has layout params; a rect with left 10, top
        // 20, right 110, bottom 70 gives a 100 by 50 anchor at (10, 20).
        anchorView?.layoutParams = anchorView?.layoutParams?.apply { width = rect.width(); height = rect.height() }
        contentBinding.root.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        attachPopup(contentBinding)
    }

    fun attachPopup(popupBinding: CallOutBinding3) {
        if (restoringView) return

        val callOutView: View = popupBinding.root
        // A view can have only one parent, and addView throws if the child is still attached
        // elsewhere, so the root is first removed from any earlier container.
        if (callOutView.parent != null) {
            val parent: ViewGroup? = callOutView.parent as? ViewGroup
            if (parent != null) parent.removeView(callOutView as View)
        }
        // Forces the binding to re-evaluate all its expressions before the popup is measured.
        popupBinding.invalidateAll()
        // Kept invisible until the posted block has positioned it, so it does not appear at its
        // default position first.
        callOutView.visibility = View.INVISIBLE
        callOutView.post {
            // The popup has been measured by now, so it can be placed below the anchor view and shown.
            val rect = Rect()
            anchorView?.getGlobalVisibleRect(rect)
            popupHeight = callOutView.measuredHeight
            callOutView.translationX = anchorView?.x ?: 0f
            // The popup's top is set to the bottom edge of the anchor's globally visible rect.
            callOutView.translationY = rect.bottom.toFloat()
            callOutView.visibility = View.VISIBLE
            invalidate()
        }

        addView(callOutView as View?)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        strokePaint.style = Paint.Style.STROKE
        strokePaint.color = Color.RED
        strokePaint.strokeWidth = AppUtils.dpToPx(2f).toFloat()
        // Looked up here because child views exist only once inflation has finished.
        anchorView = findViewById<View?>(R.id.anchor_view)
    }

    companion object {
        @JvmField
        val DEFAULT_OFFSET = 0
    }
}
