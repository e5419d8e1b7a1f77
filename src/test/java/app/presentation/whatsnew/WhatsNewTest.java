package app.presentation.whatsnew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.test.core.app.ApplicationProvider;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.StartTest;
import com.tallatia.tallatia.Tallatia;
import com.tallatia.tallatia.app.presentation.features.home.ui.HomeActivity;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.alerts2.GenericAlertDialogFragment;
import app.alerts2.NoInternetDialog;
import app.alerts2.UpdateNoticeDialog;
import app.home.HomeViewModelFirstItemCallback;
import app.callbacks3.SettingsStore;
import app.network.NetworkLogUtils;
import app.welvovan.ui.MyBrandsTest;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import menutab.HomeShellTest;
import mystuff.observers.MyStuffFragment;
import mystuff.observers.MyStuffRootTest;
import observers.HomeSessionObserver;
import server.FolderRoutes;
import server.VersionRoutes;

/** What's new: the first start after an app update lists the new release's features. */
@RunWith(RobolectricTestRunner.class)
public class WhatsNewTest {
    @ClassRule
    public static final ExternalResource SERVER = StartTest.serverRule();

    @Rule
    public final ExternalResource deviceId = StartTest.deviceIdRule();

    /** A test's releases end with it (a newer one marked minimal would leave the next test's version unsupported). */
    @After
    public void forgetReleases() {
        VersionRoutes.of(StartTest.server).releases.clear();
    }

    /**
     * The version stored by the last check-in is an older one: the start's version check gets the features of the
     * releases since then, the sheet lists them, and the running version is stored for the next start.
     */
    @Test
    public void startAfterAnUpdateShowsTheNewFeatures() throws Exception {
        StartTest.storeSession("update@example.com");
        SettingsStore store = ((Tallatia) ApplicationProvider.getApplicationContext()).component.settingsStoreProvider.get();
        store.saveVersionName("18.0.2 (4)");
        VersionRoutes.of(StartTest.server).addRelease("18.0.2 (4)", true, "Tags", "Label your items.");
        VersionRoutes.of(StartTest.server).addRelease(NetworkLogUtils.getVersionName(), false, "Day streaks", "Days in a row.");

        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        StartTest.shownScreen(activity);
        HomeShellTest.idle();

        WhatsNewFragment whatsNew = (WhatsNewFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(WhatsNewFragment.class.getName());
        assertNotNull(whatsNew);
        List<String> texts = new ArrayList<>();
        gallenex.GalleNexFeedTest.texts(whatsNew.requireDialog().getWindow().getDecorView(), texts);
        assertTrue(texts.containsAll(List.of("Day streaks", "Days in a row.")));
        assertFalse(texts.contains("Tags"));
        assertEquals(NetworkLogUtils.getVersionName(), store.getString("version_name"));
    }

    /** A feature's title and description written in HTML show as formatted text, not with their tags. */
    @Test
    public void htmlFeatureTextShowsWithoutItsTags() throws Exception {
        StartTest.storeSession("html-update@example.com");
        ((Tallatia) ApplicationProvider.getApplicationContext()).component.settingsStoreProvider.get().saveVersionName("18.0.2 (4)");
        VersionRoutes.of(StartTest.server).addRelease("18.0.2 (4)", true);
        VersionRoutes.of(StartTest.server).addRelease(NetworkLogUtils.getVersionName(), false, "<b>Day streaks</b>", "Days <i>in a row</i>.");

        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        StartTest.shownScreen(activity);
        HomeShellTest.idle();

        WhatsNewFragment whatsNew = (WhatsNewFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(WhatsNewFragment.class.getName());
        List<String> texts = new ArrayList<>();
        gallenex.GalleNexFeedTest.texts(whatsNew.requireDialog().getWindow().getDecorView(), texts);
        assertTrue(texts.toString(), texts.containsAll(List.of("Day streaks", "Days in a row.")));
    }

    /**
     * A release newer than the app's version is marked minimal (the oldest one still supported): the start's version
     * check answers neither current nor minimal, the home load stops and the mandatory-update notice shows, which
     * can't be cancelled; its one button, Update, opens the app's page in the Play Store app.
     */
    @Test
    public void mandatoryReleaseShowsTheUpdateNotice() throws Exception {
        StartTest.storeSession("mandatory@example.com");
        VersionRoutes.of(StartTest.server).addRelease("18.2.0 (7)", true, "Shared folders", "Folders for a team.");

        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        UpdateNoticeDialog notice = MyBrandsTest.await(() -> (UpdateNoticeDialog) activity.getSupportFragmentManager()
                .findFragmentByTag(UpdateNoticeDialog.class.getName()));
        assertNotNull(notice);
        HomeShellTest.idle();
        assertEquals(activity.getString(R.string.label_error_message_mandatory_update), notice.binding.message.getText().toString());
        assertEquals(View.GONE, notice.binding.negativeButton.getVisibility());
        assertFalse(shadowOf(notice.requireDialog()).isCancelable());
        assertNull(activity.getSupportFragmentManager().findFragmentById(R.id.my_content_frame_layout)); // no home load

        notice.binding.positiveButton.performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.tallatia.tallatia", store.getDataString());
    }

    /**
     * The mandatory-update notice checks the version again every 30 seconds (that periodic schedule runs on a test
     * clock): once the release that left the running version unsupported is withdrawn, the check accepts it, the
     * notice closes, the app stays open and the home load goes on.
     */
    @Test
    public void mandatoryNoticeClosesOnceItsRecheckAcceptsTheVersion() throws Exception {
        TestScheduler clock = recheckClock();
        try {
            StartTest.storeSession("recheck@example.com");
            VersionRoutes.of(StartTest.server).addRelease("18.2.0 (7)", true);
            HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
            String tag = UpdateNoticeDialog.class.getName();
            assertNotNull(MyBrandsTest.await(() -> activity.getSupportFragmentManager().findFragmentByTag(tag)));
            HomeShellTest.idle();
            VersionRoutes.of(StartTest.server).releases.clear();
            clock.advanceTimeBy(30, TimeUnit.SECONDS);
            assertNotNull(MyBrandsTest.await(() -> activity.getSupportFragmentManager().findFragmentById(R.id.my_content_frame_layout)));
            assertNull(activity.getSupportFragmentManager().findFragmentByTag(tag));
            assertFalse(activity.isFinishing());
        } finally {
            RxJavaPlugins.setComputationSchedulerHandler(null);
        }
    }

    /** Routes the notice's 30-second periodic re-check to a test clock; all else runs on the real scheduler. */
    private static TestScheduler recheckClock() {
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(real -> new Scheduler() {
            @Override public Worker createWorker() {
                return real.createWorker();
            }

            @Override public Disposable schedulePeriodicallyDirect(Runnable run, long delay, long period, TimeUnit unit) {
                return (period == 30 && unit == TimeUnit.SECONDS ? clock : real).schedulePeriodicallyDirect(run, delay, period, unit);
            }
        });
        return clock;
    }

    /**
     * The server in maintenance answers every call 503: the home screen's error handling shows the maintenance notice
     * with the server's text, and the home load goes on behind it (a failed version check doesn't stop it). The notice
     * checks again every 30 seconds; once the server is back it closes (so does any other) and the app stays open.
     */
    @Test
    public void maintenanceNoticeClosesOnceTheServerIsBack() throws Exception {
        TestScheduler clock = recheckClock();
        try {
            StartTest.storeSession("maintenance@example.com");
            StartTest.server.maintenance = true;
            HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
            FragmentManager fragments = activity.getSupportFragmentManager();
            UpdateNoticeDialog notice = MyBrandsTest.await(() -> (UpdateNoticeDialog) fragments.findFragmentByTag(UpdateNoticeDialog.class.getName()));
            HomeShellTest.idle();
            assertEquals(activity.getString(R.string.dialog_maintenance_title), notice.binding.title.getText().toString());
            assertEquals("Tallatia is down for maintenance.", notice.binding.message.getText().toString());
            assertTrue(fragments.findFragmentById(R.id.my_content_frame_layout) instanceof MyStuffFragment);
            StartTest.server.maintenance = false;
            clock.advanceTimeBy(30, TimeUnit.SECONDS);
            assertTrue(MyBrandsTest.await(() -> MyBrandsTest.shown(fragments, UpdateNoticeDialog.class) == null));
            assertFalse(activity.isFinishing());
            assertTrue(fragments.findFragmentById(R.id.my_content_frame_layout) instanceof MyStuffFragment);
        } finally {
            StartTest.server.maintenance = false;
            RxJavaPlugins.setComputationSchedulerHandler(null);
        }
    }

    /**
     * The server can't be reached (its port closed): the task center, opened by the bottom bar's tasks tab, fails to
     * load its recent checklists (a connection error, 7906) and the no-internet dialog shows; once the server answers
     * again, its "View offline" closes it and starts the offline sync.
     */
    @Test
    public void connectionErrorShowsTheNoInternetDialog() throws Exception {
        HomeActivity activity = HomeShellTest.signedInHome("offline@example.com");
        FragmentManager fragments = activity.getSupportFragmentManager();
        StartTest.server.stop();
        NoInternetDialog dialog;
        try {
            activity.binding.bottomBar.rootLayout.performClick();
            dialog = MyBrandsTest.await(() -> (NoInternetDialog) fragments.findFragmentByTag(NoInternetDialog.class.getName()));
        } finally {
            StartTest.server.restart();
        }
        HomeShellTest.idle();
        assertEquals(activity.getString(R.string.label_no_network_dialog_title), dialog.binding.title.getText().toString());
        assertFalse(activity.homeViewModel.isSyncing);
        dialog.binding.positiveButton.performClick();
        HomeShellTest.idle();
        assertTrue(activity.homeViewModel.isSyncing);
        assertNull(fragments.findFragmentByTag(NoInternetDialog.class.getName()));
        assertFalse(activity.isFinishing());
    }

    /**
     * A newer release that isn't marked minimal, the running version still supported (an older one is the minimal):
     * the start's version check shows the update-available notice and goes on with the home load; its Update opens
     * the app's page in the Play Store app.
     */
    @Test
    public void newerReleaseShowsTheUpdateAvailableNotice() throws Exception {
        StartTest.storeSession("available@example.com");
        VersionRoutes.of(StartTest.server).addRelease("18.0.2 (4)", true);
        VersionRoutes.of(StartTest.server).addRelease("18.2.0 (7)", false);

        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        GenericAlertDialogFragment notice = MyBrandsTest.await(() -> (GenericAlertDialogFragment) activity
                .getSupportFragmentManager().findFragmentByTag(GenericAlertDialogFragment.class.getName()));
        assertNotNull(notice);
        HomeShellTest.idle();
        assertEquals(activity.getString(R.string.label_notice_update_app), notice.binding.message.getText().toString());
        assertNotNull(activity.getSupportFragmentManager().findFragmentById(R.id.my_content_frame_layout)); // home loads

        notice.binding.positiveButton.performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.tallatia.tallatia", store.getDataString());
    }

    /**
     * The home load's root-folder answer (`HomeViewModelFirstItemCallback`; its maker, the held-out `HomeLoadObserver`,
     * is called by nothing) once the intro was shown asks to sync the offline files (request 200); OK starts the sync.
     */
    @Test
    public void syncDialogOkStartsTheSync() throws Exception {
        HomeActivity activity = HomeShellTest.signedInHome("sync@example.com");
        activity.homeViewModel.getUserPreferences().edit().putBoolean("showed_initial_intro", true).apply();
        new HomeViewModelFirstItemCallback(activity.homeViewModel).onSuccess(MyStuffRootTest.shownFolder(activity,
                FolderRoutes.of(StartTest.server).root("sync@example.com"), null).viewModel.getCurrentFolder());
        HomeShellTest.idle();
        GenericAlertDialogFragment dialog = (GenericAlertDialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(HomeSessionObserver.SYNC_DIALOG_TAG);
        assertEquals(activity.getString(R.string.label_notice_offline_sync_pending), dialog.binding.message.getText().toString());
        assertFalse(activity.homeViewModel.isSyncing);
        dialog.binding.positiveButton.performClick();
        assertTrue(activity.homeViewModel.isSyncing);
    }
}
