/*
 * WorkManager job that removes each sub-directory of the Documents folder in the app's files dir.
 * Plain files in that folder are kept and only logged. Any exception fails the job without a
 * retry.
 */
package com.tallatia.tallatia.app.presentation.features.utils

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import fileutils.deleteDirectory
import java.io.File
import logging.Logger2

/** Deletes the sub-directories of the /Documents dir. */
internal class ClearDocumentsDirWorker(
    private val appContext: Context,
    params: WorkerParameters,
) : Worker(appContext, params) {

    override fun doWork(): Result {
        try {
	        val tempDir = File(
		        appContext.filesDir.absoluteFile,
		        "Documents"
	        )

        // listFiles returns null when the folder is missing or unreadable, so that case and an
        // empty folder both end in success with nothing deleted.
        if (tempDir.listFiles()?.isNotEmpty() == true) {
            tempDir.listFiles()!!.forEach { file ->
                if (file.isDirectory) {
                    file.deleteDirectory()
                } else {
                    Logger2.logDebug("given file is not a directory, are you intending to delete the file instead?")
                }
            }
        }
    } catch (e: Exception) {
        Logger2.logException(e)
        return Result.failure()
    }
    return Result.success()
}
}
