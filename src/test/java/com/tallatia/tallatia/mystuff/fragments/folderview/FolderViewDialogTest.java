/*
 * A Robolectric test of the message shown when an item cannot be marked offline. It gives a user a
 * plan with an offline item limit and a root folder holding one item, then opens the home screen
 * and saves offline settings through the app's component. It opens the item's menu sheet, runs its
 * "Mark item offline" row through the sheet's view model, then waits for the generic alert and
 * matches its text against the app's string.
 */
package com.tallatia.tallatia.mystuff.fragments.folderview;

import static mystuff.observers.MyStuffRootTest.shownFolder;
import static mystuff.observers.MyStuffRootTest.texts;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonParser;
import com.tallatia.tallatia.R;
import com.tallatia.tallatia.StartTest;
import com.tallatia.tallatia.Tallatia;
import com.tallatia.tallatia.app.presentation.features.home.ui.HomeActivity;

import java.time.Duration;

import app.alerts2.GenericAlertDialogFragment;
import app.ralveto.RalveToFragment;
import menu.MenuListItem;
import settings.OfflineSettings;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.FolderRoutes;

/** The folder view's dialogs (FolderViewDialogObserver): the app's message when an item can't be marked offline. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1400dp")
public class FolderViewDialogTest {
    @ClassRule
    public static final ExternalResource SERVER = StartTest.serverRule();
    /**
     * Unlike the class-wide server rule, this rule is an instance rule, so it applies around each
     * test separately.
     */
    @Rule
    public final ExternalResource deviceId = StartTest.deviceIdRule();

    /**
     * The offline storage the user allows is used up (the settings as their screen saves them; nothing opens that
     * screen in this version): "Mark item offline" from Soup's menu gets the app's message (the observer's case 9).
     */
    @Test
    public void markingOfflinePastTheAllowedStorageShowsTheAppsMessage() throws Exception {
        String email = "tight@example.com";
        StartTest.storeSession(email);
        // The plan alone allows offline items; the limit that trips comes from the settings saved
        // below.
        StartTest.server.plan(email).add("limits", JsonParser.parseString("{\"max_offline_items\": 10}"));
        FolderRoutes folders = FolderRoutes.of(StartTest.server);
        String root = folders.root(email);
        folders.addItem(root, "Soup", "https://example.com/soup");
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
        StartTest.shownScreen(activity);
        FolderViewFragment folder = shownFolder(activity, root, "Soup");
        ((Tallatia) activity.getApplication()).getComponent().layoutSettingsProvider.get().saveSettings(new OfflineSettings(false, 0));

        // Opens the menu for the folder's first item, Soup; idling the main looper lets the
        // sheet's fragment transaction commit.
        folder.onItemMenuClick(folder.getView(), folder.viewModel.getCurrentFolder().getItems().get(0));
        shadowOf(Looper.getMainLooper()).idle();
        RalveToFragment sheet = (RalveToFragment) folder.getChildFragmentManager().findFragmentByTag(RalveToFragment.class.getName());
        // The rows are matched by id and the offline row's click goes through the view model
        // rather than through a view.
        for (Object option : sheet.viewModel.getMenuList().getMenuList()) {
            if (((MenuListItem) option).getId() == R.id.item_option_action_mark_offline) sheet.viewModel.handleMenuItemClick((MenuListItem) option);
        }
        Fragment alert = null;
        // Polls up to 100 times, each sleeping 50 ms of real time and advancing the main looper 50
        // ms, about 5 s in all, so both background work and posted main-thread work can complete
        // before the alert is looked up.
        for (int i = 0; i < 100 && alert == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            alert = folder.getChildFragmentManager().findFragmentByTag(GenericAlertDialogFragment.class.getName());
        }
        // The string has a format placeholder, so only the text before its first '%' is compared;
        // a string such as "A %1$s B" gives "A ", which keeps the check independent of the
        // filled-in value.
        String message = activity.getString(R.string.label_offline_allocated_device_storage_limit_reached_item).split("%")[0];
        // If nothing matches, the failure message lists every text found in the alert.
        assertTrue(texts(alert.getView()).toString(), texts(alert.getView()).stream().anyMatch(t -> t.startsWith(message)));
    }
}
