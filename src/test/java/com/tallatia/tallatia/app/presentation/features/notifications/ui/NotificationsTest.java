/*
 * Robolectric tests of the notifications screen, each run against the one test server that the
 * class rule starts for the whole class. Each UI test stores a session, seeds folders and
 * notifications on the server through the route helpers, builds HomeActivity, and opens the bell
 * with `bell`, which returns only once the seeded notification is listed. Asynchronous work is
 * awaited by bounded polling with `idle`, and each loop is followed by an assertion that reports
 * what was actually shown. The last test checks the Parcelable round trip of a notice without any
 * UI.
 */
package com.tallatia.tallatia.app.presentation.features.notifications.ui;

import static mystuff.observers.MyStuffRootTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.StartTest;
import com.tallatia.tallatia.app.presentation.features.home.ui.HomeActivity;
import com.tallatia.tallatia.mystuff.fragments.folderview.FolderViewFragment;

import java.time.Duration;
import java.util.Collections;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.alerts2.GenericAlertDialogFragment;
import app.databinding.BottomNavigationBarBinding;
import mystuff.observers.MyStuffFragment;
import server.FolderRoutes;
import server.NotificationRoutes;

/** The notifications screen: the bottom bar's bell lists the user's notifications; a tap on one opens what it names. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1400dp")
public class NotificationsTest {
    /**
     * All tests share this server, so each one seeds its data under its own email to keep its
     * notifications apart.
     */
    @ClassRule
    public static final ExternalResource SERVER = StartTest.serverRule();

    /**
     * The real-time sleep lets work on other threads, such as server replies, move forward.
     * Advancing the paused main looper then runs whatever they posted back within that 50 ms
     * window.
     */
    static void idle() throws InterruptedException {
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Opens the bell from My Stuff and waits for Ann's comment to list. */
    static NotificationsScreenFragment bell(HomeActivity activity) throws Exception {
        // Precondition: My Stuff must be the shown screen before the bell tab is tapped.
        assertEquals(MyStuffFragment.class, StartTest.shownScreen(activity));
        ((BottomNavigationBarBinding) activity.binding.bottomBar).notificationsTabLayout.performClick();
        idle();
        NotificationsScreenFragment screen = (NotificationsScreenFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(NotificationsScreenFragment.class.getName());
        assertNotNull(screen);
        StartTest.networkAvailable(activity);
        View list = screen.binding.fragmentNotificationsRecyclerView;
        // This polls for up to 100 rounds, at least 5 s of real sleep, and stops early once the
        // comment's text is listed.
        for (int i = 0; i < 100 && !texts(list).contains("Ann commented on Recipes"); i++) idle();
        assertTrue(texts(list).toString(), texts(list).contains("Ann commented on Recipes"));
        return screen;
    }

    @Test
    public void deletingAsksFirstAndTheDeletedDontComeBack() throws Exception {
        String email = "bell-delete@example.com";
        StartTest.storeSession(email);
        NotificationRoutes notes = NotificationRoutes.of(StartTest.server);
        // The returned token is what the server's token list is later compared against. The last
        // argument ties the notice to the new Recipes folder.
        String token = notes.add(email, "comment", "Ann commented on Recipes", "folder",
                FolderRoutes.of(StartTest.server).addFolder(email, null, "Recipes"));
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
        NotificationsScreenFragment screen = bell(activity);

        // The toolbar's Edit shows the bottom bar; its trash asks first, and only Delete deletes.
        shadowOf(activity).clickMenuItem(R.id.action_edit);
        // Its close icon, tinted white, shows on the toolbar's colour.
        assertNotEquals(Color.WHITE, ((ColorDrawable) screen.binding.fragmentNotificationsToolbar.getBackground()).getColor());
        // It names the screen, not the app (the app bar's title had been the activity's label).
        assertEquals("Notifications", screen.binding.fragmentNotificationsToolbar.getTitle().toString());
        // A tap selects the row: its mark (enabled when selected) changes colour; the trash then asks for the selected.
        androidx.recyclerview.widget.RecyclerView rows = (androidx.recyclerview.widget.RecyclerView) screen.binding.fragmentNotificationsRecyclerView;
        // This is the baseline colour, read before any selection, so the change after the tap can
        // be detected.
        int unselected = markColour(rows);
        rows.getChildAt(0).performClick();
        idle();
        assertNotEquals(unselected, markColour(rows));
        // The bar's buttons are a finger tall, their words off the screen's edge.
        TextView trash = screen.binding.bottomActionToolbar.bottomActionToolbarRightButton;
        // 48 dp is converted to pixels by the screen density. For example, a density of 2.625
        // requires at least 126 px.
        assertTrue(trash.getHeight() >= 48 * trash.getResources().getDisplayMetrics().density);
        // The right edge of the text area, the view's right minus its right padding, must fall
        // inside the bar's width.
        assertTrue(trash.getRight() - trash.getTotalPaddingRight() < screen.binding.bottomActionToolbar.bottomActionToolbar.getWidth());
        screen.binding.bottomActionToolbar.bottomActionToolbarRightButton.performClick();
        idle();
        // After the trash tap the server still holds the single notification, which shows the tap
        // only opened the confirmation dialog.
        assertEquals(Collections.singletonList(token), notes.tokens(email));
        ((GenericAlertDialogFragment) screen.getChildFragmentManager()
                .findFragmentByTag(GenericAlertDialogFragment.class.getName())).binding.positiveButton.performClick();
        // Deletion reaches the server asynchronously, so this polls until the user's token list is
        // empty.
        for (int i = 0; i < 100 && !notes.tokens(email).isEmpty(); i++) idle();
        assertEquals(Collections.emptyList(), notes.tokens(email));
        // The list loads again from the server, without it.
        View list = screen.binding.fragmentNotificationsRecyclerView;
        // The row disappears only after the list reloads, so this waits for the text to leave it.
        for (int i = 0; i < 100 && texts(list).contains("Ann commented on Recipes"); i++) idle();
        assertFalse(texts(list).contains("Ann commented on Recipes"));
    }

    /** The colour the first row's selection mark shows in. */
    static int markColour(androidx.recyclerview.widget.RecyclerView rows) {
        // The first visible child's view holder gives direct access to its bound mark image.
        android.widget.ImageView mark = ((NotificationViewHolder) rows.getChildViewHolder(rows.getChildAt(0))).binding.actionImage;
        // Without a tint list this reports 0. Otherwise the tint is resolved for the view's
        // current drawable state, so enabling it on selection yields a different colour.
        return mark.getImageTintList() == null ? 0 : mark.getImageTintList().getColorForState(mark.getDrawableState(), 0);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the tabs' words measured as drawn
    public void bellListsNotificationsAndTapOpensTheFolder() throws Exception {
        String email = "bell@example.com";
        StartTest.storeSession(email);
        FolderRoutes folders = FolderRoutes.of(StartTest.server);
        String recipes = folders.addFolder(email, null, "Recipes");
        folders.addItem(recipes, "Soup", "https://example.com/soup");
        String token = NotificationRoutes.of(StartTest.server).add(email, "comment", "Ann commented on Recipes", "folder", recipes);
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
        NotificationsScreenFragment screen = bell(activity);
        View list = screen.binding.fragmentNotificationsRecyclerView;
        TabLayout tabs = screen.binding.fragmentNotificationsTabLayout; // each filter tab's word whole, on one line
        // The test takes child 1 of each tab view to be its label. A line count of 1 means the
        // word did not wrap.
        for (int i = 0; i < tabs.getTabCount(); i++) assertEquals(1, ((TextView) tabs.getTabAt(i).view.getChildAt(1)).getLineCount());

        ((androidx.recyclerview.widget.RecyclerView) list).getChildAt(0).performClick();
        Fragment shown = null;
        // The path is: notifications screen's container, then the My Stuff fragment, then its
        // navigation frame. The loop stops when that frame shows a folder view whose list contains
        // "Soup", meaning the folder's content has loaded, or after 200 rounds.
        for (int i = 0; i < 200; i++) {
            idle();
            Fragment myStuff = screen.getChildFragmentManager().findFragmentById(R.id.fragment_notifications_container_view);
            shown = myStuff == null ? null : myStuff.getChildFragmentManager().findFragmentById(R.id.my_stuff_navigation_frame_layout);
            if (shown instanceof FolderViewFragment && texts(((FolderViewFragment) shown).binding2.folderList).contains("Soup")) break;
        }
        assertTrue(String.valueOf(shown), shown instanceof FolderViewFragment);
        // The opened folder must be the one the notification named, not just any folder view.
        assertEquals(recipes, ((FolderViewFragment) shown).viewModel.getCurrentFolder().getToken());
        // Marking as read is reported to the server separately from the navigation, so it gets its
        // own bounded wait.
        for (int i = 0; i < 50 && !NotificationRoutes.of(StartTest.server).isRead(email, token); i++) idle();
        assertTrue(NotificationRoutes.of(StartTest.server).isRead(email, token));
    }

    /** A Tallatia notice handed on as a Parcelable keeps its call to action: the label and the link. */
    @Test
    public void parcelledNoticeKeepsItsCallToAction() {
        // The nested event_data object carries the call to action that the parcel must preserve.
        notifications.Notification2 sent = new com.google.gson.Gson().fromJson("{\"token\":\"n1\",\"destination_type\":\"tallatia_admin\","
                + "\"event_data\":{\"cta_label\":\"See what's new\",\"mobile_cta_url\":\"https://example.com/new\"}}", notifications.Notification2.class);
        android.os.Parcel parcel = android.os.Parcel.obtain();
        sent.writeToParcel(parcel, 0);
        // Reading starts at the parcel's current position, which is at the end after writing, so
        // it is rewound to 0 first.
        parcel.setDataPosition(0);
        notifications.Notification2 got = notifications.Notification2.CREATOR.createFromParcel(parcel);
        // The parcel is recycled only after the copy has been created from it. The assertions
        // below read the copy.
        parcel.recycle();
        assertNotNull(got.getEventData());
        assertEquals("See what's new", got.getEventData().getCtaLabel());
        assertEquals("https://example.com/new", got.getEventData().getMobileCtaUrl());
    }
}
