/*
 * Runs two WorkManager workers against the app's real dependency graph and checks their effects on
 * a local test server, the database and the file system. The server is started once for the class
 * on a free port, and its URL is published as a system property before any test runs. Both are
 * undone after all tests. Worker runs and DAO calls share one single-thread executor, so they stay
 * off the main thread and run in the order they are submitted. The logout test checks session
 * state by posting a token to the server, and the sweep test seeds uploads of two ages and checks
 * which remain.
 */
package com.tallatia.tallatia.app.presentation.features.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.Uri;
import androidx.test.core.app.ApplicationProvider;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.testing.TestWorkerBuilder;
import com.google.gson.Gson;
import com.tallatia.tallatia.Tallatia;
import com.tallatia.tallatia.app.data.models.UploadRequest;
import java.io.File;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import app.data.dao.UploadRequestDao;
import app.models.User;
import server.TallatiaServer;

/** The background cleanup workers, each run by WorkManager's TestWorkerBuilder over the app's DI graph. */
@RunWith(RobolectricTestRunner.class)
public class SessionWorkersTest {
    static TallatiaServer server;
    static final ExecutorService background = Executors.newSingleThreadExecutor();

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the server take any free port, and url() then reports the address actually
        // bound.
        server = new TallatiaServer().start(0);
        System.setProperty(Tallatia.SERVER_URL_SETTING, server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        // Clearing the setting keeps later test classes from inheriting this server's address.
        System.clearProperty(Tallatia.SERVER_URL_SETTING);
        // The executor is shut down only here, because every worker run and DAO call in the class
        // reuses it.
        background.shutdown();
    }

    /** Runs the worker through WorkManager's test builder, its doWork on a background thread as WorkManager does. */
    static ListenableWorker.Result run(Class<? extends Worker> type, Data input) throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        // get() blocks until doWork has finished on the background thread, so its result and side
        // effects exist before the asserts.
        return TestWorkerBuilder.from(context, type, background).setInputData(input).build().startWork().get();
    }

    /** Asks the server about a session: 200 while it is open, 401 once it is closed. */
    static HttpURLConnection session(String token) throws Exception {
        // The path is appended straight to server.url(), so that URL must end with a slash.
        HttpURLConnection connection = (HttpURLConnection) new URL(server.url() + "api/v1/sessions/from_session_token").openConnection();
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Authorization", "Token " + token);
        return connection;
    }

    /** LogoutWorker closes its session on the server and signs the app out, leaving other sessions open; no token fails. */
    @Test
    public void logoutClosesOnlyItsSessionAndSignsOut() throws Exception {
        server.addAccount("ana@example.com", "pass-word-1", "Ana", "Lima");
        String token = server.openSession("ana@example.com");
        String other = server.openSession("ana@example.com");
        // The session lookup's JSON body becomes the User stored below, so the app's account
        // matches the server's.
        User user = new Gson().fromJson(new InputStreamReader(session(token).getInputStream(), StandardCharsets.UTF_8), User.class);
        Tallatia app = ApplicationProvider.getApplicationContext();
        // blockingGet waits until the account is stored, so the worker starts with the app signed
        // in.
        app.appComponent.sessionStoreProvider.get().createAccount(user).blockingGet();

        assertEquals(ListenableWorker.Result.success(), run(LogoutWorker.class, new Data.Builder().putString("key_session_token", token).build()));
        assertEquals(401, session(token).getResponseCode());
        // The second token belongs to the same account, so its 200 shows that the worker closes by
        // token, not by account.
        assertEquals(200, session(other).getResponseCode());
        assertFalse(app.appComponent.accountStoreProvider.get().isLoggedIn());
        assertEquals(ListenableWorker.Result.failure(), run(LogoutWorker.class, Data.EMPTY));
    }

    /** SweepOldUploadsWorker deletes uploads older than two days with their files, and keeps newer ones. */
    @Test
    public void sweepDeletesOnlyOldUploadsAndTheirFiles() throws Exception {
        UploadRequestDao dao = Tallatia.instance.component.databaseProvider.get().uploadRequestDao();
        File oldFile = File.createTempFile("old", ".jpg", Tallatia.instance.getCacheDir());
        File newFile = File.createTempFile("new", ".jpg", Tallatia.instance.getCacheDir());
        long now = System.currentTimeMillis();
        // 3 * 24 * 3600_000L is 259,200,000 ms, three days back and past the two-day limit. The
        // upload in the next line is only one hour old.
        background.submit(() -> dao.insertItem(upload(oldFile, now - 3 * 24 * 3600_000L))).get();
        // The id returned by insertItem is compared with the jobId of the surviving row.
        long newId = background.submit(() -> dao.insertItem(upload(newFile, now - 3600_000L))).get();

        assertEquals(ListenableWorker.Result.success(), run(SweepOldUploadsWorker.class, Data.EMPTY));
        List<UploadRequest> left = background.submit(dao::getAllItems).get();
        assertEquals(1, left.size());
        assertEquals(newId, left.get(0).jobId);
        assertFalse(oldFile.exists());
        assertTrue(newFile.exists());
    }

    static UploadRequest upload(File file, long lastUpdated) {
        UploadRequest request = new UploadRequest();
        // The upload points at its temp file as a file URI, which lets the sweep find and delete
        // that file.
        request.uploadUrl = Uri.fromFile(file).toString();
        request.status = "pending";
        request.lastUpdatedTimestamp = lastUpdated;
        return request;
    }
}
