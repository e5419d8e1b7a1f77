/*
 * Robolectric tests that start HomeActivity against the shared test server and check the dynamic
 * shortcuts the system ShortcutManager holds, then start the activity again from a shortcut's
 * intent to see which folder view or note editor it opens. The helpers carry most of the work.
 * published() turns the shortcuts into an id list in rank order, and publishedNote() waits until
 * the note shortcut's id carries Review later's token. find() walks nested fragments, idle() lets
 * background replies and main-thread tasks run, and row() brings one row of the shortcut editor
 * into view. Every test destroys each activity it builds before ending, so nothing keeps polling
 * into the next test.
 */
package app.shortcuts;

import static androidx.compose.ui.test.ActionsKt.performClick;
import static androidx.compose.ui.test.ActionsKt.performScrollTo;
import static androidx.compose.ui.test.FindersKt.onNodeWithText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.os.Looper;
import android.content.pm.ShortcutManager;

import androidx.compose.ui.test.junit4.AndroidComposeTestRule_androidKt;
import androidx.compose.ui.test.junit4.ComposeTestRule;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.StartTest;
import com.tallatia.tallatia.Tallatia;
import com.tallatia.tallatia.app.presentation.features.home.ui.HomeActivity;
import com.tallatia.tallatia.app.presentation.features.note.presenters.NoteScreenPresenter;
import com.tallatia.tallatia.mystuff.fragments.folderview.FolderViewFragment;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.function.Supplier;

import org.junit.ClassRule;
import org.junit.rules.ExternalResource;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.authentication.LoginTest;
import app.invite2.AppShortcutViewHolder;
import app.models.User;
import app.note.ui.NoteViewerFragment;
import app.taskcenter.TaskCenterTest;
import app.zentavo.members.GroupFolderMembersTest;
import app.shortcut.decor.AppShortcutSelectorFragment;
import deeplink.AppShortcut;
import mystuff.observers.MyStuffFragment;
import mystuff.observers.MyStuffRootTest;
import server.FolderRoutes;
import server.ItemRoutes;

/** The launcher's app shortcuts: published at the start after sign-in, tapped, and edited from My info. */
@RunWith(RobolectricTestRunner.class)
public class AppShortcutsTest {
    /**
     * A class rule, so one server serves every test in this class; each test signs in with its own
     * e-mail, so their accounts stay apart.
     */
    @ClassRule
    public static final ExternalResource SERVER = StartTest.serverRule();

    @Rule
    public final ExternalResource deviceId = StartTest.deviceIdRule();

    /**
     * An empty Compose rule launches no activity of its own; the tests build HomeActivity
     * themselves, and the rule only finds and taps Compose nodes on the screens it shows, such as
     * My info.
     */
    @Rule
    public ComposeTestRule compose = AndroidComposeTestRule_androidKt.createEmptyComposeRule();

    /**
     * Each id is written at the index of its rank, so the list follows rank order whatever order
     * the manager returns. Ranks must run 0 to n-1 with no gap or repeat. For example, favorites
     * at rank 0 and review later at rank 1 give ["tallatia_go_to_favs",
     * "tallatia_go_to_review_later"].
     */
    static List<String> published() {
        String[] ids = new String[shortcuts().size()];
        for (ShortcutInfo info : shortcuts()) ids[info.getRank()] = info.getId();
        return Arrays.asList(ids);
    }

    /** The note shortcut's id once the home folder is known and My Stuff has republished it with Review later's token. */
    static String publishedNote(HomeActivity home) throws InterruptedException {
        // A supplier, so the token is read again on every check: the special folders are filled in
        // only after the start has loaded them.
        Supplier<String> note = () -> "tallatia_add_note_" + home.homeViewModel.specialFoldersInfo.getReviewLaterFolderToken();
        // Rejects an id that ends right after the prefix's underscore, with no token appended yet,
        // and also waits until that exact id appears among the published shortcuts.
        TaskCenterTest.waitFor(() -> !note.get().endsWith("_") && published().contains(note.get()));
        return note.get();
    }

    /**
     * Reads the dynamic shortcuts from the application context's ShortcutManager, which
     * Robolectric keeps in memory for the test.
     */
    public static List<ShortcutInfo> shortcuts() {
        return ApplicationProvider.getApplicationContext().getSystemService(ShortcutManager.class).getDynamicShortcuts();
    }

    /**
     * Depth-first search: each fragment is tested before its child fragments, and the first match
     * in getFragments() order wins. It returns null when no fragment at any depth is of that
     * class.
     */
    public static Fragment find(FragmentManager fragments, Class<?> kind) {
        for (Fragment fragment : fragments.getFragments()) {
            Fragment found = kind.isInstance(fragment) ? fragment : find(fragment.getChildFragmentManager(), kind);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Twenty rounds of 25 ms of real sleep and 50 ms of looper time, about half a second of wall
     * time and one second of main-looper time. The sleep lets server calls finish on their own
     * threads, and idleFor runs the main-thread tasks they post, including delayed ones that fall
     * due within the window.
     */
    public static void idle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** Signed in, the start publishes the launcher shortcuts the user keeps, in their rank order. */
    @Test
    public void startPublishesTheUsersShortcuts() throws Exception {
        // The session is stored before the activity is built, so the start sees a signed-in user
        // and opens My Stuff instead of authentication.
        User user = StartTest.storeSession("keep@example.com");
        // Ranks 0 and 1 here set the order the assertion below expects.
        AppShortcutFiles.save(ApplicationProvider.getApplicationContext(), user, Arrays.asList(
                new AppShortcut(ShortcutType.GO_TO_FAVORITES, 0), new AppShortcut(ShortcutType.GO_TO_REVIEW_LATER, 1)));
        ActivityController<HomeActivity> start = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = start.get();
        assertEquals(MyStuffFragment.class, StartTest.shownScreen(home));
        assertEquals(Arrays.asList("tallatia_go_to_favs", "tallatia_go_to_review_later"), published());
        start.pause().stop().destroy(); // the app closes, so its pollers stop before the next test
    }

    /** Tapping a published shortcut (recents, favorites) starts the app with its intent: My Stuff shows that folder, from the server, in the folder view with its tabs. */
    @Test
    public void tappedShortcutOpensItsFolderView() throws Exception {
        Tallatia tallatia = ApplicationProvider.getApplicationContext();
        User user = StartTest.storeSession("tap@example.com");
        AppShortcutFiles.save(tallatia, user, Arrays.asList(
                new AppShortcut(ShortcutType.GO_TO_RECENTS, 0), new AppShortcut(ShortcutType.GO_TO_FAVORITES, 1)));
        // Indexed by a shortcut's rank: rank 0 is recents and rank 1 is favorites, matching the
        // saved list above.
        int[] titles = {R.string.label_special_folder_recent, R.string.label_special_folder_favorites}; // by rank
        ActivityController<HomeActivity> start = Robolectric.buildActivity(HomeActivity.class).setup();
        assertEquals(MyStuffFragment.class, StartTest.shownScreen(start.get()));
        // Captured before the first activity is destroyed, so the intents can still be used to
        // start fresh activities afterwards.
        List<ShortcutInfo> taps = shortcuts();
        assertEquals(2, taps.size());
        start.pause().stop().destroy();
        for (ShortcutInfo tap : taps) {
            // Each tap builds a new HomeActivity from the shortcut's own intent, as a launcher
            // would start the app.
            ActivityController<HomeActivity> tapped = Robolectric.buildActivity(HomeActivity.class, tap.getIntent()).setup();
            HomeActivity home = tapped.get();
            assertEquals(MyStuffFragment.class, StartTest.shownScreen(home));
            // The folder loads from the server, so the test idles before reading the current
            // folder.
            idle();
            // The folder view is the fragment that MyStuffFragment, in the content frame, reports
            // as current.
            FolderViewFragment view = (FolderViewFragment) ((MyStuffFragment) home.getSupportFragmentManager().findFragmentById(R.id.my_content_frame_layout)).getCurrentFragment();
            assertEquals(home.getString(titles[tap.getRank()]), view.viewModel.getCurrentFolder().getName());
            assertTrue(view.baseBinding.tabs.isShown());
            tapped.pause().stop().destroy();
        }
    }

    /** A folder's note shortcut starts the app on that folder with a new note's editor over it; the typed note is saved there, and a reload of the folder opens no editor again. */
    @Test
    public void noteShortcutOpensANewNoteInItsFolder() throws Exception {
        StartTest.storeSession("note-tap@example.com");
        String recipes = FolderRoutes.of(StartTest.server).addFolder("note-tap@example.com", null, "Recipes");
        // The tap's intent is built by hand. The kind travels as ADD_NOTE's ordinal, so reordering
        // ShortcutType changes this number, and the folder's token and name are extras beside it.
        Intent tap = new Intent(ApplicationProvider.getApplicationContext(), HomeActivity.class).setAction(Intent.ACTION_VIEW)
                .putExtra("parcel_tallatia_app_shortcuts", ShortcutType.ADD_NOTE.ordinal())
                .putExtra("parcel_shortcut_destination_folder_token", recipes).putExtra("parcel_shortcut_destination_folder_name", "Recipes");
        // visible() attaches the window, so focus and the editor's dialog behave as on screen.
        ActivityController<HomeActivity> tapped = Robolectric.buildActivity(HomeActivity.class, tap).setup().visible();
        String tag = NoteViewerFragment.class.getName();
        FolderViewFragment folder = MyStuffRootTest.shownFolder(tapped.get(), recipes, null);
        // The editor is a child of the folder view, found under its class-name tag; it appears
        // only after the folder has loaded, hence the wait.
        TaskCenterTest.waitFor(() -> folder.getChildFragmentManager().findFragmentByTag(tag) != null);
        NoteViewerFragment editor = (NoteViewerFragment) folder.getChildFragmentManager().findFragmentByTag(tag);
        // Typing starts only after the presenter's isItemLoaded flag is set.
        TaskCenterTest.waitFor(() -> ((NoteScreenPresenter) editor.presenter).isItemLoaded);
        editor.binding.titleEditText.requestFocus();
        editor.binding.titleEditText.setText("Groceries");
        // Pressing back on the editor's dialog closes it; the note is then expected on the server,
        // and the wait polls the folder's titles.
        editor.requireDialog().onBackPressed();
        TaskCenterTest.waitFor(() -> ItemRoutes.of(StartTest.server).titles(recipes).contains("Groceries"));
        // Exactly one item, so closing the editor saved the note once.
        assertEquals(List.of("Groceries"), ItemRoutes.of(StartTest.server).titles(recipes));

        // Pull-to-refresh reloads the folder; the checks below require that the reload opens no
        // editor and adds no second note.
        GroupFolderMembersTest.pullToRefresh(folder.binding2.swipeRefresh);
        TaskCenterTest.waitFor(() -> !folder.binding2.swipeRefresh.isRefreshing());
        idle();
        assertNull(folder.getChildFragmentManager().findFragmentByTag(tag));
        assertEquals(1, ItemRoutes.of(StartTest.server).titles(recipes).size());
        tapped.pause().stop().destroy();
    }

    /** The first start publishes the default shortcuts, the note's reading "Add a note to Review later"; My info, App shortcuts: adding a kind (its plus) and removing one (its minus) republish the launcher's shortcuts. */
    @Test
    public void editorChangesThePublishedShortcuts() throws Exception {
        StartTest.storeSession("edit@example.com");
        ActivityController<HomeActivity> start = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = start.get();
        assertEquals(MyStuffFragment.class, StartTest.shownScreen(home));
        String note = publishedNote(home);
        // With no saved shortcuts, the first start publishes the defaults: the note shortcut at
        // rank 0, then recents and search.
        assertEquals(Arrays.asList(note, "tallatia_go_to_recents", "tallatia_search_my_stuff"), published());
        // The expected text is the add-note label formatted with Review later's name; the
        // assertion compares it with rank 0's short label.
        String addNote = home.getString(R.string.app_shortcut_long_label_add_note, home.getString(R.string.menu_review_later));
        assertEquals(addNote, shortcuts().stream().filter(info -> info.getRank() == 0).findFirst().get().getShortLabel().toString());
        home.binding.bottomBar.feedTab.performClick();
        idle();
        // The three false flags are onNodeWithText's substring, ignoreCase and useUnmergedTree,
        // which Java must pass explicitly; each tap is followed by idle() so the next screen is
        // shown before it is searched.
        performClick(onNodeWithText(compose, home.getString(R.string.title_my_info), false, false, false));
        idle();
        // The App shortcuts row can sit below the fold, so it is scrolled into view before the
        // click.
        performClick(performScrollTo(onNodeWithText(compose, home.getString(R.string.label_app_shortcuts), false, false, false)));
        idle();
        AppShortcutSelectorFragment editor = (AppShortcutSelectorFragment) find(home.getSupportFragmentManager(), AppShortcutSelectorFragment.class);

        // Tapping the favorites row's icon adds that kind, which is published last, at rank 3.
        row(editor, ShortcutType.GO_TO_FAVORITES).binding.iconView.performClick();
        idle();
        assertEquals(Arrays.asList(note, "tallatia_go_to_recents", "tallatia_search_my_stuff", "tallatia_go_to_favs"), published());
        // Removes the kind at index 2 of the editor's list. Afterwards recents is gone and the
        // ranks close up: search moves from 2 to 1 and favorites from 3 to 2, so published() still
        // finds no gap.
        row(editor, editor.viewModel.items.get(2)).binding.iconView.performClick();
        idle();
        assertEquals(Arrays.asList(note, "tallatia_search_my_stuff", "tallatia_go_to_favs"), published());
        start.pause().stop().destroy(); // the app closes, so its pollers stop before the next test
    }

    /** A first sign-in publishes the default note shortcut with Review later's token (the home folder's dropzone): its tap opens Review later's folder view. */
    @Test
    public void defaultNoteShortcutOpensReviewLater() throws Exception {
        // The account exists only on the server, with no stored session, so the start shows login
        // and the test signs in through it.
        StartTest.server.addAccount("note@example.com", "pass-word-1", "Ana", "Lima");
        ActivityController<HomeActivity> start = Robolectric.buildActivity(HomeActivity.class).setup();
        LoginTest.logIn(start.get(), "note@example.com", "pass-word-1");
        assertEquals(MyStuffFragment.class, StartTest.shownScreen(start.get()));
        // Waits for the republished note shortcut; its id is checked explicitly against Review
        // later's token just below.
        publishedNote(start.get());
        String reviewLater = start.get().homeViewModel.specialFoldersInfo.getReviewLaterFolderToken();
        ShortcutInfo note = shortcuts().stream().filter(info -> info.getRank() == 0).findFirst().get();
        assertEquals("tallatia_add_note_" + reviewLater, note.getId());
        start.pause().stop().destroy();
        // The first activity is already destroyed, so the tap starts a new one from the note
        // shortcut's intent alone.
        ActivityController<HomeActivity> tapped = Robolectric.buildActivity(HomeActivity.class, note.getIntent()).setup();
        HomeActivity home = tapped.get();
        assertEquals(MyStuffFragment.class, StartTest.shownScreen(home));
        idle();
        FolderViewFragment view = (FolderViewFragment) ((MyStuffFragment) home.getSupportFragmentManager().findFragmentById(R.id.my_content_frame_layout)).getCurrentFragment();
        assertEquals(reviewLater, view.viewModel.getCurrentFolder().getToken());
        assertEquals(home.getString(R.string.menu_review_later), view.viewModel.getCurrentFolder().getName());
        tapped.pause().stop().destroy();
    }

    /** The editor's row showing an item of its list, scrolled into view. */
    static AppShortcutViewHolder row(AppShortcutSelectorFragment editor, Object item) throws InterruptedException {
        RecyclerView list = editor.binding.recyclerView;
        // Scrolling first and then idling lets the RecyclerView lay out and bind the row; without
        // it, findViewHolderForAdapterPosition can return null for a row that has not been laid
        // out.
        int position = editor.viewModel.items.indexOf(item);
        list.scrollToPosition(position);
        idle();
        return (AppShortcutViewHolder) list.findViewHolderForAdapterPosition(position);
    }
}
