package app.zentavo.members

import com.tallatia.tallatia.app.data.models.UploadRequest
import com.tallatia.tallatia.app.presentation.features.preferences.presenters.PreferencesScreenPresenter
import java.util.concurrent.Callable

/**
 * Reads every queued upload for the preferences screen, which shows them again after the
 * cellular-upload setting changed (PreferencesLoadSubscriber).
 */
class UploadRequestsCallable(private val presenter: PreferencesScreenPresenter) : Callable<List<UploadRequest>> {

  override fun call(): List<UploadRequest> = presenter.dataSource.getAll()
}
