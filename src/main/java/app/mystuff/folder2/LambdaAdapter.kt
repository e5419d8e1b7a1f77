/*
 * Lets one Kotlin function stand in as an RxJava Function, an RxJava Consumer or an ActivityResult
 * callback. apply returns the function's result, while accept and onActivityResult drop it.
 */
package app.mystuff.folder2

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import kotlin.jvm.functions.Function1
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

// Forwards every callback to the wrapped function.
internal class LambdaAdapter(private val kind: Int, private val function: Function1<Any?, *>) :
    Function<Any?, Any?>,
    Consumer<Any?>,
    ActivityResultCallback<ActivityResult?> {
    override fun apply(o: Any): Any? {
        // The cast is unchecked, so a lambda that expects another argument type throws
        // ClassCastException only when invoked.
        @Suppress("UNCHECKED_CAST")
        return (function as Function1<Any?, Any?>).invoke(o)
    }

    override fun accept(o: Any?) {
        @Suppress("UNCHECKED_CAST")
        (function as Function1<Any?, Any?>).invoke(o)
    }

    override fun onActivityResult(result: ActivityResult?) {
        @Suppress("UNCHECKED_CAST")
        (function as Function1<Any?, Any?>).invoke(result)
    }
}
