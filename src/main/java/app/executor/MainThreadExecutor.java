/*
 * runOnMainThread hands the runnable to MainThreadDispatcher's handlerExecutor, which posts it to
 * the main looper.
 */
package app.executor;

import androidx.annotation.NonNull;

public interface MainThreadExecutor {
    default void runOnMainThread(@NonNull Runnable runnable) {
        ((MainThreadDispatcher)this).handlerExecutor.execute(runnable);
    }
}
