/*
 * Runs work on the Android main thread: HandlerExecutor posts each Runnable to a Handler bound to
 * the main looper, and the MainThreadExecutor default method reaches that executor through
 * handlerExecutor.
 */
package app.executor;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import androidx.work.impl.utils.SerialExecutorImpl;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class MainThreadDispatcher implements MainThreadExecutor {
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final HandlerExecutor handlerExecutor = new HandlerExecutor(this);
    public final SerialExecutorImpl executor;

    public final class HandlerExecutor implements Executor {
        public final MainThreadDispatcher dispatcher;

        public HandlerExecutor(MainThreadDispatcher dispatcher) {
            this.dispatcher = dispatcher;
        }
        @Override
        public final void execute(@NonNull Runnable command) {
            // post only queues the command, which then runs later on the main thread and never
            // inline, even when execute is itself called from the main thread.
            dispatcher.mainHandler.post(command);
        }
    }

    public MainThreadDispatcher(@NonNull ExecutorService executorService) {
        // The executor (not used by runOnMainThread) wraps the given ExecutorService, not the main
        // handler.
        executor = new SerialExecutorImpl(executorService);
    }
}
