/*
 * Handles touches on a TextView's PopupSpan text. A touch down on a span selects it and posts a
 * delayed long-press action. Moving off the span or lifting ends the press and clears the
 * selection. pressedSpan, longPressHandler and longPressRunnable carry one press from ACTION_DOWN
 * through later events, and cancelLongPress runs before each reassignment so an earlier post is
 * removed before a new one is stored. findTouchedSpan maps a touch point to a span and stores
 * popup offsets on that span for showPopup.
 */
package app.avatar;

import android.os.Handler;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import app.ui.spans.PopupSpan;
import app.util.handler.HandlerQueue;

public final class LinkTouchMovement extends LinkMovementMethod {

    /**
     * Span under the current press. It is set on ACTION_DOWN and cleared when the press ends or
     * moves onto a different span, and it is null when no span is pressed.
     */
    public PopupSpan pressedSpan;

    /**
     * Handler and runnable of the pending long-press post, kept so cancelLongPress can remove it;
     * a cancel nulls the runnable but keeps the handler.
     */
    private Handler longPressHandler;
    private Runnable longPressRunnable;

    /**
     * Removes the pending runnable from its handler when both exist, then drops the reference; it
     * may be called when nothing is pending.
     */
    private void cancelLongPress() {
        if (longPressHandler != null && longPressRunnable != null) {
            longPressHandler.removeCallbacks(longPressRunnable);
        }
        longPressRunnable = null;
    }

    /**
     * Turns view coordinates into layout coordinates by removing total padding and adding scroll,
     * then takes the first PopupSpan covering the offset on that line, or null. On a hit, x is the
     * raw event x and y is minus (height - touch y - 60), e.g. height 400 and y 100 give -240.
     */
    public static PopupSpan findTouchedSpan(TextView widget, Spannable buffer, MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();

        x -= widget.getTotalPaddingLeft();
        y -= widget.getTotalPaddingTop();

        x += widget.getScrollX();
        y += widget.getScrollY();

        Layout layout = widget.getLayout();
        int line = layout.getLineForVertical(y);
        int off = layout.getOffsetForHorizontal(line, x);
        PopupSpan link[] = buffer.getSpans(off, off, PopupSpan.class);
        PopupSpan touchedSpan = null;
        if (link.length > 0) {
            touchedSpan = link[0];
            touchedSpan.setOffsetX((int) event.getX());
            touchedSpan.setOffsetY(-(widget.getHeight() - (int) event.getY() - 60));
        }
        return touchedSpan;
    }

    @Override
    public void onTakeFocus(TextView widget, Spannable buffer, int dir) {
        Layout layout = widget.getLayout();

        // Forward focus scrolls to the first line's top; backward focus scrolls so the last line
        // ends at the lower edge of the padded area.
        if (layout != null && (dir & View.FOCUS_FORWARD) != 0) {
            // Update the text view scroll position
            widget.scrollTo(
                    widget.getScrollX(),
                    layout.getLineTop(0));
        }
        if (layout != null && (dir & View.FOCUS_BACKWARD) != 0) {
            // Update the text view scroll position
            int padding = widget.getTotalPaddingTop() + widget.getTotalPaddingBottom();
            // getLineTop at the line count is the bottom of the last line, e.g. text 900 px tall
            // in a 400 px view with 40 px padding scrolls to 900 - 360 = 540.
            int line = layout.getLineCount();
            widget.scrollTo(
                    widget.getScrollX(),
                    layout.getLineTop(line) - (widget.getHeight() - padding));
        }
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer,
                                MotionEvent event) {

        int action = event.getAction();

        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            // Get char sequence from widget
            CharSequence text = widget.getText();

            String[] textArray = text.toString().split("\n");
            // starts at the touched line index, then adds the length of every line
            int prefixLen = line;

            for (int i = 0; i < textArray.length; i++) {
                prefixLen += textArray[i].length();
            }

            if (off >= prefixLen) {
                if (action == MotionEvent.ACTION_UP) {
                    cancelLongPress();
                    pressedSpan = null;
                    Selection.removeSelection(buffer);
                }
                return true;
            }
        }

        // Drops any earlier pending action, then records and selects the span under the finger.
        if (action == MotionEvent.ACTION_DOWN) {
            cancelLongPress();
            pressedSpan = findTouchedSpan(widget, buffer, event);

            if (pressedSpan != null) {
                Selection.setSelection(buffer, buffer.getSpanStart(pressedSpan),
                        buffer.getSpanEnd(pressedSpan));
            }
        } else if (action == MotionEvent.ACTION_MOVE) {
            // Leaving the pressed span, for another span or plain text, ends the press; moving
            // within it keeps the press.
            PopupSpan touchedSpan = findTouchedSpan(widget, buffer, event);

            if (pressedSpan != null && touchedSpan != pressedSpan) {
                cancelLongPress();
                pressedSpan = null;
                Selection.removeSelection(buffer);
            }
        } else {
            // Up, cancel and other actions give a pressed span the superclass handling first, then
            // clear the press state.
            if (pressedSpan != null) {
                super.onTouchEvent(widget, buffer, event);
            }

            cancelLongPress();
            pressedSpan = null;
            Selection.removeSelection(buffer);
        }

        // Runs only on touch down with a span pressed, so each press posts one delayed action.
        if (action == MotionEvent.ACTION_DOWN && pressedSpan != null) {
            // schedule the long-press action after the system long-press timeout
            ReentrantLock lock = new ReentrantLock();
            HandlerQueue.QueueNode head = new HandlerQueue.QueueNode(lock, null);
            Handler mainHandler = new HandlerQueue.MainHandler();
            // On a long press the pressed span opens its popup and the press highlight is cleared.
            final PopupSpan longPressedSpan = pressedSpan;
            // The final local keeps the span the action acts on after pressedSpan is reassigned;
            // the action runs only if no later event cancels the post first.
            Runnable longPressAction = () -> {
                longPressedSpan.showPopup(widget, 0, 0);
                Selection.removeSelection(buffer);
            };
            long timeout = ViewConfiguration.getLongPressTimeout();
            // ref wraps longPressAction; its handle is both posted and stored, so cancelLongPress
            // removes exactly this post.
            HandlerQueue.QueueNode ref = new HandlerQueue.QueueNode(lock, longPressAction);
            Lock headLock = head.lock;
            // Splices ref right after head under head's lock and updates the prev link of any
            // existing successor; finally releases the lock even if linking throws.
            headLock.lock();
            try {
                HandlerQueue.QueueNode next = head.next;
                if (next != null) {
                    next.prev = ref;
                }
                ref.next = next;
                head.next = ref;
                ref.prev = head;
            } finally {
                headLock.unlock();
            }
            // Stored before posting so the next event's cancelLongPress can find it.
            longPressHandler = mainHandler;
            longPressRunnable = ref.handle;
            mainHandler.postDelayed(ref.handle, timeout);
        }
        // Each path that reaches here, including a down that just scheduled a long press, also
        // passes the event to LinkMovementMethod.
        return super.onTouchEvent(widget, buffer, event);
    }
}
