package com.tallatia.tallatia.app.presentation.features.dialogs.presenters

import io.reactivex.functions.Consumer

/**
 * Error handler of the dismiss event post (and of the blocked-sites update): collects the dialog's
 * api-call failure label, which SuggestionDismissRunnable reports once all calls have ended.
 */
class RestoreSuggestionConsumer(private val presenter: SuggestionDismissPresenter) : Consumer<Any?> {

    override fun accept(error: Any?) {
        presenter.view?.settingName?.let { presenter.dismissedKeys.add(it) }
    }
}
