/*
 * Wraps another backend to detect when drawing stops. Each drawFrame stamps the clock, draws
 * through the delegate and makes sure one check is pending on the executor. The check runs 1000
 * milliseconds later and, if the clock has moved more than 2000 past the last draw stamp, tells
 * the idle listener; otherwise it schedules itself again. The scheduled flag is read and written
 * only under the instance lock, so at most one check is queued at a time.
 */
package app.animation2;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class DelayedInvalidationBackend<T extends AnimationBackend>
        extends DelegatingAnimationBackend<T> {
    /**
     * Listener that will be notified when the backend goes idle.
     */
    public interface IdleListener {
        void onIdle();
    }


    public final IdleListener idleListener;
    public final lo.a_2 clock;
    public final ScheduledExecutorService executor;

    public volatile long lastDrawTimeMs;
    public boolean scheduled;
    public final Runnable scheduledTask = new Runnable() {
        @Override
        public void run() {
            synchronized (DelayedInvalidationBackend.this) {
                // Clearing the flag before deciding is what lets the else branch queue the next
                // check.
                scheduled = false;

                // Example: with the last draw stamped 0, a check reading 1500 reschedules and one
                // reading 2500 calls onIdle; after that no check runs until the next draw.
                long now = clock.now();
                if (now - lastDrawTimeMs > 2000L) {
                    if (idleListener != null) {
                        idleListener.onIdle();
                    }
                } else {
                    scheduleInvalidate();
                }
            }
        }
    };

    /**
     * Creates a wrapper backend that listens to draw events and schedules a timed event to check for
     * idle frames.
     */
    public DelayedInvalidationBackend(ep.a_2 backend,
                                      ep.a_2 idleListener,
                                      lo.a_2 clock,
                                      ScheduledExecutorService executor) {
        this.delegate = (T) backend;
        this.scheduled = false;
        this.idleListener = idleListener;

        this.clock = clock;
        this.executor = executor;
    }

    @Override
    public boolean drawFrame(int frameNumber, Canvas canvas, Drawable parent) {
        lastDrawTimeMs = clock.now();

        boolean drawSucceeded = super.drawFrame(frameNumber, canvas, parent);
        scheduleInvalidate();

        return drawSucceeded;
    }

    public synchronized void scheduleInvalidate() {
        if (!scheduled) {
            scheduled = true;
            executor.schedule(scheduledTask, 1000L, TimeUnit.MILLISECONDS);
        }
    }
}
