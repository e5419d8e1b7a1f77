package com.tallatia.tallatia.app.presentation.features.uploads

import androidx.work.workDataOf
import api.errors.ValueRecorder

/**
 * Receives the byte progress of the S3 upload from FileRequestBody (the key is the percentage
 * sent so far) and publishes it as the worker's "UploadWorkerProgress", which the pending upload
 * rows observe through the work's WorkInfo.
 */
class UploadProgressListener(private val worker: UploadWorker) : ValueRecorder {
    private var lastPercent = -1

    override fun record(key: String, value: Double, count: Long) {
        val percent = key.toIntOrNull() ?: return
        // FileRequestBody reports every written chunk; only a changed percentage is published.
        if (percent == lastPercent) return
        lastPercent = percent
        worker.setProgressAsync(workDataOf("UploadWorkerProgress" to percent))
    }
}
