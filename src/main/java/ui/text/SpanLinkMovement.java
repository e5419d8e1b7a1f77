/*
 * Tracks which PopupClickableSpan a finger is pressing in a TextView, highlights it with a
 * selection, and schedules a LongPressTask while the press stays on it. findTouchedSpan maps a
 * touch to a span and records popup offsets on that span. onTouchEvent keeps activeSpan set from
 * ACTION_DOWN until the finger leaves that span or the gesture ends, and clears the selection at
 * that point.
 */
package ui.text;

import android.os.Handler;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.TextView;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import app.invalidation.ipc.LongPressTask;

import app.ui.spans.PopupClickableSpan;

import app.util.handler.HandlerQueue;

public final class SpanLinkMovement extends LinkMovementMethod {
    public PopupClickableSpan activeSpan;

    public static PopupClickableSpan findTouchedSpan(TextView textView, Spannable spannable, MotionEvent motionEvent) {
        // Converts view coordinates into text-layout coordinates by removing padding and adding
        // scroll, then finds the character offset under the point. Only spans covering that offset
        // are returned, and the first one is used.
        int x = ((int) motionEvent.getX()) - textView.getTotalPaddingLeft();
        int y = ((int) motionEvent.getY()) - textView.getTotalPaddingTop();
        int scrollX = textView.getScrollX() + x;
        int scrollY = textView.getScrollY() + y;
        Layout layout = textView.getLayout();
        int offsetForHorizontal = layout.getOffsetForHorizontal(layout.getLineForVertical(scrollY), scrollX);
        PopupClickableSpan[] spans = spannable.getSpans(offsetForHorizontal, offsetForHorizontal, PopupClickableSpan.class);
        if (spans.length <= 0) {
            return null;
        }
        PopupClickableSpan touchedSpan = spans[0];
        touchedSpan.offsetX = (int) motionEvent.getX();
        // For example, with a view height of 200 and a touch at y 50, offsetY is -((200 - 50) -
        // 60) = -90, while offsetX is the raw x with no padding removed.
        touchedSpan.offsetY = -((textView.getHeight() - ((int) motionEvent.getY())) - 60);
        return touchedSpan;
    }

    @Override
    public final boolean onTouchEvent(TextView textView, Spannable spannable, MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        // On ACTION_DOWN, remember the touched span and select its range so it shows as pressed.
        if (action == MotionEvent.ACTION_DOWN) {
            PopupClickableSpan touchedSpan = findTouchedSpan(textView, spannable, motionEvent);
            this.activeSpan = touchedSpan;
            if (touchedSpan != null) {
                Selection.setSelection(spannable, spannable.getSpanStart(touchedSpan), spannable.getSpanEnd(this.activeSpan));
            }
        } else if (action != MotionEvent.ACTION_MOVE) {
            // Any event that is not a move, such as ACTION_UP or ACTION_CANCEL, ends the gesture,
            // and LinkMovementMethod only sees it when a span was pressed.
            if (this.activeSpan != null) {
                super.onTouchEvent(textView, spannable, motionEvent);
            }
            this.activeSpan = null;
            Selection.removeSelection(spannable);
        } else {
            PopupClickableSpan touchedSpan = findTouchedSpan(textView, spannable, motionEvent);
            PopupClickableSpan currentSpan = this.activeSpan;
            // Moving off the pressed span, or onto no span, drops it, which also stops the
            // long-press task below from being posted.
            if (currentSpan != null && touchedSpan != currentSpan) {
                this.activeSpan = null;
                Selection.removeSelection(spannable);
            }
        }
        // This runs after a DOWN on a span and after each MOVE that stays on it, so each such
        // event posts its own delayed task.
        if (this.activeSpan != null) {
            // Link a new node after the queue head and post its callback after the long-press timeout.
            ReentrantLock reentrantLock = new ReentrantLock();
            HandlerQueue.QueueNode queueHead = new HandlerQueue.QueueNode(reentrantLock, null);
            Handler mainHandler = new HandlerQueue.MainHandler();
            LongPressTask runnable = new LongPressTask(this, 2, spannable);
            long longPressTimeout = ViewConfiguration.getLongPressTimeout();
            HandlerQueue.QueueNode queueNode = new HandlerQueue.QueueNode(reentrantLock, runnable);
            Lock lock = queueHead.lock;
            lock.lock();
            try {
                // The old successor's back link is updated before head.next is replaced, which
                // keeps both directions linked while the lock is held.
                HandlerQueue.QueueNode oldNext = queueHead.next;
                if (oldNext != null) {
                    oldNext.prev = queueNode;
                }
                queueNode.next = oldNext;
                queueHead.next = queueNode;
                queueNode.prev = queueHead;
            } finally {
                lock.unlock();
            }
            mainHandler.postDelayed(queueNode.handle, longPressTimeout);
        }
        // Returning true consumes every touch, including those outside any span.
        return true;
    }
}
