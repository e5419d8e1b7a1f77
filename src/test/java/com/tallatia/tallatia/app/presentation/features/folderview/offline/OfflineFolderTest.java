package com.tallatia.tallatia.app.presentation.features.folderview.offline;

import static mystuff.observers.MyStuffRootTest.shownFolder;
import static mystuff.observers.MyStuffRootTest.texts;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.compose.ui.test.junit4.AndroidComposeTestRule_androidKt;
import androidx.compose.ui.test.junit4.ComposeTestRule;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.test.core.app.ApplicationProvider;
import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.testing.SynchronousExecutor;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.StartTest;
import com.tallatia.tallatia.app.presentation.features.home.ui.HomeActivity;
import com.tallatia.tallatia.app.presentation.features.web.OfflineWebViewerFragment;
import com.tallatia.tallatia.mystuff.data.ActionType;
import com.tallatia.tallatia.mystuff.data.MyStuffItem;
import com.tallatia.tallatia.mystuff.fragments.folderview.FolderViewActionObserver;
import com.tallatia.tallatia.mystuff.fragments.folderview.FolderViewFragment;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.zip.ZipInputStream;
import java.nio.file.Files;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.HashSet;
import java.util.List;

import app.ralveto.RalveToFragment;
import app.util.OfflineStorage;
import crypto.TokenUtils;
import menu.MenuListItem;
import menutab.MenuTabFragment;
import app.folderview.offline.OfflineFolderNavFragment;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import downloadfolder.DownloadFolderDialogFragment;

import app.alerts2.GenericAlertDialogFragment;
import com.google.gson.JsonParser;
import server.FolderRoutes;
import server.OfflineRoutes;

import static androidx.compose.ui.test.FindersKt.onNodeWithContentDescription;
import static androidx.compose.ui.test.FindersKt.onNodeWithText;
import static androidx.compose.ui.test.ActionsKt.performClick;
import static androidx.compose.ui.test.ActionsKt.performScrollToNode;
import static androidx.compose.ui.test.FiltersKt.hasScrollAction;
import static androidx.compose.ui.test.FiltersKt.hasText;

/** Offline: an item marked offline from its menu downloads its image (WorkManager's worker), menu tab, Offline lists it and removes it; download folder as zip. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1400dp")
public class OfflineFolderTest {
    @ClassRule
    public static final ExternalResource SERVER = StartTest.serverRule();
    @Rule
    public final ExternalResource deviceId = StartTest.deviceIdRule();
    @Rule
    public ComposeTestRule compose = AndroidComposeTestRule_androidKt.createEmptyComposeRule();

    static final byte[] IMAGE = {(byte) 0xff, (byte) 0xd8, 1, 2, 3, (byte) 0xff, (byte) 0xd9};

    public static void idle(int times) throws InterruptedException {
        for (int i = 0; i < times; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /**
     * Signed in (the plan's limits as given), My Stuff's root holding Soup with an image: Soup's menu button opens its
     * slide-up menu, where "Mark item offline" is tapped. Returns the folder view.
     */
    public static FolderViewFragment markSoupOffline(String email, String limits, String[] soup) throws Exception {
        StartTest.storeSession(email);
        StartTest.server.plan(email).add("limits", JsonParser.parseString(limits));
        FolderRoutes folders = FolderRoutes.of(StartTest.server);
        String root = folders.root(email);
        soup[0] = folders.addItem(root, "Soup", "https://example.com/soup");
        soup[1] = OfflineRoutes.of(StartTest.server).addImage(soup[0], IMAGE);
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
        StartTest.shownScreen(activity);
        FolderViewFragment folder = shownFolder(activity, root, "Soup");
        folder.onItemMenuClick(folder.getView(), folder.viewModel.getCurrentFolder().getItems().get(0));
        idle(5);
        RalveToFragment sheet = (RalveToFragment) folder.getChildFragmentManager().findFragmentByTag(RalveToFragment.class.getName());
        for (Object option : sheet.viewModel.getMenuList().getMenuList()) {
            if (((MenuListItem) option).getId() == R.id.item_option_action_mark_offline) sheet.viewModel.handleMenuItemClick((MenuListItem) option);
        }
        return folder;
    }

    /** Runs the unique work of this name (each step of a chain) as WorkManager's test driver would once its constraints are met; its last step's end state. */
    public static WorkInfo.State runWork(Context app, String name) throws Exception {
        List<WorkInfo> work = null;
        for (int i = 0; i < 100 && (work == null || work.isEmpty()); i++) {
            idle(1);
            work = WorkManager.getInstance(app).getWorkInfosForUniqueWork(name).get();
        }
        boolean done = false;
        for (int i = 0; i < 100 && !done; i++) {
            done = true;
            for (WorkInfo step : work) {
                if (step.getState() == WorkInfo.State.ENQUEUED) WorkManagerTestInitHelper.getTestDriver(app).setAllConstraintsMet(step.getId());
                done &= step.getState().isFinished();
            }
            idle(1); // the worker's coroutine runs on its own dispatcher
            work = WorkManager.getInstance(app).getWorkInfosForUniqueWork(name).get();
        }
        return work.get(work.size() - 1).getState();
    }

    /** Menu tab, Offline: the offline folder view (its root folder), once it lists the expected title. */
    public static OfflineFolderFragment openOffline(ComposeTestRule compose, HomeActivity activity, String expected) throws Exception {
        activity.binding.bottomBar.feedTab.performClick();
        idle(5);
        String offline = activity.getString(R.string.menu_offline);
        performScrollToNode(compose.onNode(hasScrollAction(), false), hasText(offline, false, false));
        performClick(onNodeWithText(compose, offline, false, false, false));
        OfflineFolderFragment shown = null;
        for (int i = 0; i < 100 && (shown == null || !texts(shown.binding.folderList).contains(expected)); i++) {
            idle(1);
            Fragment nav = activity.getSupportFragmentManager().findFragmentByTag(MenuTabFragment.class.getName())
                    .getChildFragmentManager().findFragmentByTag(OfflineFolderNavFragment.class.getName());
            if (nav != null && nav.getView() != null) shown = (OfflineFolderFragment) nav.getChildFragmentManager().findFragmentById(R.id.fragment_offline_nav_folder_frame_layout);
        }
        return shown;
    }

    /** The drawn icon of the zip dialog's option with this description. */
    private Bitmap mark(Bitmap shot, int description) {
        androidx.compose.ui.geometry.Rect at = onNodeWithContentDescription(compose, ApplicationProvider.getApplicationContext().getString(description), false, false, true)
                .fetchSemanticsNode("").getBoundsInWindow();
        return Bitmap.createBitmap(shot, (int) at.getLeft(), (int) at.getTop(), (int) at.getWidth(), (int) at.getHeight());
    }

    /** Job: menu tab, Offline lists the item marked offline (and downloaded); its menu's "Remove from offline" deletes its downloaded image. */
    @Test
    public void offlineViewListsTheItemAndRemovesIt() throws Exception {
        Context app = ApplicationProvider.getApplicationContext();
        WorkManagerTestInitHelper.initializeTestWorkManager(app, new Configuration.Builder().setExecutor(new SynchronousExecutor()).build());
        String[] soup = new String[2];
        FolderViewFragment folder = markSoupOffline("offview@example.com", "{\"max_offline_items\": 10}", soup);
        assertEquals(WorkInfo.State.SUCCEEDED, runWork(app, soup[0]));
        OfflineFolderFragment offline = openOffline(compose, (HomeActivity) folder.requireActivity(), "Soup");
        assertTrue(texts(offline.binding.folderList).toString(), texts(offline.binding.folderList).contains("Soup"));
        // The page's title row names it, inset from the screen's edge.
        TextView title = offline.binding.folderList.findViewById(R.id.special_folder_title_text_view);
        assertEquals(app.getString(R.string.menu_offline), title.getText().toString());
        int[] at = new int[2];
        title.getLocationInWindow(at);
        assertTrue(at[0] + " px", at[0] >= 16 * app.getResources().getDisplayMetrics().density);

        MyStuffItem item = null;
        for (Object row : offline.viewModel.getLoadedItems()) if (row instanceof MyStuffItem && soup[0].equals(((MyStuffItem) row).getToken())) item = (MyStuffItem) row;
        assertTrue(offline.viewModel.getLoadedItems().toString(), item != null);
        offline.onRestoreState(ActionType.SHOW_ACTION_POPUP, item); // the card's menu button
        idle(5);
        RalveToFragment sheet = (RalveToFragment) offline.getChildFragmentManager().findFragmentByTag(RalveToFragment.class.getName());
        for (Object option : sheet.viewModel.getMenuList().getMenuList()) {
            if (((MenuListItem) option).getId() == R.id.item_option_action_remove_offline) sheet.viewModel.handleMenuItemClick((MenuListItem) option);
        }
        File image = new File(OfflineStorage.INSTANCE.getImageInfoDir(app, TokenUtils.makeSHA1Hash(folder.getCurrentUser().getUserToken())), soup[1]);
        for (int i = 0; i < 100 && image.exists(); i++) idle(1); // its cleanup worker (no constraints) runs at once
        assertFalse(image.exists());
    }

    /** Under Offline, opened afresh, the screen hears the cleanup worker's deletion notice and drops the deleted item. */
    @Test
    public void offlineViewDropsAnItemTheCleanupDeleted() throws Exception {
        Context app = ApplicationProvider.getApplicationContext();
        WorkManagerTestInitHelper.initializeTestWorkManager(app, new Configuration.Builder().setExecutor(new SynchronousExecutor()).build());
        String[] soup = new String[2];
        FolderViewFragment folder = markSoupOffline("offgone@example.com", "{\"max_offline_items\": 10}", soup);
        assertEquals(WorkInfo.State.SUCCEEDED, runWork(app, soup[0]));
        OfflineFolderFragment offline = openOffline(compose, (HomeActivity) folder.requireActivity(), "Soup");
        // What CleanUpResourcesWorker does for an item: its offline row goes, then its notice.
        offline.viewModel.getOfflineItemRepo().deleteByIds(new HashSet<>(List.of(soup[0])));
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("com.tallatia.bulup.ITEM_DELETION_ACTION"));
        for (int i = 0; i < 100 && offline.viewModel.getCurrentFolder().getItems().size() > 0; i++) idle(1);
        assertTrue(offline.viewModel.getCurrentFolder().getItems().isEmpty());
    }

    /** Job: a saved web page marked offline has its stored copy downloaded; under Offline, a tap on its card opens that copy in the offline viewer. */
    @Test
    public void webPageMarkedOfflineOpensItsStoredCopy() throws Exception {
        Context app = ApplicationProvider.getApplicationContext();
        WorkManagerTestInitHelper.initializeTestWorkManager(app, new Configuration.Builder().setExecutor(new SynchronousExecutor()).build());
        String[] soup = new String[2];
        FolderViewFragment folder = markSoupOffline("offweb@example.com", "{\"max_offline_items\": 10}", soup);
        assertEquals(WorkInfo.State.SUCCEEDED, runWork(app, soup[0]));
        OfflineFolderFragment offline = openOffline(compose, (HomeActivity) folder.requireActivity(), "Soup");
        for (Object row : offline.viewModel.getLoadedItems()) {
            if (row instanceof MyStuffItem && soup[0].equals(((MyStuffItem) row).getToken())) offline.onRestoreState(ActionType.ITEM_OPEN_IN_TALLATIA_BROWSER, (MyStuffItem) row); // a link card's tap (ItemCardViewHolder.openItem)
        }
        idle(5);
        OfflineWebViewerFragment viewer = (OfflineWebViewerFragment) offline.getChildFragmentManager().findFragmentByTag(OfflineWebViewerFragment.class.getName());
        File page = new File(OfflineStorage.INSTANCE.getLinksDir(app, TokenUtils.makeSHA1Hash(folder.getCurrentUser().getUserToken())), soup[0] + ".html");
        assertEquals(Uri.fromFile(page).toString(), shadowOf(viewer.binding.webView).getLastLoadedUrl());
        assertTrue(viewer.binding.toolbar.getNavigationIcon() != null); // the close control its navigation click serves
        assertTrue(new String(Files.readAllBytes(page.toPath()), StandardCharsets.UTF_8).contains("https://example.com/soup"));
    }

    /**
     * The offline sync the start schedules (OfflinePeriodicSyncWorker, hourly on an unmetered network) syncs the
     * offline items (SyncFolderWorker's chain): an item renamed on the server since it was marked offline shows its new
     * name under Offline.
     */
    @Test
    public void periodicSyncBringsTheOfflineItemUpToDate() throws Exception {
        Context app = ApplicationProvider.getApplicationContext();
        WorkManagerTestInitHelper.initializeTestWorkManager(app, new Configuration.Builder().setExecutor(new SynchronousExecutor()).build());
        String[] soup = new String[2];
        FolderViewFragment folder = markSoupOffline("offsync@example.com", "{\"max_offline_items\": 10}", soup);
        assertEquals(WorkInfo.State.SUCCEEDED, runWork(app, soup[0]));
        OfflineRoutes.of(StartTest.server).rename(soup[0], "Soup of the day");
        java.util.UUID sync = WorkManager.getInstance(app).getWorkInfosForUniqueWork("OfflinePeriodicSyncWorker").get().get(0).getId();
        WorkManagerTestInitHelper.getTestDriver(app).setPeriodDelayMet(sync);
        WorkManagerTestInitHelper.getTestDriver(app).setAllConstraintsMet(sync);
        assertEquals(WorkInfo.State.SUCCEEDED, runWork(app, "/mystuff/folders/offline"));
        OfflineFolderFragment offline = openOffline(compose, (HomeActivity) folder.requireActivity(), "Soup of the day");
        assertTrue(texts(offline.binding.folderList).toString(), texts(offline.binding.folderList).contains("Soup of the day"));
    }

    /** Comments others added to an offline item (with its image) since it was marked offline reach its count under Offline at the next offline sync. */
    @Test
    public void periodicSyncBringsTheCommentCount() throws Exception {
        Context app = ApplicationProvider.getApplicationContext();
        WorkManagerTestInitHelper.initializeTestWorkManager(app, new Configuration.Builder().setExecutor(new SynchronousExecutor()).build());
        String[] soup = new String[2];
        FolderViewFragment folder = markSoupOffline("offcount@example.com", "{\"max_offline_items\": 10}", soup);
        assertEquals(WorkInfo.State.SUCCEEDED, runWork(app, soup[0]));
        OfflineRoutes.of(StartTest.server).commented(soup[0], 2);
        java.util.UUID sync = WorkManager.getInstance(app).getWorkInfosForUniqueWork("OfflinePeriodicSyncWorker").get().get(0).getId();
        WorkManagerTestInitHelper.getTestDriver(app).setPeriodDelayMet(sync);
        WorkManagerTestInitHelper.getTestDriver(app).setAllConstraintsMet(sync);
        assertEquals(WorkInfo.State.SUCCEEDED, runWork(app, "/mystuff/folders/offline"));
        OfflineFolderFragment offline = openOffline(compose, (HomeActivity) folder.requireActivity(), "Soup");
        MyStuffItem item = null;
        for (Object row : offline.viewModel.getLoadedItems()) if (row instanceof MyStuffItem && soup[0].equals(((MyStuffItem) row).getToken())) item = (MyStuffItem) row;
        assertEquals(2, item.getRecursiveCommentCount());
    }

    /** Under Offline, the items header's title toggles the reactions row: shown at once, and still shown once the folder loads again from its saved settings. */
    @Test
    public void reactionsToggleIsSavedForTheFolder() throws Exception {
        Context app = ApplicationProvider.getApplicationContext();
        WorkManagerTestInitHelper.initializeTestWorkManager(app, new Configuration.Builder().setExecutor(new SynchronousExecutor()).build());
        String[] soup = new String[2];
        FolderViewFragment folder = markSoupOffline("offreact@example.com", "{\"max_offline_items\": 10}", soup);
        assertEquals(WorkInfo.State.SUCCEEDED, runWork(app, soup[0]));
        OfflineFolderFragment offline = openOffline(compose, (HomeActivity) folder.requireActivity(), "Soup");
        com.tallatia.tallatia.mystuff.data.Folder2 shown = offline.viewModel.getFolder();
        assertFalse(shown.areReactionsShown());
        offline.onEmptyState(); // the items header's title (CollapsibleHeaderHolder)
        for (int i = 0; i < 100 && !shown.areReactionsShown(); i++) idle(1);
        assertTrue(shown.areReactionsShown());
        offline.viewModel.reloadItems();
        for (int i = 0; i < 100 && offline.viewModel.getFolder() == shown; i++) idle(1);
        assertTrue(offline.viewModel.getFolder() != shown && offline.viewModel.getFolder().areReactionsShown());
    }

    /** Job: under Offline, online, the menu's Sync entry resyncs the offline folders and shows no no-network dialog. */
    @Test
    public void syncMenuEntryResyncsWhileOnline() throws Exception {
        Context app = ApplicationProvider.getApplicationContext();
        WorkManagerTestInitHelper.initializeTestWorkManager(app, new Configuration.Builder().setExecutor(new SynchronousExecutor()).build());
        String[] soup = new String[2];
        FolderViewFragment folder = markSoupOffline("offresync@example.com", "{\"max_offline_items\": 10}", soup);
        assertEquals(WorkInfo.State.SUCCEEDED, runWork(app, soup[0]));
        OfflineFolderFragment offline = openOffline(compose, (HomeActivity) folder.requireActivity(), "Soup");
        // Online: the device's network reaches the internet.
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), internet);
        shadowOf(offline.requireActivity()).clickMenuItem(R.id.resync);
        for (int i = 0; i < 100 && offline.viewModel.getFolders().getValue() == null; i++) idle(1);
        assertTrue(offline.getChildFragmentManager().findFragmentByTag(GenericAlertDialogFragment.class.getName()) == null);
        assertTrue(offline.viewModel.getFolders().getValue() != null && !offline.viewModel.getFolders().getValue().isEmpty());
    }

    /** Marked offline, the item's image downloads (its worker, run by WorkManager's test driver) into the user's offline storage. */
    @Test
    public void itemMarkedOfflineDownloadsItsImage() throws Exception {
        Context app = ApplicationProvider.getApplicationContext();
        WorkManagerTestInitHelper.initializeTestWorkManager(app, new Configuration.Builder().setExecutor(new SynchronousExecutor()).build());
        String[] soup = new String[2];
        FolderViewFragment folder = markSoupOffline("offline@example.com", "{\"max_offline_items\": 10}", soup);
        assertEquals(WorkInfo.State.SUCCEEDED, runWork(app, soup[0]));
        String userHash = TokenUtils.makeSHA1Hash(folder.getCurrentUser().getUserToken());
        File full = new File(new File(OfflineStorage.INSTANCE.getImageInfoDir(app, userHash), soup[1]), "full.jpg");
        assertArrayEquals(IMAGE, Files.readAllBytes(full.toPath()));
    }

    /** A free plan (no offline items) gets the app's upgrade prompt. */
    @Test
    public void freePlanGetsTheUpgradePrompt() throws Exception {
        FolderViewFragment folder = markSoupOffline("free@example.com", "{\"max_offline_items\": 0}", new String[2]);
        Fragment prompt = null;
        for (int i = 0; i < 100 && prompt == null; i++) {
            idle(1);
            prompt = folder.getParentFragmentManager().findFragmentByTag(GenericAlertDialogFragment.class.getName());
        }
        assertTrue(texts(prompt.getView()).toString(), texts(prompt.getView()).contains(folder.getString(R.string.label_offline_items_premium_feature)));
        // Nothing is offline: the offline root says so.
        ((GenericAlertDialogFragment) prompt).dismiss();
        OfflineFolderFragment empty = openOffline(compose, (HomeActivity) folder.requireActivity(), "Soup");
        assertTrue(empty.binding.folderNameText.isShown());
        assertEquals(folder.getString(R.string.label_offline_empty_text), empty.binding.folderNameText.getText().toString());
    }

    /**
     * Download folder as zip: the dialog opens as the folder view's download case opens it (FolderViewActionObserver 0;
     * nothing in this version posts that case: the folder view's own slide-up menu, with "Export folder", has no
     * opener), and its action has the server make the zip of what the folder holds.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the options' chosen and unchosen marks drawn
    public void folderDownloadsAsZip() throws Exception {
        String email = "zip@example.com";
        StartTest.storeSession(email);
        FolderRoutes folders = FolderRoutes.of(StartTest.server);
        String root = folders.root(email);
        folders.addItem(root, "Bread", "https://example.com/bread");
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
        StartTest.shownScreen(activity);
        FolderViewFragment folder = shownFolder(activity, root, "Bread");

        new FolderViewActionObserver(folder, 0).onChanged(folder.viewModel.getCurrentFolder());
        idle(10);
        // The chosen option's mark (the first) differs from the other's, both tinted alike.
        View window = ((DownloadFolderDialogFragment) folder.getChildFragmentManager().findFragmentByTag(DownloadFolderDialogFragment.class.getName())).requireDialog().getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(shot));
        assertFalse(mark(shot, R.string.label_download_zip_file_dialog_single_option).sameAs(mark(shot, R.string.label_download_zip_file_dialog_multiple_option)));
        performClick(onNodeWithText(compose, activity.getString(R.string.label_positive_button), false, false, false));
        for (int i = 0; i < 100 && folder.getChildFragmentManager().findFragmentByTag(DownloadFolderDialogFragment.class.getName()) != null; i++) idle(1);
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.toast_message_text_view);
        assertEquals(activity.getString(R.string.label_success), toast.getText().toString());
        ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(OfflineRoutes.of(StartTest.server).zip(root)));
        assertEquals("Bread.url", zip.getNextEntry().getName());
    }
}
