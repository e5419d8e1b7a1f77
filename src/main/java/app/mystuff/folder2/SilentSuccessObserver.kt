package app.mystuff.folder2

import c10.b_2
import com.tallatia.tallatia.mystuff.data.Result

/**
 * Ignores completion, errors and results alike.
 */
class SilentSuccessObserver : b_2<Result>() {
    override fun a() {}
    override fun c(e: Throwable) {}
    override fun e(result: Result) {}
}
