package app.fensatix.lambdas

import io.reactivex.functions.Predicate

/** Lets a search text through only once it has three or more characters. */
class MinLengthTextFilter : Predicate<CharSequence> {
    override fun test(t: CharSequence): Boolean = t.length > 2
}
