/*
 * Binds one pending-upload row, updates its progress bar and status text from upload callbacks,
 * and supplies its swipe actions. The delete action and executeSwipeAction remove the bound upload
 * through the view model, and resetSwipeState re-enqueues it. canRetry is the only state kept
 * here: it starts true and this code only ever sets it to false, in disableRetry. Once it is
 * false, the retry action and the extra swipe direction appear and stay available for this holder.
 */
package app.uploads.pending

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.swipeactions.CustomSwipeActionButton
import app.swipeactions.SwipeableViewHolder
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.data.models.UploadRequest
import com.tallatia.tallatia.app.presentation.features.uploads.ui.ShowPendingUploadsViewModel
import com.tallatia.tallatia.common.customviews.imageview.ImageDraweeView
import app.databinding.PendingUploadsBinding2
import uploadprogress.UploadProgressListener
import util.AppUtils

class PendingUploadViewHolder(val binding: PendingUploadsBinding2,
                              val viewModel: ShowPendingUploadsViewModel) : RecyclerView.ViewHolder(binding.root),
        UploadProgressListener,
        ImageDraweeView.FailureListener,
        SwipeableViewHolder {

    /**
     * Read by both getLeftSwipeAction and getAllowedSwipeDirections, so the retry action and the
     * END direction always change together.
     */
    var canRetry = true

    /**
     * Registering the failure listener here means thumbnail load errors reach onFailure for the
     * whole life of the holder.
     */
    init {
        binding.thumbnailImage.setFailureListener(this)
        binding.viewModel = viewModel
    }

    /**
     * Hides the progress bar for the failed, pending and uploaded statuses. Any other status, such
     * as uploading, leaves its visibility as it was.
     */
    override fun bindUploadRequest(uploadRequest: UploadRequest) {
        when (uploadRequest.status) {
            "failed",
            "pending",
            "uploaded" -> {
                binding.progressBar.visibility = View.GONE
            }
        }
    }

    /**
     * Returns null while canRetry is true, so no left action exists until disableRetry has run.
     */
    override fun getLeftSwipeAction(): CustomSwipeActionButton? {
        return if (!canRetry) {
            val label = itemView.context.getString(R.string.label_swipe_controller_retry)
            CustomSwipeActionButton(label, R.color.primary_dark)
        } else {
            null
        }
    }

    /**
     * Re-enqueues the model of the bound item through the view model. If no uploadItem is bound,
     * nothing happens.
     */
    override fun resetSwipeState() {
        binding.uploadItem?.let { viewModel.reEnqueueUpload(it.model) }
    }

    override fun getAllowedSwipeDirections(): Int {
        // Swiping is allowed towards start and end, or only towards the start
        return androidx.recyclerview.widget.ItemTouchHelper.Callback.makeMovementFlags(0, if (!canRetry) androidx.recyclerview.widget.ItemTouchHelper.START or androidx.recyclerview.widget.ItemTouchHelper.END else androidx.recyclerview.widget.ItemTouchHelper.START)
    }

    override fun getRightSwipeAction(): CustomSwipeActionButton {
        val label = itemView.context.getString(R.string.menu_delete)
        return CustomSwipeActionButton(label, R.color.error_red)
    }

    /**
     * The error text is ignored. Only the flag changes.
     */
    override fun disableRetry(error: String) {
        canRetry = false
    }

    /**
     * On any thumbnail failure the image falls back to the picture upload type. The id and the
     * throwable are not used.
     */
    override fun onFailure(id: String, t: Throwable) {
        binding.thumbnailImage.setUploadType("picture")
    }

    /**
     * Removes the bound upload through the view model. This does nothing when no uploadItem is
     * bound.
     */
    override fun executeSwipeAction() {
        binding.uploadItem?.let { viewModel.removeUpload(it.model) }
    }

    /**
     * Hides the size text while progress is shown. setUploadStatus makes it visible again.
     */
    override fun setUploadProgress(percent: Int) {
        val itemBinding = binding
        itemBinding.progressBar.progress = percent
        itemBinding.sizeText.visibility = View.GONE
    }

    /**
     * A null or blank status leaves the row unchanged. INVISIBLE, rather than GONE, keeps the
     * progress bar's space, so the row does not shift when the status changes.
     */
    override fun setUploadStatus(status: String?) {
        val uploadStatus = status
        if (AppUtils.isNotBlank(uploadStatus)) {
            val itemBinding = binding
            if ("uploading" == uploadStatus) {
                itemBinding.progressBar.visibility = View.VISIBLE
            } else {
                itemBinding.progressBar.visibility = View.INVISIBLE
            }
            itemBinding.sizeText.visibility = View.VISIBLE
            itemBinding.sizeText.text = uploadStatus
        }
    }
}
