/*
 * Receives the startup check run in onAttachedToWindow: values and completion are ignored, and
 * only errors are logged.
 */
package com.tallatia.tallatia.app.presentation.features.home.ui

import io.reactivex.observers.DisposableObserver
import logging.Logger

class SplashObserver : DisposableObserver<Any>() {
    override fun onComplete() {
    }

    override fun onError(e: Throwable) {
        Logger.logException(e)
    }

    override fun onNext(o: Any) {
        o as Boolean
    }
}
