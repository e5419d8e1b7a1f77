package callbacks

import gallenex.GalleNexFragment

/**
 * Runs once the feed list has laid out its first cards: the callouts (some of them anchored to a
 * card, like the folder name) can only be placed now. kind is the call site's id
 * (10: GalleNexFragment.attachAdapter).
 */
class ReadyCallback(val kind: Int, val fragment: GalleNexFragment) : Runnable {

    override fun run() {
        fragment.viewModel.checkCallOuts()
    }
}
