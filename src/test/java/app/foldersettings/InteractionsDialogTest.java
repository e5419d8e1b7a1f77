package app.foldersettings;

import static androidx.compose.ui.test.ActionsKt.performClick;
import static androidx.compose.ui.test.AssertionsKt.assertIsDisplayed;
import static androidx.compose.ui.test.AssertionsKt.assertIsEnabled;
import static app.dialogs3.ChangeLayoutDialogTest.openFolder;
import static app.dialogs3.ChangeLayoutDialogTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.compose.ui.test.FiltersKt;
import androidx.compose.ui.test.FindersKt;
import androidx.compose.ui.test.SemanticsNodeInteractionCollection;
import androidx.compose.ui.test.junit4.AndroidComposeTestRule_androidKt;
import androidx.compose.ui.test.junit4.ComposeTestRule;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.SavedStateHandle;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.StartTest;
import com.tallatia.tallatia.app.data.models.FolderUi;
import com.tallatia.tallatia.app.presentation.features.home.ui.HomeActivity;
import com.tallatia.tallatia.app.presentation.features.mystuff.foldersettings.FolderSettingsViewModel;
import com.tallatia.tallatia.mystuff.data.Folder2;
import com.tallatia.tallatia.mystuff.fragments.folderview.FolderViewFragment;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Map;

import app.shortcut.decor.UiEventObserver;
import server.FolderRoutes;

/**
 * Folder interactions settings (InteractionsDialogFragment). It opens only from UiEventObserver 8 on the folder settings
 * screen, which is in no file (FolderSettingsFragment is a shell), so the test plays that screen: a FolderSettingsFragment
 * on the folder whose interactions row fires openInteractionsEvent, observed by that case, and which dismisses the
 * dialog when told a change is saved (InteractionsHost).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1400dp")
public class InteractionsDialogTest {
    @ClassRule
    public static final ExternalResource SERVER = StartTest.serverRule();

    @Rule
    public ComposeTestRule compose = AndroidComposeTestRule_androidKt.createEmptyComposeRule();

    /** The folder settings screen's part: the dialog's parent, which closes it once a change is saved. */
    public static class SettingsHost extends FolderSettingsFragment implements InteractionsHost {
        boolean saved;
        Folder2 changed;

        @Override
        public void onInteractionsChanged(Folder2 f) {
            changed = f;
        }

        @Override
        public void onDismissRequested() {
            saved = true;
            ((DialogFragment) getChildFragmentManager().findFragmentByTag(InteractionsDialogFragment.class.getName())).dismiss();
        }
    }

    private int switchesOn() {
        return compose.onAllNodes(FiltersKt.isToggleable().and(FiltersKt.isOn()), false).fetchSemanticsNodes(false, "").size();
    }

    /** Plays the folder settings screen on the opened folder and taps its interactions row. */
    private static SettingsHost openInteractions(HomeActivity activity, FolderViewFragment opened) {
        SettingsHost host = new SettingsHost();
        host.viewModel = new FolderSettingsViewModel(new SavedStateHandle(
                Map.of("key_parcel_folder", opened.viewModel.getCurrentFolder().copyWithAncestors())));
        activity.getSupportFragmentManager().beginTransaction().add(host, "settings").commitNow();
        host.viewModel.openInteractionsEvent.observe(host, new UiEventObserver(8, host));
        host.viewModel.openInteractionsEvent.call(); // the interactions row
        return host;
    }

    @Test
    public void reactionsTurnedOffAreSavedAndLoadedAgain() throws Exception {
        String email = "interact@example.com";
        StartTest.storeSession(email);
        FolderRoutes folders = FolderRoutes.of(StartTest.server);
        String recipes = folders.addFolder(email, null, "Recipes");
        folders.addItem(recipes, "Soup", "https://example.com/soup");
        folders.share(recipes, "member-bea"); // shared with a member: the root of a group folder
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
        StartTest.shownScreen(activity);
        FolderViewFragment opened = openFolder(activity, folders.root(email), "Recipes", recipes, "Soup");
        assertTrue(opened.viewModel.getCurrentFolder().isRootOfGroupFolder());

        SettingsHost host = openInteractions(activity, opened);

        // Loaded from the folder's settings: nothing is turned off; the owner (write permission) may hide the members.
        until(() -> switchesOn() == 3);
        // The screen's rows in order: members list visible, allow reactions, allow comments.
        SemanticsNodeInteractionCollection switches = compose.onAllNodes(FiltersKt.isToggleable(), false);
        assertIsEnabled(switches.get(0));
        assertIsDisplayed(FindersKt.onNodeWithText(compose, activity.getString(R.string.label_allow_reactions), false, false, false));
        performClick(switches.get(1)); // Allow reactions: off, saved at once
        until(() -> host.saved && host.getChildFragmentManager().getFragments().isEmpty());
        assertTrue(host.saved);

        activity.getOnBackPressedDispatcher().onBackPressed();
        FolderViewFragment reopened = openFolder(activity, folders.root(email), "Recipes", recipes, "Soup");
        FolderUi ui = reopened.viewModel.getCurrentFolder().getUi();
        assertTrue(ui.isReactionsDisabled());
        assertFalse(ui.isCommentsDisabled());
        assertFalse(ui.isViewingMembersDisabled());
    }

    @Test
    public void subFolderHelperContinueHandsTheGroupRootToTheHost() throws Exception {
        String email = "subinteract@example.com";
        StartTest.storeSession(email);
        FolderRoutes folders = FolderRoutes.of(StartTest.server);
        String recipes = folders.addFolder(email, null, "Recipes");
        String desserts = folders.addFolder(email, recipes, "Desserts");
        folders.addItem(desserts, "Cake", "https://example.com/cake");
        folders.share(recipes, "member-bea"); // Desserts is a sub-folder of the group folder Recipes
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
        StartTest.shownScreen(activity);
        openFolder(activity, folders.root(email), "Recipes", recipes, "Desserts");
        SettingsHost host = openInteractions(activity, openFolder(activity, recipes, "Desserts", desserts, "Cake"));

        // No switches: the helper names the group folder's root (its path) and offers Continue.
        until(() -> !compose.onAllNodes(FiltersKt.hasText("My Stuff / Recipes", false, false), false)
                .fetchSemanticsNodes(false, "").isEmpty());
        assertIsDisplayed(FindersKt.onNodeWithText(compose, "My Stuff / Recipes", false, false, false));
        assertEquals(0, compose.onAllNodes(FiltersKt.isToggleable(), false).fetchSemanticsNodes(false, "").size());
        assertIsDisplayed(FindersKt.onNodeWithText(compose, activity.getString(R.string.label_sub_folder_helper_text), false, false, false));
        performClick(FindersKt.onNodeWithText(compose, activity.getString(R.string.label_continue), false, false, false));
        // The host is handed the root to open its settings, and the dialog closes (no error shown over it).
        until(() -> host.changed != null && host.getChildFragmentManager().getFragments().isEmpty());
        assertEquals(recipes, host.changed.getToken());
        assertTrue(host.getChildFragmentManager().getFragments().isEmpty());
    }
}
