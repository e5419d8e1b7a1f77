package com.tallatia.tallatia.app.presentation.features.dialogs.presenters

import io.reactivex.functions.Consumer

/**
 * Error handler of a preference update: remembers the current card so the dismissal can be
 * restored later.
 */
class RestoreCardConsumer(private val presenter: SuggestionDismissPresenter) : Consumer<Any?> {

    override fun accept(error: Any?) {
        presenter.cardIdsRestorable.add(presenter.view.currentCardId())
    }
}
