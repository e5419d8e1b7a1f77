package app.ui.search

/** Lambda: does nothing */
internal val DismissNoOpLambda: () -> Unit = {}
