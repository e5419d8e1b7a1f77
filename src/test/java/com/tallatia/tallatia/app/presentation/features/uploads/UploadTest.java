package com.tallatia.tallatia.app.presentation.features.uploads;

import static androidx.compose.ui.test.ActionsKt.performSemanticsAction;
import static androidx.compose.ui.test.FindersKt.onNodeWithText;
import static app.dialogs3.ChangeLayoutDialogTest.openFolder;
import static mystuff.observers.MyStuffRootTest.shownFolder;
import static mystuff.observers.MyStuffRootTest.texts;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;
import android.view.View;
import android.webkit.MimeTypeMap;

import androidx.compose.ui.semantics.SemanticsActions;
import androidx.fragment.app.DialogFragment;
import androidx.compose.ui.test.junit4.AndroidComposeTestRule_androidKt;
import androidx.compose.ui.test.junit4.ComposeTestRule;
import androidx.test.core.app.ApplicationProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Configuration;
import androidx.work.NetworkType;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.testing.SynchronousExecutor;
import androidx.work.impl.foreground.SystemForegroundService;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.StartTest;
import com.tallatia.tallatia.Tallatia;
import com.tallatia.tallatia.app.data.models.UploadRequest;
import com.tallatia.tallatia.app.presentation.features.home.ui.HomeActivity;
import com.tallatia.tallatia.app.presentation.features.photoviewer.ui.MediaViewerActivity;
import com.tallatia.tallatia.app.presentation.features.uploads.ui.PendingUploadsActivity;
import com.tallatia.tallatia.mystuff.fragments.folderview.FolderViewFragment;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

import app.carddetails.observers.CardDetailsTest;
import app.databinding.PendingUploadsBinding2;
import app.preferences.PreferencesFragment;
import app.ui.preferences2.CheckableViewHolder;
import app.invitation.ui.UploadInfoDialogFragment;
import menutab.HomeShellTest;
import server.FolderRoutes;
import server.ItemRoutes;
import server.UploadRoutes;
import util.AppDataStore;

/**
 * Uploads: a file picked on the device uploads into the folder shown, and a refused upload waits in the pending
 * uploads. The way in is the folder view's plus button → Upload, which opens the file picker; the test answers the
 * picker's request as Android's document picker would, and the picker hands the file to the folder view.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1400dp")
public class UploadTest {
    @ClassRule
    public static final ExternalResource SERVER = StartTest.serverRule();
    @Rule
    public final ExternalResource deviceId = StartTest.deviceIdRule();
    @Rule
    public ComposeTestRule compose = AndroidComposeTestRule_androidKt.createEmptyComposeRule();

    static final byte[] PDF = "%PDF-1.4 map of the bay".getBytes();
    /** WorkManager's thread for the workers' runs (a test may hold them back). */
    java.util.concurrent.Executor background = new SynchronousExecutor();

    /** The device's files, handing out the one picked file (its name and type). */
    public static class DeviceFiles extends ContentProvider {
        public static File file;
        public static String name;
        public static String type;

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return type; }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            MatrixCursor cursor = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE});
            cursor.addRow(new Object[]{name, file.length()});
            return cursor;
        }
        @Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
        }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    static void idle(int times) throws InterruptedException {
        for (int i = 0; i < times; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** Signs in, shows My Stuff's folder, picks the device's file into it by plus → Upload; returns the upload's work. */
    WorkInfo pickFile(String email, String name, String type, byte[] bytes, HomeActivity[] started, FolderViewFragment[] shown) throws Exception {
        Context app = ApplicationProvider.getApplicationContext();
        WorkManagerTestInitHelper.initializeTestWorkManager(app, new Configuration.Builder().setExecutor(background).build());
        StartTest.storeSession(email);
        // A user who saw the intro already: for one who didn't, the folder holds the plus button back (PlusMenuTest).
        new AppDataStore(app).edit().putBoolean("showed_initial_intro", true).apply();
        String root = FolderRoutes.of(StartTest.server).root(email);
        FolderRoutes.of(StartTest.server).addItem(root, "Map", "https://example.com/map");
        started[0] = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
        StartTest.shownScreen(started[0]);
        shown[0] = shownFolder(started[0], root, "Map");
        return pick(started[0], name, type, bytes);
    }

    /** Picks the device's file into the folder shown by plus → Upload; returns the new upload's work. */
    WorkInfo pick(HomeActivity activity, String name, String type, byte[] bytes) throws Exception {
        Context app = ApplicationProvider.getApplicationContext();
        List<UUID> known = new ArrayList<>();
        WorkManager.getInstance(app).getWorkInfosByTag(UploadWorker.class.getName()).get().forEach(work -> known.add(work.getId()));
        DeviceFiles.file = File.createTempFile("picked", name);
        Files.write(DeviceFiles.file.toPath(), bytes);
        DeviceFiles.name = name;
        DeviceFiles.type = type;
        Robolectric.setupContentProvider(DeviceFiles.class, "device.files");
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping(name.substring(name.indexOf('.') + 1), type);
        activity.plusButton().performClick();
        HomeShellTest.idle();
        // The row's click action (an injected touch lands on the sheet's first row under Robolectric).
        performSemanticsAction(onNodeWithText(compose, "Upload", false, false, false), SemanticsActions.INSTANCE.getOnClick());
        HomeShellTest.idle();
        // The picker asks Android's document picker for a file; the device answers with the picked one.
        ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, ((Intent) asked.intent.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://device.files/picked/7")));
        List<WorkInfo> works = null;
        for (int i = 0; i < 100 && (works = WorkManager.getInstance(app).getWorkInfosByTag(UploadWorker.class.getName()).get())
                .stream().allMatch(work -> known.contains(work.getId())); i++) idle(1);
        return works.stream().filter(work -> !known.contains(work.getId())).findFirst().get();
    }

    static WorkInfo.State run(WorkInfo work) throws Exception {
        Context app = ApplicationProvider.getApplicationContext();
        WorkManagerTestInitHelper.getTestDriver(app).setAllConstraintsMet(work.getId());
        return WorkManager.getInstance(app).getWorkInfoById(work.getId()).get().getState();
    }

    /**
     * The picked file waits under the pending banner, uploads, and shows in the open folder at once; the server holds
     * its bytes. A second picked file uploads too: each item is named by its file's name, on the server and its tile.
     */
    @Test
    public void pickedFileUploadsIntoTheFolder() throws Exception {
        HomeActivity[] activity = new HomeActivity[1];
        FolderViewFragment[] folder = new FolderViewFragment[1];
        WorkInfo work = pickFile("uploader@example.com", "bay.pdf", "application/pdf", PDF, activity, folder);
        idle(20);
        assertEquals(View.VISIBLE, folder[0].binding2.headerBinding.bannerCard.getVisibility());
        // The folder is on screen (the banner hears its host's lifecycle): the upload shows as under way, counted.
        assertEquals(java.util.Arrays.asList(activity[0].getString(R.string.pending_uploads_banner_layout_details_label),
                activity[0].getString(R.string.pending_uploads_banner_in_progress), "1 file"), texts(folder[0].binding2.headerBinding.bannerCard));
        // Its "View uploads" opens the folder's pending uploads.
        while (shadowOf(activity[0]).getNextStartedActivity() != null) ; // the document picker
        folder[0].binding2.headerBinding.countText.performClick();
        Intent opened = shadowOf(activity[0]).getNextStartedActivity();
        assertEquals(PendingUploadsActivity.class.getName(), opened == null ? null : opened.getComponent().getClassName());
        int rows = folder[0].binding2.folderList.getAdapter().getItemCount();

        assertEquals(WorkInfo.State.SUCCEEDED, run(work));
        assertArrayEquals(PDF, UploadRoutes.of(StartTest.server).uploads.values().iterator().next().bytes);
        idle(20); // the upload's broadcast (FolderUpdateReceiver) reloads the open folder at once
        assertEquals(rows + 1, folder[0].binding2.folderList.getAdapter().getItemCount());
        assertEquals(WorkInfo.State.SUCCEEDED, run(pick(activity[0], "reef.pdf", "application/pdf", "%PDF-1.4 reef".getBytes())));
        idle(20);
        String root = FolderRoutes.of(StartTest.server).root("uploader@example.com");
        assertEquals(java.util.Arrays.asList("Map", "bay.pdf", "reef.pdf"), ItemRoutes.of(StartTest.server).titles(root));
        List<String> shown = texts(folder[0].binding2.folderList);
        assertTrue(shown.toString(), shown.contains("bay.pdf") && shown.contains("reef.pdf"));
    }

    /**
     * The upload's stored form expired an hour ago (its run got the form, then lost the network before sending the
     * file): the next run asks for a new form and the file uploads.
     */
    @Test
    public void expiredFormIsRenewedBeforeTheFileIsSent() throws Exception {
        WorkInfo work = pickFile("expired@example.com", "bay.pdf", "application/pdf", PDF, new HomeActivity[1], new FolderViewFragment[1]);
        app.upload.UploadRepository uploads = ((Tallatia) ApplicationProvider.getApplicationContext()).component.uploadRequestRepoProvider.get();
        UploadRequest upload = uploads.getAllRequests().get(0);
        String expired = java.time.format.DateTimeFormatter.RFC_1123_DATE_TIME.format(java.time.ZonedDateTime.now(java.time.ZoneOffset.UTC).minusHours(1));
        upload.preSignedUrl = new com.google.gson.Gson().fromJson("{\"url\": \"" + System.getProperty(Tallatia.SERVER_URL_SETTING)
                + "s3/uploads\", \"fields\": {\"key\": \"uploads/old/bay.pdf\", \"Expires\": \"" + expired + "\"}}",
                com.tallatia.tallatia.app.data.models.ExpiringLink.class);
        uploads.update(upload);
        assertEquals(WorkInfo.State.SUCCEEDED, run(work));
        assertEquals(java.util.Arrays.asList("Map", "bay.pdf"), ItemRoutes.of(StartTest.server).titles(FolderRoutes.of(StartTest.server).root("expired@example.com")));
    }

    /**
     * The uploaded file's card details → three dots → Share → the share options' Actual row: the file, downloaded from
     * its source address (where the upload put it), goes to Android's app chooser as a PDF.
     */
    @Test
    public void uploadedFileIsSharedFromItsSourceAddress() throws Exception {
        FolderRoutes.of(StartTest.server).layout(FolderRoutes.of(StartTest.server).root("sharefile@example.com"), "list");
        HomeActivity[] activity = new HomeActivity[1];
        FolderViewFragment[] folder = new FolderViewFragment[1];
        assertEquals(WorkInfo.State.SUCCEEDED, run(pickFile("sharefile@example.com", "bay.pdf", "application/pdf", PDF, activity, folder)));
        idle(20); // the folder shows the upload, named by its file's name
        while (shadowOf(activity[0]).getNextStartedActivity() != null) ; // the document picker
        CardDetailsTest.shareOptionsOf(CardDetailsTest.openDetails(folder[0], "bay.pdf")).getView()
                .findViewById(R.id.share_options_image_actual_text_view).performClick();
        Intent sent = CardDetailsTest.await(() -> shadowOf(activity[0]).getNextStartedActivity()).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/pdf", sent.getType());
        assertArrayEquals(PDF, Files.readAllBytes(new File(activity[0].getFilesDir(), "Downloads/bay.pdf").toPath()));
    }

    /**
     * The server refuses the upload (the folder was deleted elsewhere): the upload fails, the folder shows the failed
     * uploads banner, and its "View uploads" opens the folder's pending uploads, whose row shows the file's size, the
     * server's message and Retry, under "Remove all".
     */
    @Test
    public void refusedUploadShowsTheFailedBanner() throws Exception {
        HomeActivity[] activity = new HomeActivity[1];
        FolderViewFragment[] folder = new FolderViewFragment[1];
        WorkInfo work = pickFile("refused@example.com", "plan.pdf", "application/pdf", "%PDF-1.4 plan".getBytes(), activity, folder);
        UploadRoutes.of(StartTest.server).deleteFolder(FolderRoutes.of(StartTest.server).root("refused@example.com"));
        assertEquals(WorkInfo.State.FAILED, run(work));
        idle(20);
        assertEquals(View.VISIBLE, folder[0].binding2.sheetBinding.banner.getVisibility());
        assertEquals("1 file", ((android.widget.TextView) folder[0].binding2.sheetBinding.banner.findViewById(R.id.failed_uploads_layout_text_view)).getText().toString());

        folder[0].binding2.sheetBinding.messageText.performClick();
        Intent opened = shadowOf(activity[0]).getNextStartedActivity();
        assertEquals(PendingUploadsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(FolderRoutes.of(StartTest.server).root("refused@example.com"), opened.getStringExtra("key_current_folder_token"));
        PendingUploadsActivity screen = Robolectric.buildActivity(PendingUploadsActivity.class, opened).setup().visible().get();
        idle(20);
        assertEquals("Pending uploads", screen.binding.toolbar.getTitle().toString());
        assertEquals(java.util.Arrays.asList("13 B", "This folder doesn't exist.", "Retry"), texts(screen.binding.recyclerView));
        // The folder holds the upload, so the screen's resume shows "Remove all".
        assertEquals(View.VISIBLE, screen.binding.cancelLayout.getVisibility());
    }

    /** A refused upload's pending uploads screen, opened from the folder's failed uploads banner as a user opens it. */
    PendingUploadsActivity refusedUploads(String email) throws Exception {
        HomeActivity[] activity = new HomeActivity[1];
        FolderViewFragment[] folder = new FolderViewFragment[1];
        WorkInfo work = pickFile(email, "plan.pdf", "application/pdf", "%PDF-1.4 plan".getBytes(), activity, folder);
        UploadRoutes.of(StartTest.server).deleteFolder(FolderRoutes.of(StartTest.server).root(email));
        assertEquals(WorkInfo.State.FAILED, run(work));
        idle(20);
        folder[0].binding2.sheetBinding.messageText.performClick();
        PendingUploadsActivity screen = Robolectric.buildActivity(PendingUploadsActivity.class,
                shadowOf(activity[0]).getNextStartedActivity()).setup().visible().get();
        idle(20);
        return screen;
    }

    /** The pending uploads' Settings (RefreshTask 4) opens the uploads preferences: the cellular uploads' switch, under the app's VPN title. */
    @Test
    public void settingsShowTheUploadPreferences() throws Exception {
        PendingUploadsActivity screen = refusedUploads("settings@example.com");
        screen.binding.refreshLayout.performClick();
        idle(20);
        View preferences = screen.findViewById(R.id.upload_preferences_frame_layout);
        assertTrue(texts(preferences).toString(), texts(preferences).contains(screen.getString(R.string.label_uploads_on_vpn)));
    }

    /**
     * A picture waits in each of two folders, the root's sent back to pending by its "Retry all": tapping the picture
     * waiting in the other folder's pending uploads opens the media viewer on that folder's uploads only.
     */
    @Test
    public void pendingPictureOpensTheMediaViewerOnItsFolderOnly() throws Exception {
        String trip = FolderRoutes.of(StartTest.server).addFolder("viewer@example.com", null, "Trip");
        HomeActivity[] activity = new HomeActivity[1];
        FolderViewFragment[] folder = new FolderViewFragment[1];
        pickFile("viewer@example.com", "bay.jpg", "image/jpeg", "JFIF bay".getBytes(), activity, folder);
        idle(20);
        while (shadowOf(activity[0]).getNextStartedActivity() != null) ; // the document picker
        folder[0].binding2.headerBinding.countText.performClick();
        Robolectric.buildActivity(PendingUploadsActivity.class, shadowOf(activity[0]).getNextStartedActivity())
                .setup().visible().get().binding.resetButton.performClick();
        idle(20);
        FolderViewFragment opened = openFolder(activity[0], FolderRoutes.of(StartTest.server).root("viewer@example.com"), "Trip", trip, null);
        pick(activity[0], "reef.jpg", "image/jpeg", "JFIF reef".getBytes());
        idle(20);
        while (shadowOf(activity[0]).getNextStartedActivity() != null) ;
        opened.binding2.headerBinding.countText.performClick();
        PendingUploadsActivity screen = Robolectric.buildActivity(PendingUploadsActivity.class,
                shadowOf(activity[0]).getNextStartedActivity()).setup().visible().get();
        idle(20);
        ((PendingUploadsBinding2) screen.binding.recyclerView.getChildAt(0).getTag(R.id.dataBinding)).thumbnailImage.performClick();
        List<UploadRequest> shown = CardDetailsTest.await(() -> shadowOf(screen).getNextStartedActivity())
                .getParcelableArrayListExtra(MediaViewerActivity.KEY_UPLOADS);
        assertEquals(java.util.Arrays.asList("reef.jpg"), shown.stream().map(upload -> upload.displayName).collect(Collectors.toList()));
    }

    /**
     * The uploads preferences' cellular switch: a file waiting for an unmetered network (the switch is off) is
     * scheduled again, to upload over any connected network, once the user turns the switch on.
     */
    @Test
    public void cellularSwitchLetsTheWaitingUploadUseAnyNetwork() throws Exception {
        HomeActivity[] activity = new HomeActivity[1];
        FolderViewFragment[] folder = new FolderViewFragment[1];
        WorkInfo refused = pickFile("cellular@example.com", "plan.pdf", "application/pdf", "%PDF-1.4 plan".getBytes(), activity, folder);
        UploadRoutes.of(StartTest.server).deleteFolder(FolderRoutes.of(StartTest.server).root("cellular@example.com"));
        assertEquals(WorkInfo.State.FAILED, run(refused));
        WorkInfo waiting = pick(activity[0], "bay.pdf", "application/pdf", PDF);
        assertEquals(NetworkType.UNMETERED, waiting.getConstraints().getRequiredNetworkType());
        idle(20);
        folder[0].binding2.sheetBinding.messageText.performClick();
        PendingUploadsActivity screen = Robolectric.buildActivity(PendingUploadsActivity.class,
                shadowOf(activity[0]).getNextStartedActivity()).setup().visible().get();
        idle(20);
        screen.binding.refreshLayout.performClick();
        idle(20);
        StartTest.networkAvailable(screen);
        RecyclerView rows = ((PreferencesFragment) screen.getSupportFragmentManager()
                .findFragmentById(R.id.upload_preferences_frame_layout)).binding.recyclerView;
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (texts(rows.getChildAt(i)).contains(screen.getString(R.string.label_uploads_on_vpn)))
                ((CheckableViewHolder) rows.getChildViewHolder(rows.getChildAt(i))).binding.toggle.performClick();
        }
        idle(20);
        WorkInfo scheduled = WorkManager.getInstance(screen).getWorkInfosByTag(UploadWorker.class.getName()).get().stream()
                .filter(work -> work.getState() == WorkInfo.State.ENQUEUED).findFirst().get();
        assertEquals(waiting.getTags(), scheduled.getTags());
        assertEquals(NetworkType.CONNECTED, scheduled.getConstraints().getRequiredNetworkType());
    }

    /** A failed row's Retry clears the refusal and schedules the upload again. */
    @Test
    public void failedRowsRetrySchedulesTheUploadAgain() throws Exception {
        PendingUploadsActivity screen = refusedUploads("retry@example.com");
        ((PendingUploadsBinding2) screen.binding.recyclerView.getChildAt(0).getTag(R.id.dataBinding)).cancelButton.performClick();
        assertEquals(Boolean.TRUE, CardDetailsTest.await(() -> {
            try {
                return WorkManager.getInstance(screen).getWorkInfosByTag(UploadWorker.class.getName()).get().stream()
                        .anyMatch(work -> work.getState() == WorkInfo.State.ENQUEUED) ? true : null;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }));
    }

    /** A failed row's icon opens the upload's info, which reloads the upload (RefreshTask 1) and shows the server's message. */
    @Test
    public void failedRowOpensTheUploadInfo() throws Exception {
        PendingUploadsActivity screen = refusedUploads("info@example.com");
        ((PendingUploadsBinding2) screen.binding.recyclerView.getChildAt(0).getTag(R.id.dataBinding)).iconImage.performClick();
        idle(20);
        DialogFragment info = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(UploadInfoDialogFragment.class.getName());
        assertTrue(texts(info.getView()).toString(), texts(info.getView()).contains("This folder doesn't exist."));
    }

    /**
     * A failed row's icon tapped twice quickly (the first info still up): one info for the upload shows, with the
     * server's message, and nothing throws.
     */
    @Test
    public void failedRowTappedTwiceShowsOneUploadInfo() throws Exception {
        PendingUploadsActivity screen = refusedUploads("twice@example.com");
        View icon = ((PendingUploadsBinding2) screen.binding.recyclerView.getChildAt(0).getTag(R.id.dataBinding)).iconImage;
        icon.performClick();
        idle(1);
        icon.performClick();
        idle(20);
        List<DialogFragment> infos = screen.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof UploadInfoDialogFragment).map(fragment -> (DialogFragment) fragment)
                .collect(Collectors.toList());
        assertEquals(1, infos.size());
        assertTrue(infos.get(0).getDialog().isShowing());
        assertTrue(texts(infos.get(0).getView()).toString(), texts(infos.get(0).getView()).contains("This folder doesn't exist."));
    }

    /**
     * Cancel on the upload's notification: the upload has started (its worker is made and shows the notification; its
     * run waits for a thread), the user taps Cancel, and CancelUploadService marks the stored upload as needing
     * approval and cancels the work; the run then stops at its first check, so the folder gets no item.
     */
    @Test
    public void notificationCancelStopsTheUpload() throws Exception {
        Context app = ApplicationProvider.getApplicationContext();
        List<Runnable> runs = new ArrayList<>();
        background = runs::add;
        WorkInfo work = pickFile("cancel@example.com", "bay.pdf", "application/pdf", PDF, new HomeActivity[1], new FolderViewFragment[1]);
        runs.clear();
        assertEquals(WorkInfo.State.RUNNING, run(work));
        // The notification WorkManager hands its foreground service to show.
        Intent foreground;
        do foreground = shadowOf((Application) app).getNextStartedService();
        while (!SystemForegroundService.class.getName().equals(foreground.getComponent().getClassName()));
        Notification.Action cancel = ((Notification) foreground.getParcelableExtra("KEY_NOTIFICATION")).actions[0];
        assertEquals(app.getString(R.string.label_cancel), cancel.title.toString());
        Robolectric.buildService(CancelUploadService.class, shadowOf(cancel.actionIntent).getSavedIntent()).create().startCommand(0, 1);
        idle(20);
        assertEquals(WorkInfo.State.CANCELLED, WorkManager.getInstance(app).getWorkInfoById(work.getId()).get().getState());
        runs.forEach(Runnable::run);
        assertTrue(((Tallatia) app).component.uploadRequestRepoProvider.get().getAllRequests().get(0).requireApproval);
        assertEquals(java.util.Arrays.asList("Map"), ItemRoutes.of(StartTest.server).titles(FolderRoutes.of(StartTest.server).root("cancel@example.com")));
    }
}
