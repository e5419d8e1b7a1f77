package app.uploads.pending

import app.invitation.ui.UploadInfoDialogFragment
import com.tallatia.tallatia.app.data.models.UploadRequest
import com.tallatia.tallatia.app.presentation.features.uploads.ui.PendingUploadsActivity

/**
 * Dismisses a dialog found by its tag before creating a new one, so the chosen upload is shown.
 */
class ShowUploadDetailsDialogFunction(val activity: PendingUploadsActivity) : Function1<UploadRequest?, Unit> {
    override fun invoke(uploadRequest: UploadRequest?) {
        var dialogFragment = activity.getSupportFragmentManager().findFragmentByTag(
            UploadInfoDialogFragment::class.java.name
        ) as UploadInfoDialogFragment?
        dialogFragment?.dismiss()
        dialogFragment = UploadInfoDialogFragment.newInstance(uploadRequest, activity.viewModel.isTrashFolder)
        dialogFragment.show(
            activity.getSupportFragmentManager(),
            UploadInfoDialogFragment::class.java.name
        )
    }
}
