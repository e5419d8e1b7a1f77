package app.ui.search

/**
 * Returns a callback that invokes the dialog with both arguments set to zero.
 */
internal fun showDialogAction(dialog: d00.j_2): () -> Unit = {
    dialog.a(0, 0)
}
