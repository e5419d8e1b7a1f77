/*
 * Shows paged UploadRequest items in a RecyclerView as PendingUploadViewHolder rows. DiffUtil
 * treats requests with the same jobId as one item and compares their toString output to detect
 * changed content. A full bind sets the item model, sets a thumbnail for pictures, and gives the
 * root layout the upload and client ids with the holder as its progress listener. A partial bind
 * forwards String payloads to holders that implement ValueRecorder.
 */
package app.uploads

import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.tallatia.tallatia.app.data.models.UploadRequest
import com.tallatia.tallatia.app.presentation.features.uploads.ui.ShowPendingUploadsViewModel

import api.errors.ValueRecorder

import app.databinding.PendingUploadsBinding2
import app.uploads.pending.PendingUploadViewHolder
import app.uploads.pending.UploadItemHolder

import java.io.File

import androidx.paging.PagingDataAdapter
class PendingUploadsAdapter(val viewModel: ShowPendingUploadsViewModel) : PagingDataAdapter<UploadRequest, RecyclerView.ViewHolder>(object : DiffUtil.ItemCallback<UploadRequest>() {

    override fun areContentsTheSame(oldItem: UploadRequest, newItem: UploadRequest): Boolean {
        return oldItem.toString() == newItem.toString()
    }
    override fun areItemsTheSame(oldItem: UploadRequest, newItem: UploadRequest): Boolean {
        return oldItem.jobId == newItem.jobId
    }
}) {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This cast relies on onCreateViewHolder creating every holder, and any other holder type
        // would throw ClassCastException.
        val pendingUploadViewHolder = holder as PendingUploadViewHolder
        val uploadRequest = this.getItem(position)

        // Paging returns null for placeholders that are not loaded yet, and those rows are left
        // unbound.
        uploadRequest?.let {
            val uploadItemHolder = UploadItemHolder(holder.itemView.context, it)

            val binding = pendingUploadViewHolder.binding
            binding.uploadItem = uploadItemHolder

            if (it.isPicture) {
                // Only the path of uploadUrl is kept and reopened as a file URI. A URL without a
                // path shows no thumbnail.
                val path = Uri.parse(it.uploadUrl).path
                if (path != null) {
                    val profileUri = Uri.fromFile(File(path))
                    binding.thumbnailImage.setImageURI(profileUri)
                }

            }

            val uploadId = it.jobId
            val queryKey = it.clientId
            val rootLayout = binding.rootLayout
            rootLayout.uploadId = uploadId
            rootLayout.queryKey = queryKey
            rootLayout.progressListener = pendingUploadViewHolder
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // An empty payload list asks for a full rebind.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            for (payloadItem in payloads) {
                if (payloadItem is String) {
                    when (holder) {
                        is ValueRecorder -> {
                            // The payload string is passed on with zero for the other two
                            // arguments.
                            holder.record(payloadItem,
                                0.0, 0)
                        }
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = PendingUploadsBinding2.inflate(inflater, parent, false)

        return PendingUploadViewHolder(binding, viewModel)
    }
}
