/*
 * Recomputes the pending-uploads banner from a list of upload requests. One pass counts approval
 * needs, uploads forced over cellular, failures and queued uploads. The counts then pick the
 * header text and file-count text, and finally decide whether the whole card is shown or hidden.
 * When the card's visibility flips, the folder view model's isBannerVisible flag is updated and
 * the folder fragment refreshes its banner. Nothing happens while the view's folderToken is blank.
 */
package app.uploads.pending

import android.view.View
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.data.models.UploadRequest
import com.tallatia.tallatia.app.presentation.features.folderview.BaseFolderViewModel
import com.tallatia.tallatia.app.presentation.features.uploads.ui.PendingUploadsBannerCardView
import com.tallatia.tallatia.mystuff.fragments.folderview.FolderItemMapper
import util.AppUtils

class UpdateBannerFunction(val view: PendingUploadsBannerCardView)  :  Function1<List<UploadRequest?>, Unit>{
    override fun invoke(models: List<UploadRequest?>) {
        if (!AppUtils.isBlank(view.folderToken)) {
            // Starts true and drops to false at the first request that needs no approval. It stays
            // true only when every request needs approval or the list is empty.
            var requiresApproval = true
            // Set true as soon as any single request needs approval.
            var anyRequiresApproval = false
            var totalForcedCellularUploads = 0
            var totalFailedUploads = 0
            var totalQueuedUploads = 0
            for (request in models) {
                // A null entry in the list throws here.
                if (request!!.requireApproval) {
                    anyRequiresApproval = true
                } else {
                    requiresApproval = false
                }
                if (request.forceUploadingOverCellular){
                    totalForcedCellularUploads++
                }
                // Failed requests are never counted as queued. && binds tighter than ||, so a
                // request counts as queued when its status is created, when it is pending or in
                // progress, or when its status equals uploading, ignoring case.
                if (request.isFailed){
                    totalFailedUploads++
                }else if (AppUtils.isNotBlank(request.status)
                    && "created" == request.status || request.isPending || request.isInProgress
                    || AppUtils.isNotBlank(request.status)
                    && request.status.equals("uploading", ignoreCase = true)
                ) {
                    totalQueuedUploads++
                }
            }
            // The header shows paused unless at least one request needs no approval and either the
            // host is active or some upload is forced over cellular. Example: three requests, none
            // needing approval, host inactive, one forced: 1 is not 0, so this branch is taken.
            if (!requiresApproval && (view.isHostActive || totalForcedCellularUploads != 0)) {
                // The header shows in progress only if no request needs approval and either the
                // host is active or every request is forced over cellular. In the example, 1 is
                // below 3, so the mixed header is shown instead.
                if (!anyRequiresApproval && (view.isHostActive || totalForcedCellularUploads >= models.size)) {
                    if (view.textView == null) {
                    } else {
                        view.textView!!.visibility = View.VISIBLE
                    }
                    if (view.progressHeaderView != null) {
                        // The in-progress header is paired with a visible count line.
                        view.progressHeaderView!!.text =
                            view.context.getString(R.string.pending_uploads_banner_in_progress)
                    }
                    if (view.textView == null) {
                    } else {
                        // The plural form is chosen from the queued count, and the same count is
                        // the number shown.
                        view.textView!!.text =
                            view.context.resources.getQuantityString(
                                R.plurals.uploads_banner_file_count,
                                totalQueuedUploads,
                                totalQueuedUploads
                            )
                    }
                } else {
                    // The mixed header hides the count line.
                    if (view.progressHeaderView != null) {
                        view.progressHeaderView!!.text =
                            view.context.getString(R.string.pending_uploads_banner_mixed)
                    }
                    if (view.textView == null) {
                    } else {
                        view.textView!!.visibility = View.GONE
                    }
                }
            } else {
                // The paused header also applies to an empty list, because requiresApproval stays
                // true.
                if (view.progressHeaderView != null) {
                    view.progressHeaderView!!.text =
                        view.context.getString(R.string.pending_uploads_banner_paused)
                }
                if (view.textView == null) {
                } else {
                    view.textView!!.visibility = View.GONE
                }
            }
            // The card is hidden when every request failed. This includes an empty list, where 0
            // equals 0.
            if (totalFailedUploads == models.size) {
                view.visibility = View.GONE
                if (view.visibilityListener != null) {
                    var baseFolderOperationInfo: BaseFolderViewModel = (view.visibilityListener as FolderItemMapper).fragment.viewModel
                    // The flag and refreshBanner are touched only on a real change, so repeated
                    // updates with the same result trigger no refresh.
                    if (baseFolderOperationInfo.isBannerVisible) {
                        baseFolderOperationInfo.isBannerVisible = false
                        (view.visibilityListener as FolderItemMapper).fragment.refreshBanner()
                    }
                }
            } else {
                view.visibility = View.VISIBLE
                if (view.visibilityListener != null) {
                    var baseFolderOperationInfo: BaseFolderViewModel = (view.visibilityListener as FolderItemMapper).fragment.viewModel
                    // The flag is set true and the banner refreshed only when it was false before.
                    if (!baseFolderOperationInfo.isBannerVisible) {
                        baseFolderOperationInfo.isBannerVisible = true
                        (view.visibilityListener as FolderItemMapper).fragment.refreshBanner()
                    }
                }
            }
        }
    }

}
