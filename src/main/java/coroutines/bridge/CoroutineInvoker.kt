/*
 * Runs a suspend-style function reference with an explicit continuation. It maps the three
 * outcomes, a value, a suspension marker or a thrown exception, onto how that continuation or
 * scope coroutine completes.
 */
package coroutines.bridge

import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.unboxState
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal fun <R, T> ((R, Continuation<T>) -> Any?).invokeAndResume(
    receiver: R,
    completion: Continuation<T>
) {
    var result: Any?
    try {
        result = (this as (R, Continuation<T>) -> Any?).invoke(
            receiver, completion
        )
    } catch (e: Throwable) {
        completion.resumeWithException(e)
        return
    }

    // A suspension marker means the callee will resume completion itself later, so it must not
    // also be resumed here.
    if (result !== COROUTINE_SUSPENDED) {
        completion.resume(result as T)
    }
}

internal fun <R, T> ScopeCoroutine<T>.invokeAndResolve(
    receiver: R,
    block: Function2<R, Continuation<T>, Any?>
): Any? {
    var result: Any?
    try {
        result = block.invoke(receiver, this)
    } catch (e: Throwable) {
        // Thrown exceptions are wrapped so they take the same completion path as a normal result.
        result = CompletedExceptionally(e)
    }

    if (result === COROUTINE_SUSPENDED) {
        return result
    }

    // Try to complete the coroutine with the computed result
    val resumed = this@invokeAndResolve.makeCompletingOnce(result)

    // Waiting for child coroutines is reported as suspension, and an exceptional final state is
    // rethrown to the caller.
    return if (resumed === COMPLETING_WAITING_CHILDREN) {
        // Still waiting for children to complete
        COROUTINE_SUSPENDED
    } else if (resumed is CompletedExceptionally) {
        // Throw if the coroutine completed with an exception
        throw resumed.cause
    } else {
        resumed.unboxState() // Unbox if necessary
    }
}
