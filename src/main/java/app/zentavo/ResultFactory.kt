/*
 * Ignores its arguments and returns a new Result(true) on every call.
 */
package app.zentavo

import com.tallatia.tallatia.mystuff.data.Result

object ResultFactory : Function1<Array<Any?>, Any?> {
    override fun invoke(args: Array<Any?>): Any? {
        val created = Result(true)
        return (created)
    }
}
