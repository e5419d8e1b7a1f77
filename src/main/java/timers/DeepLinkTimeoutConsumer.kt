package timers

import com.tallatia.tallatia.app.presentation.features.home.ui.HomeActivityViewModel
import io.reactivex.functions.Consumer

/**
 * Fires 5 seconds after a deep link was handed on: the loading state shown meanwhile is dismissed
 * even if the screen that took the link never reported back.
 */
class DeepLinkTimeoutConsumer(val kind: Int, val model: HomeActivityViewModel) : Consumer<Long> {
    override fun accept(tick: Long) {
        model.dismissLoadingEvent.setValue(null)
    }
}
