package app.uploads.pending

import java.util.concurrent.TimeUnit

/**
 * Maps any trigger to a single two-second delayed emission.
 */
object UploadRemovalDelayFunction : Function1<Unit, k00.g_2<Long>> {

    override fun invoke(unit: Unit): k00.g_2<Long> {
        return k00.g_2.n(2L, TimeUnit.SECONDS)
    }
}
