/*
 * A function that ignores its argument and always returns null.
 */
package app.presentation.whatsnew

internal object NullKeyFactory : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
