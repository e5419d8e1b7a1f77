/*
 * Logs any error from the legacy database migration in injectUserComponents, treating the received
 * value as a Throwable.
 */
package com.tallatia.tallatia.app.presentation.features.home.ui

import logging.Logger
import io.reactivex.functions.Consumer

class MigrationErrorHandler : Consumer<Any> {
    override fun accept(o: Any) {
        Logger.logError("Exception caught while migrating the data to user based db", o as Throwable)
    }
}
