/*
 * Starts a parameterless suspend lambda on its completion's dispatcher. The coroutine is created
 * without interception, wrapped by the context's interceptor, then resumed with Unit through the
 * cancellable path.
 */
package coroutines.bridge

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.internal.resumeCancellableWith

@OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
internal fun <T> (suspend () -> T).startCoroutine(completion: Continuation<T>) {
    try {
        val coroutine = createCoroutineUnintercepted(completion)
        val interceptedCoroutine = coroutine.intercepted()
        interceptedCoroutine.resumeCancellableWith(Result.success(Unit), null)
    } catch (e: Throwable) {
        completion.resumeWithException(e)
        throw e
    }
}
