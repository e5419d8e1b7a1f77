/*
 * Typed launch contract: createIntent turns input into an Intent, and parseResult maps the
 * returned code and intent to output. getSynchronousResult returns a ContractResult when the
 * answer is known without launching, and null by default.
 */
package app.result

import android.content.Intent
import androidx.activity.ComponentActivity

abstract class ResultContract<in I, out O> {
    abstract fun createIntent(context: ComponentActivity, input: I): Intent

    abstract fun parseResult(intent: Intent?, resultCode: Int): O

    open fun getSynchronousResult(
        context: ComponentActivity,
        input: I,
    ): ContractResult<O>? = null

    class ContractResult<out T>(
        val value: T,
    )
}
