/*
 * Handles swipe gestures on RecyclerView rows through ItemTouchHelper: rows implementing
 * SwipeableViewHolder pick their own directions, and each swipe frame paints a colored strip with
 * the action's label behind the row. During a swipe, onChildDraw installs a fresh
 * SwipeTouchListener on the RecyclerView, which shares thresholdReached and swipeEnded with this
 * callback. On release the listener sets swipeEnded, and the next convertToAbsoluteDirection call
 * returns 0 once, so the row is not swiped away. The listener, not onSwiped, runs the row's
 * action.
 */
package app.swipeactions

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.text.TextPaint
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.tallatia.tallatia.R
import utils.TypefaceCache as FontsManager

open class SwipeActionCallback(context: Context, val listener: SwipeStateListener?) :
    ItemTouchHelper.Callback() {
    /**
     * Set by SwipeTouchListener when the drag reaches half the view width, so the haptic tick
     * fires once per swipe; cleared on release and in onSwiped.
     */
    var thresholdReached = false
    /**
     * Set by SwipeTouchListener on ACTION_UP or ACTION_CANCEL; the next convertToAbsoluteDirection
     * call consumes it by resetting it to false.
     */
    var swipeEnded = false
    val backgroundPaint: Paint = Paint()
    val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Gap in pixels between the row edge and the action label.
     */
    val iconMargin = context.resources.getDimension(R.dimen.list_item_notification_swipe_icon_margin)

    init {
        textPaint.color = ContextCompat.getColor(context, R.color.white)
        textPaint.textSize = context.resources.getDimension(R.dimen.list_item_notification_swipe_text_size)
        // Creates the shared font cache on first use, so the load below has an instance.
        if (FontsManager.instance == null) {
            FontsManager.instance = FontsManager(context)
        }
        textPaint.typeface = FontsManager.instance!!.load(FontsManager.TypefaceStyle.ROBOTO_REGULAR)
        // Starting color only; onChildDraw replaces it with each action's own color.
        backgroundPaint.color = ContextCompat.getColor(context, R.color.logo_blue)
    }

    override fun convertToAbsoluteDirection(flags: Int, layoutDirection: Int): Int {
        // Once the touch has ended, the item is not swiped away
        if (swipeEnded) {
            swipeEnded = false
            return 0
        }
        return super.convertToAbsoluteDirection(flags, layoutDirection)
    }

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        // Rows that are not SwipeableViewHolder get 0, so they can be neither dragged nor swiped.
        if (viewHolder !is SwipeableViewHolder) {
            return 0
        }
        // ItemTouchHelper reads this as combined movement flags, so rows should build the value
        // with makeMovementFlags rather than return bare directions.
        return viewHolder.getAllowedSwipeDirections()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onChildDraw(
        canvas: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder,
        dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean
    ) {
        // This runs in the RecyclerView's decoration pass, so the strip and label drawn below
        // appear behind the row that super moves by dX.
        super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
        if (viewHolder !is SwipeableViewHolder) {
            return
        }
        // Only swipe frames paint; any other state removes the touch listener.
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            val drawingRect = Rect()
            viewHolder.itemView.getDrawingRect(drawingRect)
            val margin = iconMargin
            val textPaint = this.textPaint
            val backgroundPaint = this.backgroundPaint
            when {
                // Dragging toward the end (dX > 0) uses the left action, and a row without one
                // gets no background. The listener is replaced on every frame, so the release
                // check uses the latest dX.
                dX > 0 && viewHolder.getLeftSwipeAction() != null -> {
                    recyclerView.setOnTouchListener(SwipeTouchListener(dX, this, viewHolder))
                    backgroundPaint.color = ContextCompat.getColor(
                        recyclerView.context,
                        viewHolder.getLeftSwipeAction()!!.backgroundColor
                    )
                    // The strip spans from the row's left edge to x = dX; for example, a row at
                    // left 0 dragged 300px fills x 0 to 300.
                    canvas.drawRect(
                        RectF(
                            viewHolder.itemView.left.toFloat(),
                            viewHolder.itemView.top.toFloat(),
                            dX,
                            viewHolder.itemView.bottom.toFloat()
                        ), backgroundPaint
                    )
                    val rect = Rect()
                    // The bounds supply the label height used to center it vertically.
                    textPaint.getTextBounds(
                        viewHolder.getLeftSwipeAction()!!.actionText,
                        0,
                        viewHolder.getLeftSwipeAction()!!.actionText.length,
                        rect
                    )
                    canvas.save()
                    // Baseline = vertical center + half the text height, in integer math; for
                    // example, top 100, bottom 200 and height 20 give 150 + 10 = 160.
                    canvas.drawText(
                        viewHolder.getLeftSwipeAction()!!.actionText,
                        viewHolder.itemView.left + margin,
                        ((viewHolder.itemView.top + viewHolder.itemView.bottom) / 2 + rect.height() / 2).toFloat(),
                        textPaint
                    )
                    canvas.restore()
                }
                dX < 0 && viewHolder.getRightSwipeAction() != null -> {
                    // The right-side action runs on release too, judged by the distance dragged
                    // to the start.
                    recyclerView.setOnTouchListener(SwipeTouchListener(-dX, this, viewHolder))
                    backgroundPaint.color = ContextCompat.getColor(
                        recyclerView.context,
                        viewHolder.getRightSwipeAction()!!.backgroundColor
                    )
                    // dX is negative here; for example, right 1080 and dX −300 fill x 780 to 1080.
                    canvas.drawRect(
                        RectF(
                            viewHolder.itemView.right.toFloat() + dX,
                            viewHolder.itemView.top.toFloat(),
                            viewHolder.itemView.right.toFloat(),
                            viewHolder.itemView.bottom.toFloat()
                        ),
                        backgroundPaint
                    )
                    val rect = Rect()
                    textPaint.getTextBounds(
                        viewHolder.getRightSwipeAction()!!.actionText, 0,
                        viewHolder.getRightSwipeAction()!!.actionText.length, rect
                    )
                    canvas.save()
                    // The label ends margin pixels from the right edge: x = right − text width −
                    // margin.
                    canvas.drawText(
                        viewHolder.getRightSwipeAction()!!.actionText,
                        viewHolder.itemView.right.toFloat() - rect.width() - margin,
                        ((viewHolder.itemView.top + viewHolder.itemView.bottom) / 2 + rect.height() / 2).toFloat(),
                        textPaint
                    )
                    canvas.restore()
                }
            }
        } else {
            // Drops the listener so it cannot act on touches after the swipe.
            recyclerView.setOnTouchListener(null)
        }
    }

    /**
     * Rows are never reordered.
     */
    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ) = false

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        // ItemTouchHelper also calls this with a null holder and ACTION_STATE_IDLE when the
        // gesture ends, which reports false.
        val swipeActive = actionState == ItemTouchHelper.ACTION_STATE_SWIPE
        listener?.onActiveChanged(swipeActive)
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // Only left or start swipes reset the row; other directions return without changes.
        if (viewHolder !is SwipeableViewHolder || (direction != ItemTouchHelper.LEFT && direction != ItemTouchHelper.START)) {
            return
        }
        viewHolder.resetSwipeState()
        thresholdReached = false
    }
}
