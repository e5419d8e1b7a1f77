package com.tallatia.tallatia.app.presentation.features.home.ui

import logging.Logger
import p00.d_2

/**
 * Logs migration failures only; the already started migration is not retried or rolled back.
 */
class MigrationErrorHandler : d_2<Any> {
    /**
     * Assumes the error value is always a Throwable.
     */
    override fun d(o: Any) {
        Logger.logError("Exception caught while migrating the data to user based db", o as Throwable)
    }
}
