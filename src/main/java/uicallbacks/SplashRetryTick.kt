package uicallbacks

import com.tallatia.tallatia.app.presentation.base.BaseActivity
import io.reactivex.functions.Consumer

/**
 * Fires once the retry delay of BaseActivity.hideSplashScreen has passed: the splash is hidden
 * again now that it may be attached.
 */
class SplashRetryTick(val activity: BaseActivity) : Consumer<Long> {
    override fun accept(tick: Long) {
        activity.onTick()
    }
}
