package authflow

import com.tallatia.tallatia.app.presentation.features.home.ui.HomeActivityViewModel
import com.tallatia.tallatia.mystuff.data.Result
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

/**
 * After the server sessions were ended: removes the account stored on this device.
 */
class SessionFunction(val kind: Int, val model: HomeActivityViewModel) : Function<Any, ObservableSource<Result>> {
    override fun apply(response: Any): ObservableSource<Result> {
        return model.sessionManager.logout()
    }
}
