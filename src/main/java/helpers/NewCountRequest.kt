package helpers

import com.tallatia.tallatia.app.presentation.features.home.ui.HomeActivityViewModel
import io.reactivex.ObservableSource
import io.reactivex.functions.Function
import notifications.NewCountResponse
import util.AppUtils

/**
 * One tick of the notification count poller: asks the server for the unseen count.
 */
class NewCountRequest(val kind: Int, val model: HomeActivityViewModel) : Function<Long, ObservableSource<NewCountResponse>> {
    override fun apply(tick: Long): ObservableSource<NewCountResponse> {
        return model.notificationRepository.getNewCount(AppUtils.generateRandomOpId())
    }
}
