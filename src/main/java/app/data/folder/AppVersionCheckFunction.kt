package app.data.folder

import com.tallatia.tallatia.app.presentation.features.alerts.presenters.MandatoryAlertPresenter
import io.reactivex.Observable
import io.reactivex.functions.Function
import util.AppUtils

/**
 * The mandatory alert's periodic step: on every tick it asks the update repository again whether
 * the app version last run is still allowed.
 */
class AppVersionCheckFunction(
    private val presenter: MandatoryAlertPresenter,
    private val lastRunVersion: String
) : Function<Any, Observable<*>> {
    override fun apply(tick: Any): Observable<*> =
        presenter.repository.checkAppVersion(AppUtils.generateRandomOpId(), lastRunVersion)
}
