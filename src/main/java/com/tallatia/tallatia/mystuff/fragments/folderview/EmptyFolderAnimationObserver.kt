package com.tallatia.tallatia.mystuff.fragments.folderview

import android.view.View
import api.errors.ErrorResponse
import app.errors.ErrorCallback

/**
 * Result of turning off the empty-folder animation ("don't show again"): once the preference is
 * saved the animation and its "don't show" link leave the empty folder screen.
 */
class EmptyFolderAnimationObserver(val fragment: FolderViewFragment) : ErrorCallback<Any>() {

    override fun onNext(result: Any) {
        if (!fragment.isAdded) return
        fragment.binding2.loadingAnimation.visibility = View.GONE
        fragment.binding2.titleText.visibility = View.GONE
    }

    override fun onComplete() {}

    override fun onError(error: ErrorResponse) {
        fragment.showError2(error)
    }
}
