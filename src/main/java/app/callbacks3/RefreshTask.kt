/*
 * Runs one of several small jobs as a Callable, picking the job from the integer kind and casting
 * the untyped target to the type that job needs. Kind 1 looks up an upload record, kind 3 clears a
 * repository, and every other kind builds a preference group from the stored user preferences.
 */
package app.callbacks3

import com.tallatia.tallatia.app.data.models.PreferenceGroup
import com.tallatia.tallatia.app.presentation.features.dialogs.presenters.PendingUploadInfoPresenter
import com.tallatia.tallatia.app.presentation.features.itempreview.ui.CardDetailsViewModel
import com.tallatia.tallatia.app.presentation.features.uploads.ui.ShowPendingUploadsViewModel
import app.groupfolder.model.MembersFragment
import java.util.concurrent.Callable
import util.AppUtils

/**
 * The caller must pair each kind with a target of the matching type, or the cast inside call
 * throws ClassCastException.
 */
class RefreshTask(val kind: Int, val target: Any?) : Callable<Any?> {
    override fun call(): Any? {
        val item = target
        return when (kind) {
            /* TallatiaDatabase has no dao() method; no caller:
            0 -> {
                val client = item as UserApiClient
                client.database.dao().all
            }
            */
            1 -> {
                val presenter = item as PendingUploadInfoPresenter
                // Looks up the upload whose id equals the presenter's current job id and returns
                // whatever the DAO yields.
                presenter.uploadDao.getById(presenter.upload.jobId)
            }
            /* CardDetailsViewModel has no repository or attachment; no caller:
            2 -> {
                val model = item as CardDetailsViewModel
                model.repository.saveAttachment(model.attachment.readByteString())
            }
            */
            3 -> {
                val fragment = item as MembersFragment
                fragment.zentaVoRepo.clear()
                // Returns Unit so the Callable still yields a non-null value after the clear.
                Unit
            }
            else -> {
                // Any kind other than 1 or 3 lands here, so the target must be a
                // ShowPendingUploadsViewModel.
                val model = item as ShowPendingUploadsViewModel
                val settings = model.userRepo
                // Stays null unless the prefs, the uploads section and the approval setting all
                // exist.
                var group: PreferenceGroup? = null
                settings.userPrefs?.let { prefs ->
                    val section = AppUtils.findSectionByName("uploads", prefs.groups)
                    section?.let { s ->
                        val setting = AppUtils.findSettingByKey("save_to_camera_manual_approval", prefs.groups)
                        setting?.let {
                            // The found setting is added to the uploads section itself, so the
                            // returned group is that same section object.
                            s.addPreference(it)
                            group = s
                        }
                    }
                }
                group
            }
        }
    }
}
