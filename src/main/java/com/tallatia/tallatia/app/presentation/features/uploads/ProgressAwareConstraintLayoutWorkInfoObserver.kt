package com.tallatia.tallatia.app.presentation.features.uploads

import androidx.lifecycle.Observer
import androidx.work.WorkInfo
import util.AppUtils

/**
 * Reports the upload worker's progress of the layout's upload (the WorkInfos of its unique
 * work) to the layout's progress listener; the default branch of the merged LiveDataDispatcher.
 */
class ProgressAwareConstraintLayoutWorkInfoObserver(private val layout: ProgressAwareConstraintLayout) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        val workStatuses = value as List<*>
        if (AppUtils.isNotEmpty(workStatuses)) {
            // progress of the most recent upload, 0 when not reported
            val progress = (workStatuses[workStatuses.size - 1] as WorkInfo).progress.keyValueMap["UploadWorkerProgress"]
            val percent = if (progress is Int) progress else 0
            layout.progressListener?.showProgress(percent)
        }
    }
}
