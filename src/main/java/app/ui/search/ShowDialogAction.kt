/*
 * Returns a lambda that shows the balloon under its anchor, unshifted.
 */
package app.ui.search

internal fun showDialogAction(dialog: com.skydoves.balloon.compose.BalloonWindow): () -> Unit = {
    dialog.showAlignBottom(0, 0)
}
