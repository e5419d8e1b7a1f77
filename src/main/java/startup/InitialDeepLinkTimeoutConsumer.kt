package startup

import com.tallatia.tallatia.app.presentation.features.home.ui.HomeActivityViewModel
import io.reactivex.functions.Consumer

/**
 * Fires 30 seconds after a restore that waited for a deep link: when none arrived, the wait ends
 * and My Stuff opens.
 */
class InitialDeepLinkTimeoutConsumer(val kind: Int, val model: HomeActivityViewModel) : Consumer<Long> {
    override fun accept(tick: Long) {
        if (model.isDeepLinkExpected && model.deepLink == null) {
            model.isDeepLinkExpected = false
            model.showMainContentEvent.setValue(null)
            model.openMyStuff(false)
        }
    }
}
