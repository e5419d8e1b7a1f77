package app.uploads.pending

import com.tallatia.tallatia.app.data.models.PreferenceGroup
import com.tallatia.tallatia.app.presentation.features.uploads.ui.ShowPendingUploadsViewModel
import java.util.concurrent.Callable
import util.AppUtils

/**
 * Loads the uploads section of the user's preferences, with the save-to-camera approval setting
 * added to it, for the pending uploads screen's settings. Null unless both are found.
 */
class UploadPreferencesCallable(private val viewModel: ShowPendingUploadsViewModel) : Callable<PreferenceGroup?> {
    override fun call(): PreferenceGroup? {
        val prefs = viewModel.userRepo.userPrefs ?: return null
        val section = AppUtils.findSectionByName("uploads", prefs.groups) ?: return null
        val setting = AppUtils.findSettingByKey("save_to_camera_manual_approval", prefs.groups) ?: return null
        section.addPreference(setting)
        return section
    }
}
