/*
 * Deletes stored upload files and their database records when they were recorded more than two
 * days before the worker runs. The constructor takes the DAO from the application component, so
 * Tallatia.instance must already be set. doWork queries the old records, then deletes each file
 * and its row in turn, and it reports success even when something fails.
 */
package com.tallatia.tallatia.app.presentation.features.utils;

import android.content.Context;
import android.net.Uri;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.tallatia.tallatia.Tallatia;
import com.tallatia.tallatia.app.data.models.UploadRecord;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import util.AppUtils;

import logging.Logger;

import storage.UploadDao;

public class SweepOldUploadsWorker extends Worker {

    public UploadDao uploadDao;
    public SweepOldUploadsWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);

        uploadDao = Tallatia.instance.appComponent.uploadDao();
    }

    @Override
    public Result doWork() {
        try {
            // Removes uploads recorded more than two days ago
            Date date = new Date();
            date.setTime(System.currentTimeMillis());
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            // Example: a run at 10:00 on the 5th gets a cutoff of 10:00 on the 3rd. Calendar rolls
            // across month starts, so a run on the 1st lands in the previous month.
            calendar.add(Calendar.DAY_OF_MONTH, -2);
            Date dueDate = calendar.getTime();
            List<UploadRecord> oldUploads = uploadDao.getUploadsBefore(dueDate.getTime());
            for (UploadRecord record : oldUploads) {
                Uri recordUri = Uri.parse(record.uri);
                // The file is deleted before its row. If that throws, the row stays and the loop
                // ends for this run.
                AppUtils.deleteFile(recordUri);
                uploadDao.delete(record);
            }
        } catch (Exception e) {
            // Failures are only logged. Returning success keeps WorkManager from retrying this
            // run.
            Logger.logException(e);
        }
        return Result.success();
    }
}
