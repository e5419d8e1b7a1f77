package com.tallatia.tallatia.app.presentation.features.home.ui

import c10.b_2
import logging.Logger

/**
 * Logs startup check errors; the Boolean result and completion are otherwise ignored.
 */
class SplashObserver : b_2<Any>() {
    override fun a() {
    }

    override fun c(e: Throwable) {
        Logger.logException(e)
    }

    override fun e(o: Any) {
        o as Boolean
    }
}
