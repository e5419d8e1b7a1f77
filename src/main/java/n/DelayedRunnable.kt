package n

import com.tallatia.tallatia.app.presentation.features.obratec.changebackground.imagesearch.ImageSearchDialogFragment

/**
 * A merged handler hub (its int kind picks a case) with its
 * one called case: 5, which ImageSearchCallOutListener posts 50 ms after the image search's guided call-out is
 * dismissed. It goes on to the sequence's next call-out: the view model's only path to `solveDorEvent`, which the
 * screen observes to show a call-out (the listener has just removed the dismissed one and reset the guard).
 */
class DelayedRunnable(private val kind: Int, private val target: Any) : Runnable {
    override fun run() {
        when (kind) {
            5 -> {
                val fragment = target as ImageSearchDialogFragment
                fragment.viewModel.cancelRestoredGuidedSequence()
            }
        }
    }
}
