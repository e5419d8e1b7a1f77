package observers

import api.errors.ErrorResponse
import app.errors.ErrorCallback
import com.tallatia.tallatia.app.presentation.features.home.ui.HomeActivityViewModel

/**
 * Result of looking up the roll a notification named. A roll that exists is offered to be opened
 * in the browser; otherwise the error is shown and My Stuff opens.
 */
class RollObserver(val model: HomeActivityViewModel, val code: String) : ErrorCallback<Any>() {
    override fun onNext(roll: Any) {
        model.openRollEvent.setValue(code)
        model.setDeepLink(null)
    }

    override fun onComplete() {}

    override fun onError(error: ErrorResponse) {
        model.errors.setValue(error)
        model.setDeepLink(null)
        model.openMyStuff(false)
    }
}
