package com.tallatia.tallatia.app.presentation.features.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.test.core.app.ApplicationProvider;
import androidx.work.Data;
import androidx.work.ListenableWorker.Result;
import androidx.work.Worker;
import androidx.work.testing.TestWorkerBuilder;

import com.tallatia.tallatia.Tallatia;
import com.tallatia.tallatia.app.data.db.TallatiaDatabase;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import crypto.TokenUtils;
import entities.WebHistoryItem2;

/** The file cleanup workers in the real Tallatia application, each run by WorkManager's TestWorkerBuilder. */
@RunWith(RobolectricTestRunner.class)
public class ClearFilesWorkersTest {
    private final Tallatia app = ApplicationProvider.getApplicationContext();

    private File file(String path) throws IOException {
        File file = new File(app.getFilesDir(), path);
        file.getParentFile().mkdirs();
        assertTrue(file.createNewFile());
        return file;
    }

    /** Database calls run on a background thread, as the workers do. */
    private static <T> T offMain(Callable<T> call) throws Exception {
        ExecutorService background = Executors.newSingleThreadExecutor();
        try {
            return background.submit(call).get();
        } finally {
            background.shutdown();
        }
    }

    /** Runs the worker through WorkManager's test builder, its doWork on a background thread as WorkManager does. */
    private Result run(Class<? extends Worker> type, Data input) throws Exception {
        ExecutorService background = Executors.newSingleThreadExecutor();
        try {
            return TestWorkerBuilder.from(app, type, background).setInputData(input).build().startWork().get();
        } finally {
            background.shutdown();
        }
    }

    /** ClearDbWorker empties the database and the token's SHA-1 dir only; without a token it fails and clears nothing. */
    @Test
    public void clearDbWorkerClearsTablesAndUserDir() throws Exception {
        TallatiaDatabase database = app.component.databaseProvider.get();
        offMain(() -> database.webHistoryDao().insert(new WebHistoryItem2(1L, "title", "https://example.com")));
        File userFile = file(TokenUtils.makeSHA1Hash("token-1") + "/offline/item.jpg");
        File otherUserFile = file(TokenUtils.makeSHA1Hash("token-2") + "/item.jpg");

        assertEquals(Result.failure(), run(ClearDbWorker.class, Data.EMPTY));
        assertEquals(1, offMain(() -> database.webHistoryDao().getAll()).size());
        assertTrue(userFile.exists());

        assertEquals(Result.success(), run(ClearDbWorker.class, new Data.Builder().putString("user_user_token", "token-1").build()));
        assertEquals(0, offMain(() -> database.webHistoryDao().getAll()).size());
        assertFalse(userFile.getParentFile().getParentFile().exists());
        assertTrue(otherUserFile.exists());
    }

    /** ClearDocumentsDirWorker deletes the sub-directories of Documents and keeps its plain files. */
    @Test
    public void clearDocumentsDirWorkerDeletesSubDirsOnly() throws Exception {
        File nested = file("Documents/folder/sub/doc.pdf");
        File plain = file("Documents/notes.txt");
        assertEquals(Result.success(), run(ClearDocumentsDirWorker.class, Data.EMPTY));
        assertFalse(nested.getParentFile().getParentFile().exists());
        assertTrue(plain.exists());
    }

    /** ClearTempDirWorker deletes the entries of the app-named dir, keeping the dir and files outside it. */
    @Test
    public void clearTempDirWorkerEmptiesAppNamedDir() throws Exception {
        File upload = file("Tallatia/upload-1.jpg");
        file("Tallatia/upload-2.mp4");
        File outside = file("kept.txt");
        assertEquals(Result.success(), run(ClearTempDirWorker.class, Data.EMPTY));
        assertEquals(0, upload.getParentFile().list().length);
        assertTrue(outside.exists());
    }
}
