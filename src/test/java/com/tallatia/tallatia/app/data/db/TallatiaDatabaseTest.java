/*
 * Exercises the upload queue table through two DAOs taken from the application's component graph.
 * UploadRequestDao inserts requests and reads them back by id, and UploadDao runs the sweeper's
 * query by age and status and its delete. Each DAO call runs on one worker thread through
 * onWorker, which blocks the test until the call ends. The executor is shut down after each test.
 * upload builds requests with fixed fields that differ only in status and timestamp.
 */
package com.tallatia.tallatia.app.data.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.test.core.app.ApplicationProvider;

import com.tallatia.tallatia.Tallatia;
import com.tallatia.tallatia.app.data.models.UploadRecord;
import com.tallatia.tallatia.app.data.models.UploadRequest;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.data.dao.UploadRequestDao;
import storage.UploadDao;

/** The upload queue in the app's Room database, reached through the Application's DI graph. */
@RunWith(RobolectricTestRunner.class)
public class TallatiaDatabaseTest {
    // DAO calls run on a worker thread, as the program's jobs do.
    final ExecutorService worker = Executors.newSingleThreadExecutor();
    /**
     * JUnit makes a new instance for each test, so these fields are read again per test from
     * Robolectric's application.
     */
    final Tallatia app = ApplicationProvider.getApplicationContext();
    /**
     * Taken from databaseProvider, so the test reaches the same Room database the app's graph
     * builds.
     */
    final UploadRequestDao dao = app.component.databaseProvider.get().uploadRequestDao();

    @After
    public void stop() {
        // Stops the worker thread so one test's executor does not outlive it.
        worker.shutdownNow();
    }

    <T> T onWorker(Callable<T> call) throws Exception {
        // get() blocks until the call ends and wraps any failure in an ExecutionException, which
        // the tests' throws clause passes on.
        return worker.submit(call).get();
    }

    /**
     * Folder, name, URI and approval are the same for every request, so the tests tell rows apart
     * only by status, timestamp and id.
     */
    static UploadRequest upload(String status, long timestamp) {
        UploadRequest request = new UploadRequest();
        request.status = status;
        request.lastUpdatedTimestamp = timestamp;
        request.folderToken = "folder-1";
        request.displayName = "photo.jpg";
        request.uploadUrl = "content://uploads/photo.jpg";
        request.requireApproval = true;
        return request;
    }

    /** An upload request inserted through UploadRequestDao is read back by id with its fields. */
    @Test
    public void insertedUploadIsReadBackById() throws Exception {
        UploadRequest sent = upload("pending", 1000L);
        // The callable's Long result is unboxed, then narrowed to the int that getItemById takes.
        int id = (int) (long) onWorker(() -> dao.insertItem(sent));
        UploadRequest read = onWorker(() -> dao.getItemById(id));
        assertEquals(id, read.jobId);
        // upload leaves clientId unset, so this checks that its default value survives the round
        // trip.
        assertEquals(sent.clientId, read.clientId);
        assertEquals("folder-1", read.folderToken);
        assertEquals("photo.jpg", read.displayName);
        assertEquals("content://uploads/photo.jpg", read.uploadUrl);
        assertEquals("pending", read.status);
        assertEquals(1000L, read.lastUpdatedTimestamp);
        assertTrue(read.requireApproval);
    }

    /** The sweeper's UploadDao picks only queued (created/pending) uploads older than the cutoff, and deletes them. */
    @Test
    public void sweeperSelectsOnlyOldQueuedUploadsAndDeletesThem() throws Exception {
        UploadDao uploads = app.appComponent.uploadDao();
        // With a cutoff of 3000, the created row at 1000 is queued and old, so it is picked. The
        // pending row at 5000 is queued but too new, and the failed row at 1000 is old but not
        // queued. That leaves exactly one match: this first row.
        int old = (int) (long) onWorker(() -> dao.insertItem(upload("created", 1000L)));
        onWorker(() -> dao.insertItem(upload("pending", 5000L)));
        onWorker(() -> dao.insertItem(upload("failed", 1000L)));
        List<UploadRecord> due = onWorker(() -> uploads.getUploadsBefore(3000L));
        assertEquals(1, due.size());
        assertEquals(old, due.get(0).request.jobId);
        // The record's uri carries the request's uploadUrl.
        assertEquals("content://uploads/photo.jpg", due.get(0).uri);
        // delete returns the number of rows removed, which is 1 for the single record.
        assertEquals(1, (int) onWorker(() -> uploads.delete(due.get(0))));
        // Read through the other DAO, a null result confirms the row is gone from the shared
        // table.
        assertNull(onWorker(() -> dao.getItemById(old)));
    }
}
