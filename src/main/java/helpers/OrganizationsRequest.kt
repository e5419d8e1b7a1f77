package helpers

import app.organization.OrganizationsList
import com.tallatia.tallatia.app.presentation.features.home.ui.HomeActivityViewModel
import io.reactivex.ObservableSource
import io.reactivex.functions.Function
import util.AppUtils

/**
 * One tick of the organizations poller: fetches the organizations the user belongs to.
 */
class OrganizationsRequest(val kind: Int, val model: HomeActivityViewModel) : Function<Long, ObservableSource<OrganizationsList>> {
    override fun apply(tick: Long): ObservableSource<OrganizationsList> {
        return model.organizationRepository.getOrganizations(AppUtils.generateRandomOpId())
    }
}
