/*
 * A function object, whose Long argument it ignores, that smooth-scrolls the fragment's result
 * list to a position, with the fragment's overlayHelper as the scroller.
 */
package com.tallatia.tallatia.app.presentation.features.obratec.changebackground.imagesearch

class ScrollToPositionAction(private val position: Int?, private val fragment: ImageSearchDialogFragment) : (Long?) -> Unit {
    override fun invoke(n: Long?) {
        // position must not be null; only values from 1 to size minus 1 scroll. Example: with 10
        // suggestions, 9 scrolls, while 0 and 10 do nothing.
        if (position!! > 0 && position < fragment.viewModel.suggestions.size) {
            fragment.overlayHelper?.targetPosition = position
            // Any running scroll is stopped before the new smooth scroll starts.
            fragment.binding.recyclerView.stopScroll()
            fragment.binding.recyclerView.layoutManager?.startSmoothScroll(fragment.overlayHelper)
        }
    }
}
