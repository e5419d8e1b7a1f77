package app.uploads.pending

import c10.b_2
import com.tallatia.tallatia.app.presentation.features.uploads.ui.ShowPendingUploadsViewModel

class PendingUploadsCountObserver(
    val viewModel: ShowPendingUploadsViewModel,
) : b_2<Any?>() {

    override fun e(t: Any?) {
        // Only a count of zero triggers the retry event; a non-numeric value throws on the cast.
        if ((t as Number).toInt() == 0) {
            viewModel.retryEvent.k(null)
        }
    }

    override fun c(e: Throwable) {
    }

    override fun a() {
    }
}
