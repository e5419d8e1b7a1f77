package auth

import com.tallatia.tallatia.app.presentation.features.home.ui.HomeActivityViewModel
import com.tallatia.tallatia.mystuff.data.Result
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

/**
 * Second step of a logout, after the account was removed: forgets the cached auth token and the
 * user kept by the home view model, then passes the result on.
 */
class LogoutFunction(val kind: Int, val model: HomeActivityViewModel) : Function<Result, ObservableSource<Result>> {
    override fun apply(result: Result): ObservableSource<Result> {
        AuthTokenStore.setAuthToken("")
        model.user = null
        model.isInitialized = false
        return Observable.just(result)
    }
}
