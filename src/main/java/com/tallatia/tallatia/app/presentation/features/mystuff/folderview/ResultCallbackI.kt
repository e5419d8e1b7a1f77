/*
 * Handles Result callbacks with empty bodies, so completion, each success value and every error
 * are all discarded.
 */
package com.tallatia.tallatia.app.presentation.features.mystuff.folderview

import app.errors.ErrorCallback
import com.tallatia.tallatia.mystuff.data.Result
import api.errors.ErrorResponse

internal class ResultCallbackI : ErrorCallback<Result>() {

    override fun onComplete() {
    }

    override fun onNext(success: Result) {
    }

    override fun onError(error: ErrorResponse) {
    }
}
