/*
 * Posts runnables to an Android `Handler` through weak handles, so they can be cancelled by
 * identity. Each posted runnable is wrapped in a `QueueNode` and linked in at the front of a
 * doubly linked list behind a sentinel `head`. Every node shares one `ReentrantLock`. The handler
 * receives only the node's `WeakRunnable`, which unlinks the node and then runs the task if both
 * are still reachable. `removeCallbacks` finds the node by identity and removes its handle from
 * the handler, while `cancelAll` empties the list and the handler queue. Messages sent to
 * `MainHandler` are ignored, so only posted runnables do any work.
 */
package app.util.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public final class HandlerQueue {
    /**
     * The single lock shared with every node, so list edits made by `post`, `removeCallbacks`,
     * `cancelAll` and `unlink` exclude one another.
     */
    public final ReentrantLock lock = new ReentrantLock();
    /**
     * The sentinel carries no runnable and is never unlinked; real nodes start at `head.next`.
     */
    public final QueueNode head = new QueueNode(lock, null);
    public final MainHandler handler;

    public HandlerQueue() {
        // The no-argument `Handler` constructor binds to the looper of the thread that creates
        // this queue.
        handler = new MainHandler();
    }

    public HandlerQueue(@NonNull Looper looper) {
        handler = new MainHandler(looper);
    }

    public static final class QueueNode {

        @NonNull
        public final Runnable runnable;
        @NonNull
        public final WeakRunnable handle;

        @NonNull
        public final Lock lock;

        public QueueNode next;
        public QueueNode prev;


        public QueueNode(@NonNull final ReentrantLock lock, @NonNull final Runnable runnable) {
            this.runnable = runnable;
            this.lock = lock;
            // The handle references both the task and its node only weakly. The handler's hold on
            // the handle therefore does not keep either of them alive; only the list does.
            handle = new WeakRunnable(new WeakReference<>(runnable), new WeakReference<>(this));
        }

        /**
         * A second call finds `prev` and `next` already null, changes nothing, and returns the
         * same handle. That lets both `run` and `removeCallbacks` call it without coordinating.
         */
        public WeakRunnable unlink() {
            final Lock lock = this.lock;
            lock.lock();
            try {
                if (prev != null) {
                    prev.next = next;
                }
                if (next != null) {
                    next.prev = prev;
                }
                prev = null;
                next = null;
            } finally {
                lock.unlock();
            }
            return this.handle;
        }
    }

    public static final class WeakRunnable implements Runnable {

        public final WeakReference<Runnable> runnableRef;

        public final WeakReference<QueueNode> nodeRef;


        public WeakRunnable(
                final WeakReference<Runnable> runnableRef,
                final WeakReference<QueueNode> nodeRef
        ) {
            this.runnableRef = runnableRef;
            this.nodeRef = nodeRef;
        }


        @Override
        public void run() {
            // Both references are read first. The node is unlinked before the task runs, so a
            // `removeCallbacks` made from inside the task no longer finds it.
            final Runnable runnable = runnableRef.get();
            final QueueNode node = nodeRef.get();

            if (node != null) {
                node.unlink();
            }

            // If the task was collected after its node left the list, the handle runs as a no-op.
            if (runnable != null) {
                runnable.run();
            }
        }
    }

    public static final class MainHandler extends Handler {

        public MainHandler() {
        }

        public MainHandler(final Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(@NonNull final Message msg) {
        }
    }

    /**
     * Runs the runnable on the handler's thread after the delay; the queue holds it strongly
     * while the handler only holds a weak handle, so dropping the queue drops the task.
     */
    public final boolean postDelayed(@NonNull Runnable runnable, long delayMillis) {
        // The handler's return value is passed through: true means the handle was queued.
        return handler.postDelayed(post(runnable), delayMillis);
    }

    /** Cancels a runnable posted with postDelayed (or post) that has not run yet. */
    public final void removeCallbacks(@NonNull Runnable runnable) {
        QueueNode found = null;
        lock.lock();
        try {
            // The search stops at the first match by identity. Nodes are added at the front, so if
            // the same runnable was posted twice, one call removes only the most recent post.
            QueueNode node = head.next;
            while (node != null) {
                if (node.runnable == runnable) {
                    found = node;
                    break;
                }
                node = node.next;
            }
        } finally {
            lock.unlock();
        }
        if (found != null) {
            // Unlinking happens after the list lock is released, and `unlink` takes the same
            // reentrant lock again. The returned handle is the exact object that was posted, so
            // the handler can match it.
            handler.removeCallbacks(found.unlink());
        }
    }

    /**
     * Unlinks every node from the list, then clears the handler's queue.
     */
    public void cancelAll() {
        lock.lock();
        try {
            QueueNode node = head.next;
            // Detaching the whole chain from `head` first, then clearing each node's links, leaves
            // every node unreachable from the list. Handles still queued would then find nothing
            // to unlink.
            head.next = null;
            while (node != null) {
                final QueueNode next = node.next;
                node.prev = null;
                node.next = null;
                node = next;
            }
        } finally {
            lock.unlock();
        }
        // Passing null removes every pending callback and message on this handler, including any
        // posted to it directly rather than through this queue.
        handler.removeCallbacksAndMessages(null);
    }

    public WeakRunnable post(@NonNull Runnable runnable) {
        // The check fails fast here, before a node holding null could be built and linked.
        if (runnable == null) {
            throw new NullPointerException("Runnable can't be null");
        }

        final QueueNode node = new QueueNode(lock, runnable);

        // Put the node into the queue
        final QueueNode head = this.head;
        // `head.lock` is the same object as the queue's `lock`, because the sentinel was built
        // with it.
        final Lock lock = head.lock;
        lock.lock();
        try {
            // The new node goes in directly after `head`, so the list runs from newest to oldest.
            // For example, posting A and then B leaves head, B, A.
            if (head.next != null) {
                head.next.prev = node;
            }
            node.next = head.next;
            head.next = node;
            node.prev = head;
        } finally {
            lock.unlock();
        }

        return node.handle;
    }
}
