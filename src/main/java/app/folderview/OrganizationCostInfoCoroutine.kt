/*
 * Fetches the organization named by the given folder's organization token and copies its member
 * cost guidance into the view model's cost info.
 */
package app.folderview

import com.tallatia.tallatia.app.presentation.features.folderview.BaseFolderViewModel
import com.tallatia.tallatia.mystuff.data.Folder2
import util.AppUtils
import logging.Logger2

suspend fun organizationCostInfoCoroutine(model: BaseFolderViewModel, organizationParams: Folder2) {
    try {
        val organization = model.organizationRepo.getOrganization(
            organizationParams.organizationToken,
            false,
            false,
            false,
            AppUtils.generateRandomOpId(),
            "Get Organization Info"
        )

        model.organizationCostInfo().memberCostGuidance = organization.memberCostGuidance
    } catch (e: Exception) {
        Logger2.logError(e)
    }
}
