package com.tallatia.tallatia.app.presentation.features.uploads

import android.app.Service
import android.content.Intent
import android.os.IBinder
import androidx.work.WorkManager
import com.tallatia.tallatia.Tallatia
import com.tallatia.tallatia.app.data.models.UploadRequest
import app.di.AppComponent
import app.errors.ErrorCallback
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import logging.Logger
import app.upload.UploadRequestDao
import api.errors.ErrorResponse
import java.util.UUID

/**
 * Cancels one upload from its notification action. It marks the stored request as needing approval
 * before it cancels the worker, so the request is not left looking runnable.
 */
class CancelUploadService : Service() {

    var uploadId: Int? = null
    var workerId: String? = null

    lateinit var disposable: CompositeDisposable
    lateinit var uploadRequestRepo: UploadRequestDao

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        uploadRequestRepo = ((applicationContext as Tallatia).component as AppComponent.ScreenComponent)
                .uploadRequestRepoProvider.get()
        disposable = CompositeDisposable()
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable.dispose()
    }

    /**
     * The return value is whatever the base Service returns. The service is never stopped here; it
     * ends only when the system destroys it.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A missing intent leaves uploadId null and a missing extra gives -1. Either way nothing
        // is cancelled.
        uploadId = intent?.getIntExtra("upload_id", -1)
        workerId = intent?.getStringExtra("worker_id")
        uploadId?.let {
            if (uploadId != -1) {
                // The fetch and the update run on the io scheduler. The worker is cancelled on the
                // main thread only after they succeed, so a failed fetch leaves the work running.
                disposable.add(Observable.fromCallable { uploadRequestRepo.getById(it)!! }
                        .flatMap { model ->
                            model.requireApproval = true
                            uploadRequestRepo.update(model)
                            Observable.just(model)
                        }
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(object : ErrorCallback<UploadRequest>() {
                            override fun onComplete() { }

                            override fun onSuccess(uploadRequestModels: UploadRequest) {
                                workerId?.let {
                                    // UUID.fromString throws on a malformed id. The id comes from
                                    // UploadWorker's id.toString(), so it parses back to the same
                                    // work id.
                                    UUID.fromString(it).apply {
                                        Logger.info("canceling upload [$uploadId] from worker [$this]")
                                        WorkManager.getInstance(applicationContext).cancelWorkById(this)
                                    }
                                }
                            }

                            override fun onError(error: ErrorResponse) { }
                        })
                )
            }
        }
        return super.onStartCommand(intent, flags, startId)
    }

    companion object {
        const val ZERO = 0
    }
}
