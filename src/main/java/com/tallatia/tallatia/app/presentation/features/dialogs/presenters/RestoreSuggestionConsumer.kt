package com.tallatia.tallatia.app.presentation.features.dialogs.presenters

import io.reactivex.functions.Consumer

/**
 * Error handler of a dismissal post: the current suggestion is added back to the presenter's
 * suggestions (each call adds it again).
 */
class RestoreSuggestionConsumer(private val presenter: SuggestionDismissPresenter) : Consumer<Any?> {

    override fun accept(error: Any?) {
        presenter.suggestions.add(presenter.view.currentSuggestion())
    }
}
