package app.ui.search

import com.skydoves.balloon.compose.BalloonWindow

/**
 * Returns a callback that invokes the dialog with both arguments set to zero.
 */
internal fun showDialogAction(dialog: BalloonWindow): () -> Unit = {
    dialog.a(0, 0)
}
