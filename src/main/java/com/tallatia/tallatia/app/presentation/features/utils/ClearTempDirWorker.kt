/*
 * WorkManager job that deletes every entry inside the files-dir folder named by the app_name
 * string, keeping the folder itself; an exception fails the job.
 */
package com.tallatia.tallatia.app.presentation.features.utils

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.tallatia.tallatia.R
import java.io.File
import logging.Logger2
import util.AppUtils

/** Deletes the contents of the app-named dir inside the files dir. */
internal class ClearTempDirWorker(
    appContext: Context,
    params: WorkerParameters,
) : Worker(appContext, params) {
	
	private val filesDir = appContext.filesDir
	private val appName = appContext.getString(R.string.app_name)
	
	override fun doWork(): Result {
		try {
			val tempDir = File(
				filesDir.absoluteFile,
				appName
			)
			// A missing or empty folder skips the loop and still reports success.
			if (tempDir.listFiles()?.isNotEmpty() == true) {
				tempDir.listFiles()!!.forEach { file ->
					AppUtils.deleteFileAtPath(file.absolutePath)
				}
			}
		} catch (e: Exception) {
			Logger2.logException(e)
			return Result.failure()
		}
		return Result.success()
	}
}
