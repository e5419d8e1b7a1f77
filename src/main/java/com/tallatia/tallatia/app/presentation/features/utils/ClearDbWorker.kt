/*
 * Background WorkManager job that empties every table of the app database and then deletes the
 * per-user folder in the files dir. That folder is named by the SHA-1 hash of the token passed in
 * the input data. A missing token fails the job at once, and any exception asks WorkManager to
 * retry it.
 */
package com.tallatia.tallatia.app.presentation.features.utils

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.tallatia.tallatia.Tallatia
import com.tallatia.tallatia.app.data.db.TallatiaDatabase
import app.di.AppComponent
import crypto.TokenUtils.makeSHA1Hash
import java.io.File
import logging.Logger2

/** Deletes db & offline files of active user. */
internal class ClearDbWorker(
    private val appContext: Context,
    params: WorkerParameters,
) : Worker(appContext, params) {

	private val database: TallatiaDatabase =
		((appContext.applicationContext as Tallatia).component as AppComponent.ScreenComponent).databaseProvider.get()

	override fun doWork(): Result {
		try {
			val token: String = inputData.getString("user_user_token") ?: run {
				Logger2.logInfo("ClearDbWorker - No user token found. Returning failure.")
				return Result.failure()
			}
			database.clearAllTables()
			// The folder name is derived from the token, so the same token always maps to the same
			// directory.
			val userTokenDir = File(
				appContext.filesDir.absoluteFile,
				makeSHA1Hash(token)
			)
			userTokenDir.deleteRecursively()

		} catch (e: Exception) {
			// Errors are logged and the work is scheduled to run again.
			Logger2.logException(e)
			return Result.retry()
		}
		return Result.success()
	}
}
