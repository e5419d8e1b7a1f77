package app.callout

import android.graphics.RectF
import android.view.View
import com.tallatia.tallatia.app.data.models.ItemGroup

/*
 * Setter-style configuration of a [SolveDor.Builder], as the screens that show guided call-outs
 * write it: each sets the builder property of the same meaning.
 */

/** The view the call-out points at. */
fun SolveDor.Builder.setAnchorView(view: View) {
    anchorView = view
}

/** Extra space kept around the highlighted anchor. */
fun SolveDor.Builder.setOverlayOffset(offset: RectF) {
    overlayMargin = offset
}

/** The call-out (text, step, placement) to show. */
fun SolveDor.Builder.setCallOut(callOut: ItemGroup) {
    this.callOut = callOut
}

/** Told when the call-out is dismissed, and asked whether it may be. */
fun SolveDor.Builder.setDismissListener(listener: SolveDor.DismissListener) {
    onDismissListener = listener
}

/** Receives the clicks on the call-out's buttons and views. */
fun SolveDor.Builder.setClickListeners(listener: SolveDor.PopupClickListener) {
    onPopUpWindowViewsClickListeners = listener
}
